/*
 * Builds the app's single Room database, file augerlink.db, in onCreate; reading database before
 * then throws, since it is lateinit.
 */
package io.ralnolia.augerlink

import android.app.Application
import androidx.room.Room
import io.ralnolia.augerlink.data.AugerLinkDatabase

class AugerLinkApp : Application() {
    lateinit var database: AugerLinkDatabase
        private set

    override fun onCreate() {
        super.onCreate()
        database = Room.databaseBuilder(this, AugerLinkDatabase::class.java, "augerlink.db").build()
    }
}
