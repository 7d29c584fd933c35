package app.db;

import androidx.room.RoomDatabase;

/**
 * The Room database as the generated DAOs of app.cache.db call it: the short names are the
 * transaction calls of {@link RoomDatabase}. The app's database (RoomDB) extends this class.
 */
public abstract class l_2 extends RoomDatabase {

    /** Throws if called inside a suspending transaction on this thread (blocking DAO reads). */
    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void n() {
        setTransactionSuccessful();
    }

    public final void k() {
        endTransaction();
    }
}
