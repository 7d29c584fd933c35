/*
 * Looks up the string key for the request code, then passes the value to the callback registered
 * under that key, or stores it in the registry when no callback exists.
 */
package androidx.activity;

import androidx.activity.result.e;

// Delivers a synchronous activity result to its registered callback, or keeps it as pending.
public final class f_2 implements Runnable {
    public final ComponentActivity$b c;
    public final int a;
    public final z.a_2.a_3 b;

    public f_2(ComponentActivity$b registry, int requestCode, z.a_2.a_3 result) {
        this.c = registry;
        this.a = requestCode;
        this.b = result;
    }

    @Override
    public final void run() {
        e registry = this.c;
        int requestCode = this.a;
        Object value = this.b.a;
        // An unknown request code gives a null key, and the run then does nothing.
        String key = (String) registry.b.get(requestCode);
        if (key != null) {
            e.a_2 callbackAndContract = (e.a_2) registry.f.get(key);
            if (callbackAndContract != null) {
                androidx.activity.result.a_2 callback = callbackAndContract.a;
                if (callback != null) {
                    // The callback runs only if the key was still in e; removing it there means a
                    // second delivery for the same entry is skipped.
                    if (registry.e.remove(key)) {
                        callback.b(value);
                    }
                    return;
                }
            }
            // The value is kept in g under the key and the key is removed from h.
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
