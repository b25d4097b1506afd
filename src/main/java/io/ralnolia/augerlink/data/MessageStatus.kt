/*
 * Delivery state of a message: in progress, delivered, or failed.
 */
package io.ralnolia.augerlink.data

enum class MessageStatus {
    Sending,
    Delivered,
    Failed,
}
