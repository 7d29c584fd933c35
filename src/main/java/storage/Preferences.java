package storage;

import android.content.Context;

import database2.PrefsHelper;
import database2.SuccessListener;

/**
 * The encrypted preference stores of [PrefsHelper], under the names the account screens import:
 * each call hands on to the same store.
 */
public final class Preferences {

    private Preferences() {
    }

    public static final class SharedPrefsCache {

        /** Stores value under key in the named store; the listener hears when it is written. */
        public static void saveData(Context context, String key, Object value, String storeName, SuccessListener listener) {
            PrefsHelper.SharedPrefsCache.save(context, key, value, storeName, listener);
        }
    }

    public static final class PrefsReader {

        /** The string stored under key in the named store, or an empty one. */
        public static String getString(Context context, String key, String storeName) {
            return PrefsHelper.PrefsReader.getString(context, key, storeName);
        }
    }
}
