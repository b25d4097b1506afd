/*
 * Gives Room the concrete schema of AugerLinkDatabase: it creates the messages table in a new
 * file, writes an identity hash beside it, and checks that an existing messages table still has
 * the expected columns. messageDao hands out one DAO bound to this database, and the invalidation
 * tracker watches only messages, which is how observing queries learn of writes. The table
 * definition appears twice, in createAllTables and onValidateSchema, and the hash three times;
 * each set must change together.
 */
package io.ralnolia.augerlink.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room-generated form, kept by hand: the messages table must match PersistedMessage and the SQL
 * of MessageDao_Impl.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class AugerLinkDatabase_Impl : AugerLinkDatabase() {
  /**
   * lazy builds one MessageDao_Impl on the first messageDao() call, and every later call shares
   * it.
   */
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must equal @Database(version = 1), and both hash arguments must equal the value
    // stored in room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "36428b9d7daa0f195eff982ba71a8507", "36428b9d7daa0f195eff982ba71a8507") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // All columns are NOT NULL to match PersistedMessage's non-null fields: String maps to
        // TEXT and Long sentAt to INTEGER.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `contactDestHash` TEXT NOT NULL, `direction` TEXT NOT NULL, `body` TEXT NOT NULL, `sentAt` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under that fixed id even if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36428b9d7daa0f195eff982ba71a8507')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `messages`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection, so observing queries re-run after writes to
        // messages.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, type, notNull, primary-key position (1 for id, 0 for the
        // rest) and default value, none here.
        _columnsMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("contactDestHash", TableInfo.Column("contactDestHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("direction", TableInfo.Column("direction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("body", TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("sentAt", TableInfo.Column("sentAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets mean no foreign keys or indices are expected, so an index present in the
        // file would fail the check.
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, mutableSetOf(), mutableSetOf())
        val _existingMessages: TableInfo = read(connection, "messages")
        // Any difference, for example sentAt stored as TEXT, returns false with both layouts in
        // the message, and Room refuses to open the database.
        if (!_infoMessages.equals(_existingMessages)) {
          return RoomOpenDelegate.ValidationResult(false, "messages(io.ralnolia.augerlink.data.PersistedMessage).\n Expected:\n" + _infoMessages + "\n Found:\n" + _existingMessages)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "messages")

  public override fun clearAllTables() {
    // false says there are no foreign keys to account for while deleting every row of messages.
    super.performClear(false, "messages")
  }

  /**
   * Ties MessageDao to the converter classes MessageDao_Impl reports, so Room can check that they
   * are supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(MessageDao::class to MessageDao_Impl.getRequiredConverters())

  public override fun messageDao(): MessageDao = _messageDao.value
}
