/*
 * Removes the Room FTS content-sync triggers by first reading every trigger name from
 * sqlite_master into a list. It then issues DROP TRIGGER IF EXISTS for names with the
 * room_fts_content_sync_ prefix.
 */
package app.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import g3.c_2

public fun c_2.dropFtsSyncTriggers() {
    // The names are fully read and the cursor closed before any trigger is dropped.
    val existingTriggers: List<String> = buildList {
        d("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                add(cursor.getString(0))
            }
        }
    }

    // Drop all of the triggers that sync the FTS tables.
    for (triggerName: String in existingTriggers) {
        if (triggerName.startsWith("room_fts_content_sync_")) {
            p("DROP TRIGGER IF EXISTS $triggerName")
        }
    }
}

public fun query(db: RoomDatabase, query: RoomSQLiteQuery): Cursor {
    return db.query(query, null)
}
