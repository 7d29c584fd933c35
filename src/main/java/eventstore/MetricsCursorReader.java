package eventstore;

import android.database.Cursor;

/**
 * Reads the last metrics upload time from the global state row: the result is the metrics window,
 * from that time (0 when no row is stored) to the given current time, as {start, end}.
 */
public final class MetricsCursorReader implements SqlEventStore.Operation {
  public final long nowMs;

  public MetricsCursorReader(long nowMs) {
    this.nowMs = nowMs;
  }

  @Override
  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    long lastUploadMs = cursor.moveToNext() ? cursor.getLong(0) : 0L;
    return new long[] {lastUploadMs, nowMs};
  }
}
