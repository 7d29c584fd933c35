package b3;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The insertion adapter of the app's DAOs (app.cache.db): b gives the INSERT statement, d binds an
 * entity to it, and e inserts one entity.
 */
public abstract class f_2 extends EntityInsertionAdapter<Object> {

    public f_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(f3.f_2 statement, Object value);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        d(new f3.f_2(statement), value);
    }

    public final void e(Object entity) {
        insert(entity);
    }
}
