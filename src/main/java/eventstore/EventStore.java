package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import eventcontext.EventContext;

import java.io.Closeable;

import transport.TransportContext;
import transport.PayloadEncoding;
import transport.TransportEvent;

/**
 * Storage for transport events grouped by TransportContext, with a next call time for each
 * context. It is Closeable, so whoever opens it must close it.
 */
public interface EventStore extends Closeable {

  PersistedEvent persist(
      TransportContext transportContext,
      TransportEvent event);

  Iterable<EventRecord> loadEvents(
      TransportContext transportContext);

  int getEventCount();

  long getNextCallTime(
      TransportContext transportContext);

  void setNextCallTime(
      long callTime,
      TransportContext transportContext);

  Iterable<TransportContext> getTransportContexts();

  boolean hasPendingEvents(
      TransportContext transportContext);

  void deleteEvents(
      Iterable<EventRecord> iterable);

  void removeEvents(
      Iterable<EventRecord> iterable);

  /** The encoding events are stored in when their producer names none. */
  PayloadEncoding DEFAULT_ENCODING = PayloadEncoding.of("proto");

  /** The database the store keeps its tables in. */
  SQLiteDatabase getDatabase();

  /** A step that gets the database. */
  interface QueryFunction extends SqlEventStore.Operation {
  }

  /** A step that reads the rows of a cursor. */
  interface CursorFunction extends SqlEventStore.Operation {
  }

  /** One name and value of an event's metadata (table event_metadata). */
  final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
      this.key = key;
      this.value = value;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof KeyValue)) {
        return false;
      }
      KeyValue other = (KeyValue) o;
      return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
      return key.hashCode() * 31 + value.hashCode();
    }
  }

  /**
   * The row id of the context in transport_contexts (backend name, priority ordinal, Base64
   * extras), or null when the context has never been stored.
   */
  static Long findContextId(SQLiteDatabase database, EventContext context) {
    StringBuilder where = new StringBuilder("backend_name = ? and priority = ?");
    String extras = context.getExtras() == null ? null : Base64.encodeToString(context.getExtras(), Base64.DEFAULT);
    String[] args;
    if (extras == null) {
      where.append(" and extras is null");
      args = new String[] {context.getName(), String.valueOf(context.getPriority().ordinal())};
    } else {
      where.append(" and extras = ?");
      args = new String[] {context.getName(), String.valueOf(context.getPriority().ordinal()), extras};
    }
    Cursor cursor = database.query("transport_contexts", new String[] {"_id"}, where.toString(), args, null, null, null);
    try {
      return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
    } finally {
      cursor.close();
    }
  }

  /** Hands the cursor to the reader and closes it afterwards. */
  static Object tryWithCursor(Cursor cursor, SqlEventStore.Operation reader) {
    return SqlEventStore.withCursor(cursor, reader);
  }
}
