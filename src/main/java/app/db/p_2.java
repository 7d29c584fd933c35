package app.db;

import androidx.room.SharedSQLiteStatement;

/**
 * A statement the DAO reuses (the delete adapters): b gives its SQL, a acquires it wrapped as the
 * DAOs bind it, c releases it after the run.
 */
public abstract class p_2 extends SharedSQLiteStatement {

    public p_2(l_2 database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public final f3.f_2 a() {
        return new f3.f_2(acquire());
    }

    public final void c(f3.f_2 statement) {
        release(statement.statement);
    }
}
