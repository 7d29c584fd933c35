/*
 * Removes stored events older than a cutoff and returns how many rows were deleted. Before
 * deleting, it counts the expired rows per transport and passes the counts to
 * DroppedEventsFunction kind 1, which records each count as dropped because it was too old.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class DeleteOldEventsFunction implements SqlEventStore.Operation {
  public final SqlEventStore store;
  public final long cutoffMs;

  // Reports per-transport counts of the expired events as dropped, then deletes them.
  @Override
  public final Object apply(Object obj) {
    SqlEventStore store = this.store;
    long cutoffMs = this.cutoffMs;
    SQLiteDatabase database = (SQLiteDatabase) obj;
    String[] args = {String.valueOf(cutoffMs)};
    SqlEventStore.withCursor(
        database.rawQuery(
            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
            args),
        new DroppedEventsFunction(store, 1));
    // The delete has to come after the count query, because once the rows are gone there is
    // nothing left to report. Both statements use the same args, so they cover the same rows.
    return Integer.valueOf(database.delete("events", "timestamp_ms < ?", args));
  }

  public DeleteOldEventsFunction(SqlEventStore store, long cutoffMs) {
    this.store = store;
    this.cutoffMs = cutoffMs;
  }
}
