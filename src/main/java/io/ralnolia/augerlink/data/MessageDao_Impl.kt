/*
 * Implements MessageDao on a RoomDatabase by running SQL against the messages table directly. Each
 * write goes through performSuspending as a writable transaction. The insert and update adapters
 * are built once in init and bind a PersistedMessage's six fields in column order.
 * observeForContact instead returns a Flow from createFlow that re-reads a contact's rows whenever
 * the table changes, mapping columns into PersistedMessage. Statements prepared in these methods
 * are closed in finally blocks even when a step throws.
 */
package io.ralnolia.augerlink.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPersistedMessage: EntityInsertAdapter<PersistedMessage>

  private val __updateAdapterOfPersistedMessage: EntityDeleteOrUpdateAdapter<PersistedMessage>
  init {
    this.__db = __db
    this.__insertAdapterOfPersistedMessage = object : EntityInsertAdapter<PersistedMessage>() {
      // OR REPLACE means inserting an id that already exists removes the old row and writes the
      // new one, matching the DAO's REPLACE strategy.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `messages` (`id`,`contactDestHash`,`direction`,`body`,`sentAt`,`status`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PersistedMessage) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.contactDestHash)
        statement.bindText(3, entity.direction)
        statement.bindText(4, entity.body)
        statement.bindLong(5, entity.sentAt)
        statement.bindText(6, entity.status)
      }
    }
    this.__updateAdapterOfPersistedMessage = object : EntityDeleteOrUpdateAdapter<PersistedMessage>() {
      // OR ABORT aborts the statement on a constraint failure; an id with no matching row changes
      // nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `messages` SET `id` = ?,`contactDestHash` = ?,`direction` = ?,`body` = ?,`sentAt` = ?,`status` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PersistedMessage) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.contactDestHash)
        statement.bindText(3, entity.direction)
        statement.bindText(4, entity.body)
        statement.bindLong(5, entity.sentAt)
        statement.bindText(6, entity.status)
        // The seventh placeholder belongs to the WHERE clause, so the id is bound twice: once as
        // the new value and once to find the row.
        statement.bindText(7, entity.id)
      }
    }
  }

  /**
   * The false and true flags ask for a writable connection inside a transaction.
   */
  public override suspend fun insert(message: PersistedMessage): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPersistedMessage.insert(_connection, message)
  }

  public override suspend fun update(message: PersistedMessage): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPersistedMessage.handle(_connection, message)
  }

  public override fun observeForContact(destHash: String): Flow<List<PersistedMessage>> {
    val _sql: String = "SELECT * FROM messages WHERE contactDestHash = ? ORDER BY sentAt ASC"
    // Listing messages makes the flow re-run this block after any write to that table, including
    // writes for other contacts, so collectors may receive an equal list again.
    return createFlow(__db, false, arrayOf("messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, destHash)
        // Column positions are resolved once per run, before stepping, and a missing column throws
        // instead of reading the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContactDestHash: Int = getColumnIndexOrThrow(_stmt, "contactDestHash")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfSentAt: Int = getColumnIndexOrThrow(_stmt, "sentAt")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: MutableList<PersistedMessage> = mutableListOf()
        // step returns false after the last row, so a contact with no messages yields an empty
        // list rather than null.
        while (_stmt.step()) {
          val _item: PersistedMessage
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpContactDestHash: String
          _tmpContactDestHash = _stmt.getText(_columnIndexOfContactDestHash)
          val _tmpDirection: String
          _tmpDirection = _stmt.getText(_columnIndexOfDirection)
          val _tmpBody: String
          _tmpBody = _stmt.getText(_columnIndexOfBody)
          val _tmpSentAt: Long
          _tmpSentAt = _stmt.getLong(_columnIndexOfSentAt)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          _item = PersistedMessage(_tmpId,_tmpContactDestHash,_tmpDirection,_tmpBody,_tmpSentAt,_tmpStatus)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearForContact(destHash: String) {
    val _sql: String = "DELETE FROM messages WHERE contactDestHash = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, destHash)
        // A single step runs the delete; matching zero rows is not an error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to a String or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
