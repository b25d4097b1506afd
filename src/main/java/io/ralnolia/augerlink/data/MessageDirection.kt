/*
 * Whether a message was received from or sent to the contact.
 */
package io.ralnolia.augerlink.data

enum class MessageDirection {
    Inbound,
    Outbound,
}
