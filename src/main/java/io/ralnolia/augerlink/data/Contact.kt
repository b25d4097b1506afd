/*
 * Holds a contact's name, destination hash, role, and online and verified flags.
 */
package io.ralnolia.augerlink.data

data class Contact(
    val id: String,
    val displayName: String,
    val destinationHash: String,
    val role: String,
    val isOnline: Boolean,
    val isVerified: Boolean,
)
