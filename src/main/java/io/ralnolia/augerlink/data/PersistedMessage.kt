package io.ralnolia.augerlink.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored form of a message, the row of the messages table: direction and status as plain text,
 * sentAt as epoch milliseconds.
 */
@Entity(tableName = "messages")
data class PersistedMessage(
    @PrimaryKey val id: String,
    val contactDestHash: String,
    val direction: String,
    val body: String,
    val sentAt: Long,
    val status: String,
)
