package app.api3;

import android.content.Context;

import database2.PrefsHelper;

/**
 * Reads the stored values a V2 presenter needs (BasePresenter.state), file name first and key
 * second, like ChangeNumberAction.getPref.
 */
public final class PrefAccessor {

    /**
     * @return the value stored under key in the prefs file, or "" without a context
     */
    public final String getString(Context context, String fileName, String key) {
        if (context == null) return "";
        return new PrefsHelper.PrefsReader().getString(context, key, fileName);
    }

    /** getString under the name the dialog helper calls it by. */
    public final String getPref(Context context, String fileName, String key) {
        return getString(context, fileName, key);
    }
}
