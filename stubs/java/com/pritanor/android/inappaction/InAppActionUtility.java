// Stand-in for the push SDK's in-app action helpers (vendor SDK not served by Maven Central): URL checks, payload
// merging and the app's foreground state.
package com.pritanor.android.inappaction;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.util.Patterns;

import com.pritanor.android.inapp.InAppCustomHTMLListener;
import com.pritanor.android.logger.SMTLogger;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public final class InAppActionUtility {
    private InAppActionUtility() {
    }

    /** The listener has been told of the click already; the stand-in SDK has nothing more to hand it. */
    public static void handleCustomHtmlClick(InAppCustomHTMLListener listener, String customPayload) {
        SMTLogger.internal("InAppActionUtility", "custom HTML click handled: " + customPayload);
    }

    /** Whether one of the app's processes is in the foreground. */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) return true;
        }
        return false;
    }

    /** A deeplink is a URL of a scheme other than http and https. */
    public static boolean isDeeplink(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
    }

    /** One JSON object text with the rule's payload keys, overwritten by the message's. */
    public static String formatPushPayload(String messagePayload, String rulePayload) {
        JSONObject merged = new JSONObject();
        for (String text : new String[]{rulePayload, messagePayload}) {
            if (text == null || text.isEmpty()) continue;
            try {
                JSONObject object = new JSONObject(text);
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    merged.put(key, object.get(key));
                }
            } catch (Exception e) {
                SMTLogger.printStackTrace(e);
            }
        }
        return merged.toString();
    }

    public static boolean isValidUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    /** Percent-encodes what may not stand in a URL, keeping its structure. */
    public static String encodeUrl(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%");
    }

    /** The stand-in SDK tracks no activities, so there is none to open a link from. */
    public static Activity getCurrentActivity() {
        return null;
    }
}
