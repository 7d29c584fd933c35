package app.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class f_2<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    fun e(entity: T) {
        // The statement is always handed back to release(), even when binding or executeInsert()
        // throws.
        val stmt = acquire()
        try {
            d(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    abstract fun d(statement: SupportSQLiteStatement?, entity: T)
}
