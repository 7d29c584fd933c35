package f3;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled SQLite statement under the short names the app's DAOs bind and run it by: q binds a
 * string, l0 a null, t runs an UPDATE or DELETE and H0 an INSERT.
 */
public final class f_2 {

    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void q(int index, String value) {
        statement.bindString(index, value);
    }

    public void l0(int index) {
        statement.bindNull(index);
    }

    /** @return the number of rows the UPDATE or DELETE changed */
    public int t() {
        return statement.executeUpdateDelete();
    }

    /** @return the row id of the inserted row, or -1 */
    public long H0() {
        return statement.executeInsert();
    }
}
