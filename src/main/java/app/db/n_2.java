package app.db;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A pooled {@link RoomSQLiteQuery} under the names the generated DAOs use: c acquires one, q and
 * l0 bind a string or a null, d gives it back to the pool once the cursor is read.
 */
public final class n_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private n_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** A query for sql with argCount placeholders. */
    public static n_2 c(int argCount, String sql) {
        return new n_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void q(int index, String value) {
        query.bindString(index, value);
    }

    public void l0(int index) {
        query.bindNull(index);
    }

    public void d() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }
}
