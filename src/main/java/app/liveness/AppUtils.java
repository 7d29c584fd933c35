/*
 * Static helpers for building strings, reading a camera config option and inflating views, plus
 * integer-to-name tables and their reverse lookups. parseLoginBehavior maps six names to 1–6,
 * getLoginBehaviorName maps them back, and each is* method maps that same range 1–6 to true or
 * false. parseUnit and getUnitName likewise invert each other over 1–9. No method keeps state, so
 * call order does not matter.
 */
package app.liveness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.internal.TargetConfig;
import kotlin.jvm.internal.Intrinsics;
import va0.o_2;

import java.util.Arrays;

public final class AppUtils {

    /**
     * Returns the target-name option held in config, or defaultValue when the config has none.
     */
    public static String readString(ReadableConfig config, String defaultValue) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, defaultValue);
    }

    /**
     * A null first throws NullPointerException from the StringBuilder constructor, while a null
     * second or third is appended as the text "null".
     */
    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    // Throws a null-parameter exception when the flag is zero.
    public static void failIfZero(int value, String name) {
        // Nonzero values return with no effect; for zero, the exception built from o_2.k(name) is
        // first passed to o_2.l with o_2's class name, then thrown.
        if (value == 0) {
            NullPointerException ex = new NullPointerException(o_2.k(name));
            o_2.l(o_2.class.getName(), ex);
            throw ex;
        }
    }

    public static String format(Object[] args, int count, String format, String name) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, name);
        return result;
    }

    public static StringBuilder prep(String text) {
        return new StringBuilder().append(text);
    }

    /** {@link #prep(String)} under the name the telemetry, user-agent and chart callers use. */
    public static StringBuilder newStringBuilder(String text) {
        return prep(text);
    }

    public static StringBuilder sup(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * The int is joined by string concatenation, so concat("id", 7) is "id7", and a null text
     * gives "null7".
     */
    public static String concat(String text, int value) {
        return text + value;
    }

    /**
     * parent only supplies the Context; the view is inflated against root, and when attachToRoot
     * is true the returned View is root itself, not the new child.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * True for 1, 4 and 5. This method and every later lookup that ends in throw null raise
     * NullPointerException for any unlisted value, 0 included.
     */
    public static boolean isFallbackWebOrDialog(int value) {
        if (value == 1) return true;
        if (value == 2) return false;
        if (value == 3) return false;
        if (value == 4) return true;
        if (value == 5) return true;
        if (value == 6) return false;
        throw null;
    }

    /**
     * Example: parseLoginBehavior("WEB_ONLY") gives 4, which returns false here; only 6 returns
     * true.
     */
    public static boolean isDeviceAuth(int value) {
        if (value == 1) return false;
        if (value == 2) return false;
        if (value == 3) return false;
        if (value == 4) return false;
        if (value == 5) return false;
        if (value == 6) return true;
        throw null;
    }

    public static boolean isNativeOrFallback(int value) {
        if (value == 1) return true;
        if (value == 2) return true;
        if (value == 3) return false;
        if (value == 4) return false;
        if (value == 5) return false;
        if (value == 6) return false;
        throw null;
    }

    /**
     * Differs from isNativeOrFallback only at 5, which is true here.
     */
    public static boolean isNativeFallbackOrDialog(int value) {
        if (value == 1) return true;
        if (value == 2) return true;
        if (value == 3) return false;
        if (value == 4) return false;
        if (value == 5) return true;
        if (value == 6) return false;
        throw null;
    }

    public static boolean isNotWebOrDeviceAuth(int value) {
        if (value == 1) return true;
        if (value == 2) return true;
        if (value == 3) return true;
        if (value == 4) return false;
        if (value == 5) return true;
        if (value == 6) return false;
        throw null;
    }

    /**
     * Gives the same result as isFallbackWebOrDialog for every value, including the exception
     * outside 1–6.
     */
    public static boolean isFallbackWebOrDialogMode(int value) {
        if (value == 1) return true;
        if (value == 2) return false;
        if (value == 3) return false;
        if (value == 4) return true;
        if (value == 5) return true;
        if (value == 6) return false;
        throw null;
    }

    /**
     * Returns 1 to 4 unchanged, the range parseCompaction produces, so the call acts as a range
     * check.
     */
    public static int normalizeIndex(int value) {
        if (value == 1) return 1;
        if (value == 2) return 2;
        if (value == 3) return 3;
        if (value == 4) return 4;
        throw null;
    }

    public static String getTournamentEvent(int value) {
        if (value == 1) return "context_choose";
        if (value == 2) return "join_tournament";
        throw null;
    }

    public static String getDataProcessingOption(int value) {
        if (value == 1) return "data_processing_options";
        if (value == 2) return "data_processing_options_country";
        if (value == 3) return "data_processing_options_state";
        throw null;
    }

    public static String getLogTypeName(int value) {
        if (value == 1) return "SHENCE";
        if (value == 2) return "LOG";
        if (value == 3) return "CRASH";
        throw null;
    }

    /**
     * Inverse of parseLoginBehavior: for each of the six names, passing its code back here returns
     * the same name.
     */
    public static String getLoginBehaviorName(int value) {
        if (value == 1) return "NATIVE_WITH_FALLBACK";
        if (value == 2) return "NATIVE_ONLY";
        if (value == 3) return "KATANA_ONLY";
        if (value == 4) return "WEB_ONLY";
        if (value == 5) return "DIALOG_ONLY";
        if (value == 6) return "DEVICE_AUTH";
        throw null;
    }

    public static String getStageName(int value) {
        if (value == 1) return "constructor_start";
        if (value == 2) return "constructor_finish";
        if (value == 3) return "auth_start";
        if (value == 4) return "auth_success";
        if (value == 5) return "auth_failed";
        if (value == 6) return "open_camera_start";
        if (value == 7) return "open_camera_success";
        if (value == 8) return "open_camera_failed";
        if (value == 9) return "handle_crash_start";
        if (value == 10) return "handle_crash_finish";
        if (value == 11) return "upload_face_data_start";
        if (value == 12) return "upload_face_data_finish";
        if (value == 13) return "native_init_start";
        if (value == 14) return "native_init_finish";
        if (value == 15) return "wait_before_detection_start";
        if (value == 16) return "wait_before_detection_finish";
        if (value == 17) return "distant_celebration";
        if (value == 18) return "distant_capture";
        if (value == 19) return "near_celebration";
        if (value == 20) return "near_capture";
        if (value == 21) return "blink_detection";
        if (value == 22) return "start_detection_worker";
        if (value == 23) return "build_final_images_start";
        if (value == 24) return "build_final_images_finish";
        throw null;
    }

    /**
     * Unlike the lookups above, an unmatched value returns the four-letter string "null", not a
     * null reference, so getCurrencyName(0) never throws.
     */
    public static String getCurrencyName(int value) {
        if (value == 1) return "IDR";
        if (value == 2) return "COIN";
        return "null";
    }

    public static String getUnitName(int value) {
        if (value == 1) return "px";
        if (value == 2) return "em";
        if (value == 3) return "ex";
        if (value == 4) return "in";
        if (value == 5) return "cm";
        if (value == 6) return "mm";
        if (value == 7) return "pt";
        if (value == 8) return "pc";
        if (value == 9) return "percent";
        return "null";
    }

    public static String getStatusName(int value) {
        if (value == 1) return "OK";
        if (value == 2) return "BAD_CONFIG";
        if (value == 3) return "AUTH_ERROR";
        return "null";
    }

    public static String getSessionStateName(int value) {
        if (value == 1) return "PENDING_OPEN";
        if (value == 2) return "OPENING";
        if (value == 3) return "OPEN";
        if (value == 4) return "CLOSING";
        if (value == 5) return "CLOSED";
        return "null";
    }

    /**
     * Matching is exact and case-sensitive: "TEXT" gives 2, but "text" throws
     * IllegalArgumentException whose message ends with the given name.
     */
    public static int parseCompaction(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("AUTO")) return 1;
        if (name.equals("TEXT")) return 2;
        if (name.equals("BYTE")) return 3;
        if (name.equals("NUMERIC")) return 4;
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
    }

    public static int parseLoginBehavior(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("NATIVE_WITH_FALLBACK")) return 1;
        if (name.equals("NATIVE_ONLY")) return 2;
        if (name.equals("KATANA_ONLY")) return 3;
        if (name.equals("WEB_ONLY")) return 4;
        if (name.equals("DIALOG_ONLY")) return 5;
        if (name.equals("DEVICE_AUTH")) return 6;
        throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(name));
    }

    /**
     * A null name fails before any comparison; "cm" gives 5, and getUnitName(5) returns "cm"
     * again.
     */
    public static int parseUnit(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("px")) return 1;
        if (name.equals("em")) return 2;
        if (name.equals("ex")) return 3;
        if (name.equals("in")) return 4;
        if (name.equals("cm")) return 5;
        if (name.equals("mm")) return 6;
        if (name.equals("pt")) return 7;
        if (name.equals("pc")) return 8;
        if (name.equals("percent")) return 9;
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.".concat(name));
    }
}
