/*
 * Declares the Room database of PersistedMessage rows at schema version 1, reached through
 * MessageDao.
 */
package io.ralnolia.augerlink.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PersistedMessage::class], version = 1)
abstract class AugerLinkDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
