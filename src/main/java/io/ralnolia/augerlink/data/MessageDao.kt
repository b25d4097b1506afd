/*
 * Room access to stored messages keyed by a contact's destination hash: insert replaces on id
 * conflict, update rewrites a row by id, observe streams a contact's messages oldest first, and
 * clear deletes them all.
 */
package io.ralnolia.augerlink.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: PersistedMessage)

    @Update
    suspend fun update(message: PersistedMessage)

    @Query("SELECT * FROM messages WHERE contactDestHash = :destHash ORDER BY sentAt ASC")
    fun observeForContact(destHash: String): Flow<List<PersistedMessage>>

    @Query("DELETE FROM messages WHERE contactDestHash = :destHash")
    suspend fun clearForContact(destHash: String)
}
