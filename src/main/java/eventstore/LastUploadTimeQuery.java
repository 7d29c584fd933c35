/*
 * Reads last_metrics_upload_ms from the first row of global_log_event_state. The cursor goes to a
 * MetricsCursorReader built with the lastUploadTimeMs given at construction, and whatever that
 * reader returns becomes apply's result.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import support.Mapper;

public final class LastUploadTimeQuery implements SqlEventStore.Operation, Mapper.Function {
  public final long lastUploadTimeMs;

  public LastUploadTimeQuery(long lastUploadTimeMs) {
    this.lastUploadTimeMs = lastUploadTimeMs;
  }

  @Override
  public final Object apply(Object obj) {
    long lastUploadTimeMs = this.lastUploadTimeMs;
    SQLiteDatabase database = (SQLiteDatabase) obj;
    return SqlEventStore.withCursor(
        database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
        new MetricsCursorReader(lastUploadTimeMs));
  }
}
