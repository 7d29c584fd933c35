package eventstore;

import android.database.Cursor;

/**
 * The SQLite store of the event log: its queries are written as {@link Operation}s that get the
 * database (or, for a row reader, the cursor).
 */
public class SqlEventStore {

  /** One step against the store: gets the database or a cursor, returns its result. */
  public interface Operation {
    Object apply(Object obj);
  }

  /** Hands the cursor to the reader and closes it afterwards, whatever the reader does. */
  public static Object withCursor(Cursor cursor, Operation reader) {
    try {
      return reader.apply(cursor);
    } finally {
      cursor.close();
    }
  }
}
