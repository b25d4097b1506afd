/*
 * Summarizes one conversation with a contact: latest preview, its time, unread count.
 */
package io.ralnolia.augerlink.data

import java.time.Instant

data class Conversation(
    val id: String,
    val contactId: String,
    val lastMessagePreview: String,
    val lastMessageAt: Instant,
    val unreadCount: Int,
)
