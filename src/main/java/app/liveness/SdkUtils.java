package app.liveness;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import a0.CoroutineLauncher;
import org.json.JSONObject;

/**
 * Each getter uses native values only when NativeBridge.O0OOOoOooo() passes. Otherwise it returns
 * the fixed fallback shown.
 */
public final class SdkUtils extends NativeBridge {
    public static final int DEFAULT_VALUE = 0;

    /**
     * get configuration
     *
     * @param key config key
     * @return config value by param key
     */
    public static String getConfigValue(String key) {
        if (NativeBridge.O0OOOoOooo())
            return NativeBridge.O0OO0oOo0o0o000(key);

        return null;
    }

    /**
     * check has feature
     */
    public static boolean isFaceFeatureEnabled(@NonNull int feature) {
        if (NativeBridge.O0OOOoOooo()) {
            return NativeBridge.OoOOOoO0O(androidx.recyclerview.widget.q.l(feature));
        }
        // Fallback: every feature except 3 counts as enabled.
        return feature != 3;
    }

    /**
     * is able to check identification
     *
     * @return whether liveness is enabled
     */
    public static boolean isLivenessEnabled() {
        if (NativeBridge.O0OOOoOooo()) {
            return NativeBridge.OoOOOoo();
        }
        // Liveness is off without native configuration.
        return false;
    }

    /**
     * get headers, common method
     *
     * @return map for headers
     */
    public static HashMap<String, String> getHeaders() {
        if (NativeBridge.O0OOOoOooo()) {
            String headers = NativeBridge.oOoOoOo00o0();
            try {
                JSONObject json = new JSONObject(headers);
                HashMap<String, String> headerMap = new HashMap<>();
                // The locale header is put first, so a native header with the same key replaces
                // it.
                headerMap.put("X-ADVAI-LOCALE", Locale.getDefault().toString());
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    headerMap.put(key, String.valueOf(json.get(key)));
                }
                // Any parse failure returns null, never a partial map.
                return headerMap;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * get max frame count
     *
     * @return the max frame count
     */
    public static int getMaxFrameCount() {
        if (NativeBridge.O0OOOoOooo())
            return NativeBridge.OOoooOO0000();
        // Default of 100 frames without native configuration.
        return 100;
    }

    public static Bitmap.CompressFormat getImageFormat() {
        if (NativeBridge.O0OOOoOooo()) {
           return NativeBridge.OOoooOO000() ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        }
        // JPEG is used unless the native setting selects WEBP.
        return Bitmap.CompressFormat.JPEG;
    }

    /**
     * get crop region
     *
     * @return crop region values
     */
    public static float[] getCropRegion() {
        if (NativeBridge.O0OOOoOooo()) {
            return NativeBridge.OOooooO0();
        }
        // Null without native configuration, so callers must handle null.
        return null;
    }

    /**
     * get extra params
     *
     * @return extra params json
     */
    public static JSONObject getExtraParams() {
        if (NativeBridge.O0OOOoOooo()) {
            String json = NativeBridge.OoOOOoO00();
            // Empty or unparsable JSON yields null.
            if (CoroutineLauncher.isNotEmpty(json)) {
                try {
                    return new JSONObject(json);
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
