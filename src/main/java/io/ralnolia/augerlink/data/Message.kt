/*
 * A conversation's message with its direction, body, send time and delivery status.
 */
package io.ralnolia.augerlink.data

import java.time.Instant

data class Message(
    val id: String,
    val conversationId: String,
    val direction: MessageDirection,
    val body: String,
    val sentAt: Instant,
    val status: MessageStatus,
)
