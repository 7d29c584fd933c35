// Stand-in for the push SDK's common utilities (vendor SDK not served by Maven Central): the app's install time
// and the attribution parameters of the last opened link, kept in the SDK's preferences.
package com.pritanor.android.utility;

import android.content.Context;
import android.net.Uri;

public final class SMTCommonUtility {
    private SMTCommonUtility() {
    }

    /** The app's first install time, in ms, or 0 when unknown. */
    public static long getBOD(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Keeps the utm_* parameters of the URL. */
    public static void updateAttributionParams(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) return;
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("smt_preferences", Context.MODE_PRIVATE).edit();
        for (String name : uri.getQueryParameterNames()) {
            if (name.startsWith("utm_")) editor.putString("smt_attr_" + name, uri.getQueryParameter(name));
        }
        editor.apply();
    }
}
