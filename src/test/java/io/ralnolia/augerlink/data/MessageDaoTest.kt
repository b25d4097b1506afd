/*
 * Exercises MessageDao against the application's own database: replace on insert, update by id,
 * clearing per contact, and live observation per contact in time order. Tests write rows through
 * the message helper and read one snapshot of the observing flow through rows.
 */
package io.ralnolia.augerlink.data

import io.ralnolia.augerlink.AugerLinkApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessageDaoTest {
    private val dao = (RuntimeEnvironment.getApplication() as AugerLinkApp).database.messageDao()

    private fun message(id: String, contact: String, sentAt: Long, status: String = "Sending") =
        PersistedMessage(id, contact, "Outbound", "body $id", sentAt, status)

    private fun rows(contact: String) = runBlocking { dao.observeForContact(contact).first() }

    @Test
    fun insertWithAnExistingIdReplacesEveryColumn() = runBlocking {
        dao.insert(message("m1", "alice", 1))
        // Same id m1 with a different contact, so an empty result for alice shows that
        // contactDestHash was overwritten too.
        val replacement = PersistedMessage("m1", "bob", "Inbound", "new body", 2, "Delivered")
        dao.insert(replacement)
        assertEquals(emptyList<PersistedMessage>(), rows("alice"))
        assertEquals(listOf(replacement), rows("bob"))
    }

    @Test
    fun updateChangesTheRowWithThatIdAndIgnoresAnUnknownId() = runBlocking {
        dao.insert(message("m1", "alice", 1))
        dao.insert(message("m2", "alice", 2))
        dao.update(message("m1", "alice", 1, "Delivered"))
        // No row has id missing, so this must neither insert nor fail; the expected list still
        // holds only m1 and m2.
        dao.update(message("missing", "alice", 3, "Delivered"))
        assertEquals(listOf(message("m1", "alice", 1, "Delivered"), message("m2", "alice", 2)), rows("alice"))
    }

    @Test
    fun observeForContactGivesThatContactOldestFirstAndEmitsAfterAChange() = runBlocking {
        dao.insert(message("late", "alice", 10000))
        dao.insert(message("early", "alice", 9000))
        dao.insert(message("other", "bob", 1))
        // The unlimited buffer lets the collector send without suspending, keeping every emission
        // until it is received.
        val emissions = Channel<List<PersistedMessage>>(Channel.UNLIMITED)
        val watcher = launch(Dispatchers.Default) { dao.observeForContact("alice").collect { emissions.send(it) } }
        // Bounds both waits, so a missing re-emission fails after five seconds instead of hanging.
        withTimeout(5000) {
            // late went in before early, yet early (9000) comes first, so ordering is by sentAt;
            // bob's row is filtered out.
            assertEquals(listOf(message("early", "alice", 9000), message("late", "alice", 10000)), emissions.receive())
            dao.clearForContact("alice")
            assertEquals(emptyList<PersistedMessage>(), emissions.receive())
        }
        // Needed because the collect never ends and runBlocking waits for all of its children.
        watcher.cancel()
    }

    @Test
    fun clearForContactLeavesOtherContactsRows() = runBlocking {
        dao.insert(message("m1", "alice", 1))
        dao.insert(message("m2", "bob", 2))
        dao.clearForContact("alice")
        assertEquals(emptyList<PersistedMessage>(), rows("alice"))
        assertEquals(listOf(message("m2", "bob", 2)), rows("bob"))
    }
}
