package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.DroppedEvent;

/**
 * kind selects the behavior; DeleteOldEventsFunction passes 1 to handle cursor rows.
 */
public final class DroppedEventsFunction implements SqlEventStore.Operation {
    public final int kind;
    public final SqlEventStore store;

    public DroppedEventsFunction(SqlEventStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    // Kind 0 clears the dropped-event log and stamps the upload time; otherwise each
    // cursor row (count, transport name) is recorded as dropped for being too old.
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // For kind 0 the argument must be a SQLiteDatabase; for any other kind it must be a
            // Cursor.
            case 0:
                ((SQLiteDatabase) obj).compileStatement("DELETE FROM log_event_dropped").execute();
                ((SQLiteDatabase) obj).compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + this.store.clock.getTime()).execute();
                return null;
            default:
                Cursor cursor = (Cursor) obj;
                // An empty cursor records nothing. Column 0 is the count and column 1 the
                // transport name, matching the SELECT order in DeleteOldEventsFunction.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    this.store.recordDroppedEvents(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
                }
                return null;
        }
    }
}
