/*
 * Serves as both a cursor function and a Tasks continuation, with the cursor behavior chosen by
 * kind.
 */
package app.analytics4;

import android.database.Cursor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import eventstore.EventStore;

public final class TaskCallback implements EventStore.CursorFunction, Continuation {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // For kind 17 the result is a Boolean that is true when the cursor has at least one row;
        // every other kind returns null.
        switch (kind) {
            case 17:
                {
                    Cursor cursor = (Cursor) o;
                    return cursor.getCount() > 0;
                }
            default:
                // the other kinds are library-only: TaskCallbackLibraryBranches
                return null;
        }
    }

    @Override
    public final Object then(Task task) {
        // The task's result is not looked at.
        return 403;
    }
}
