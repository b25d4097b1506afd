/*
 * Checks under Robolectric that the manifest-built application exposes its name, colour, launcher
 * icon and theme, and that a stored message survives closing and reopening the database file.
 */
package io.ralnolia.augerlink

import androidx.room.Room
import io.ralnolia.augerlink.data.AugerLinkDatabase
import io.ralnolia.augerlink.data.PersistedMessage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AugerLinkAppTest {
    @Test
    fun startsFromTheManifestWithItsResourcesAndAStoreThatKeepsRows() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as AugerLinkApp
        assertEquals("AugerLink", app.getString(R.string.app_name))
        assertEquals(0xFFFFF8E7.toInt(), app.getColor(R.color.cream))
        assertEquals(R.string.app_name, app.applicationInfo.labelRes)
        assertEquals(R.mipmap.ic_launcher, app.applicationInfo.icon)
        assertEquals(R.style.Theme_AugerLink, app.applicationInfo.theme)

        val message = PersistedMessage("m1", "alice", "Outbound", "hello", 1, "Sending")
        app.database.messageDao().insert(message)
        app.database.close()
        // Closing first and reopening under the same name augerlink.db shows that the row reached
        // the file, not only the open connection.
        val reopened = Room.databaseBuilder(app, AugerLinkDatabase::class.java, "augerlink.db").build()
        // first() takes only the flow's initial query result, since the flow never completes on
        // its own.
        assertEquals(listOf(message), reopened.messageDao().observeForContact("alice").first())
    }
}
