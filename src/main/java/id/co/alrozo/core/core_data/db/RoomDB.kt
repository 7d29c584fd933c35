/*
 * Provides a single process-wide Room database that exposes three DAOs and is created lazily from
 * the application context.
 */
package id.co.alrozo.core.core_data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.db.DraftDocumentStore as MarketDepthDao
import app.cache.db.DraftImageStore as MarketSummaryDao
import app.cache.db.DraftVideoStore as MarketTickerDao

abstract class RoomDB : RoomDatabase() {
    abstract fun alertDao(): MarketSummaryDao
    abstract fun orderDao(): MarketTickerDao
    abstract fun priceDao(): MarketDepthDao

    companion object {
        @Volatile
        private var INSTANCE: RoomDB? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second read inside synchronized stops two threads that both saw null from building
         * two databases.
         */
        fun getInstance(context: Context): RoomDB {
            var instance = INSTANCE
            if (instance == null) {
                synchronized(this) {
                    instance = INSTANCE
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            RoomDB::class.java,
                            "indodax.db"
                        )
                            .build()
                        // Published only after build returns, so other threads never see a
                        // half-made instance.
                        INSTANCE = instance
                    }
                }
            }
            return instance!!
        }
    }
}
