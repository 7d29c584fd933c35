/*
 * Turns small 1-based integer codes into display names, event suffixes and parameter keys, and
 * offers string helpers. It also acts as a camera callback that supplies an offscreen surface and
 * drains frames. The lookups come in two kinds. isDoneCode, eventSuffix, paramKey and stateName
 * throw a NullPointerException (via throw null) for an unknown code. The other name lookups return
 * the literal string "null". None of the methods keep state between calls.
 */
package app.liveness;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.h_2;
import androidx.camera.core.k_2;
import androidx.camera.core.p_2;
import androidx.camera.core.impl.s_2;

import java.util.Date;
import java.util.Objects;

import app.camera.FrameReader;
import app.executor.CameraExecutors;
import app.surface.SurfaceReleaser;
import app.time.TimeSource;
import app.util.NullChecks;

public final class ConstantUtils implements FrameReader.Listener, k_2.d_2 {

    /**
     * Asks the builder's d for the option keyed by s_2.p, passing 0 as the fallback value.
     */
    public static int readIntOption(s_2 extendableBuilder) {
        return extendableBuilder.d(s_2.p, 0);
    }

    /**
     * Same pattern as readIntOption, for option s_2.s with false as the fallback.
     */
    public static boolean readBoolOption(s_2 extendableBuilder) {
        return extendableBuilder.d(s_2.s, false);
    }

    /**
     * Passes the looked-up text to NullChecks.checkNotNull, labelled with name, before returning
     * it.
     */
    public static String getStringResource(Context context, int resId, String name) {
        String s = context.getResources().getString(resId);
        NullChecks.checkNotNull(s, name);
        return s;
    }

    /**
     * Appends to the caller's builder, which stays changed, and returns its whole content, not
     * just the new part: a builder holding "id=" with (7, ";") gives "id=7;".
     */
    public static String appendPair(StringBuilder builder, Object first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Like appendPair with four strings; text already in the builder is kept in the result.
     */
    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * getClass only forces a NullPointerException when id is null; the Date comes from the system
     * clock, not from the TimeSource.
     */
    public static Date currentDate(TimeSource id) {
        id.getClass();
        return new Date();
    }

    /**
     * Wraps a new SurfaceTexture in a Surface, sizes its default buffer to the width and height of
     * the request's b, and detaches the texture from the GL context. It then gives the Surface to
     * the request's a, together with the default camera executor and a SurfaceReleaser holding
     * both the Surface and the texture.
     */
    @Override
    public void a(p_2 surfaceRequest) {
        SurfaceTexture st = new SurfaceTexture(0);
        st.setDefaultBufferSize(surfaceRequest.b.getWidth(), surfaceRequest.b.getHeight());
        st.detachFromGLContext();
        Surface surface = new Surface(st);

        surfaceRequest.a(surface, CameraExecutors.defaultExecutor(), new SurfaceReleaser(surface, st));
    }

    /**
     * The frame is held only so that try-with-resources closes it when the block exits. An
     * IllegalStateException from acquiring or closing is swallowed, and the callback returns
     * normally.
     */
    @Override
    public void consumeFrame(FrameReader imageProxy) {
        // Acquire and immediately close the latest frame
        try (h_2 image = imageProxy.acquireLatestFrame()) {
            Objects.toString(image);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * True only for codes 4 and 6; every other value, including 5, gives false.
     */
    public static final boolean isFourOrSix(int ordinal) {
        return ordinal == 6 || ordinal == 4;
    }

    /**
     * Codes 1 to 3 give false and 4 to 5 give true; any other code, such as 0 or 6, reaches throw
     * null and raises a NullPointerException.
     */
    public static boolean isDoneCode(int preState) {
        switch (preState) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
        }
        throw null;
    }

    /**
     * Codes 1 to 5 are handled by the switch and 6 by the check after it; anything else, such as
     * 7, throws a NullPointerException.
     */
    public static String eventSuffix(int preState) {
        switch (preState) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            default:
        }
        if (preState == 6) {
            return "_fr_fzn";
        }
        throw null;
    }

    /**
     * Maps codes 1 to 17 to parameter key strings, with 17 handled after the switch; other codes
     * throw a NullPointerException. The numbering matches paramEnumName, so code 3 gives "madid"
     * here and "MAD_ID" there.
     */
    public static String paramKey(int preState) {
        switch (preState) {
            case 1:
                return "anon_id";
            case 2:
                return "fb_login_id";
            case 3:
                return "madid";
            case 4:
                return "page_id";
            case 5:
                return "page_scoped_user_id";
            case 6:
                return "ud";
            case 7:
                return "advertiser_tracking_enabled";
            case 8:
                return "application_tracking_enabled";
            case 9:
                return "consider_views";
            case 10:
                return "device_token";
            case 11:
                return "extInfo";
            case 12:
                return "include_dwell_data";
            case 13:
                return "include_video_data";
            case 14:
                return "install_referrer";
            case 15:
                return "installer_package";
            case 16:
                return "receipt_data";
        }

        if (preState == 17) {
            return "url_schemes";
        }
        throw null;
    }

    /**
     * Shifts num by min, scales it and adds baseline. LivenessArcView calls it as (1 -
     * ellipseYMax) * height + offset, so ellipseYMax 0.8, height 2000 and offset 6.5 give 406.5.
     */
    public static float scaleAndOffset(float num, float min, float scale, float baseline) {
        return (num - min) * scale + baseline;
    }

    /**
     * Accepts only null; any non-null argument, whatever its type, raises ClassCastException.
     */
    public static void requireNull(Object idt) {
        if (idt != null) {
            throw new ClassCastException();
        }
    }

    /**
     * 1 gives "meet" and 2 gives "slice"; every other value returns the four-letter string "null",
     * not a null reference.
     */
    public static String modeName(int detectionMode) {
        if (detectionMode != 1) {
            if (detectionMode == 2) {
                return "slice";
            }

        } else {
            return "meet";
        }
        return "null";
    }

    /**
     * Codes 1 to 25 each have a state name, matching the 25 entries of OrdinalUtils.ordinals;
     * anything outside that range throws a NullPointerException.
     */
    public static String stateName(int state) {

        switch (state) {
            case 1:
                return "BEFORE_INIT";
            case 2:
                return "INIT";
            case 3:
                return "AUTH_START";
            case 4:
                return "AUTH_SUCCESS";
            case 5:
                return "AUTH_FAILED";
            case 6:
                return "NATIVE_INIT_START";
            case 7:
                return "NATIVE_INIT_SUCCESS";
            case 8:
                return "NATIVE_INIT_FAILED";
            case 9:
                return "WAIT_BEFORE_PREPARE";
            case 10:
                return "WAIT_BEFORE_PREPARE_ERROR";
            case 11:
                return "DETECTOR_STARTED";
            case 12:
                return "DETECTOR_START_ERROR";
            case 13:
                return "PRE_PROCESS_WORKER_STARTED";
            case 14:
                return "PRE_PROCESS_WORKER_START_ERROR";
            case 15:
                return "PREPARE_START";
            case 16:
                return "FIRST_FRAME_START_DETECT";
            case 17:
                return "DISTANT_FACE_CAPTURED_CHANGED";
            case 18:
                return "NEAR_FACE_CAPTURED_CHANGED";
            case 19:
                return "EYE_CLOSED_FACE_CAPTURED_CHANGED";
            case 20:
                return "PREPARE_FINISHED";
            case 21:
                return "GET_FACE_META_DATA_START";
            case 22:
                return "GET_FACE_META_DATA_SUCCESS";
            case 23:
                return "GET_FACE_META_DATA_FAILED";
            case 24:
                return "DETECTOR_RELEASE_START";
            case 25:
                return "DETECTOR_RELEASE_FINISHED";
        }

        throw null;
    }

    /**
     * 1 gives "AUTH_BOX", 2 gives "AUTH_EDITTEXT", and any other value gives the string "null".
     */
    public static String widgetName(int widgetType) {
        if (widgetType != 1) {
            if (widgetType == 2) {
                return "AUTH_EDITTEXT";
            }

        } else {
            return "AUTH_BOX";
        }
        return "null";
    }

    /**
     * Codes 1 to 10 name JSON token kinds; 0 or anything above 10 returns the string "null"
     * instead of throwing.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
        }
        return "null";
    }

    /**
     * Same fallback rule as jsonTokenName, for codes 1 to 5.
     */
    public static String registrationStatusName(int status) {

        switch (status) {

            case 1:
                return "ATTEMPT_MIGRATION";
            case 2:
                return "NOT_GENERATED";
            case 3:
                return "UNREGISTERED";
            case 4:
                return "REGISTERED";
            case 5:
                return "REGISTER_ERROR";

        }
        return "null";
    }

    /**
     * Uppercase counterpart of paramKey over the same 1 to 17 numbering, but unknown codes return
     * the string "null" rather than throwing.
     */
    public static String paramEnumName(int paramType) {
        switch (paramType) {

            case 1:
                return "ANON_ID";
            case 2:
                return "FB_LOGIN_ID";
            case 3:
                return "MAD_ID";
            case 4:
                return "PAGE_ID";
            case 5:
                return "PAGE_SCOPED_USER_ID";
            case 6:
                return "USER_DATA";
            case 7:
                return "ADV_TE";
            case 8:
                return "APP_TE";
            case 9:
                return "CONSIDER_VIEWS";
            case 10:
                return "DEVICE_TOKEN";
            case 11:
                return "EXT_INFO";
            case 12:
                return "INCLUDE_DWELL_DATA";
            case 13:
                return "INCLUDE_VIDEO_DATA";
            case 14:
                return "INSTALL_REFERRER";
            case 15:
                return "INSTALLER_PACKAGE";
            case 16:
                return "RECEIPT_DATA";
            case 17:
                return "URL_SCHEMES";
        }
        return "null";
    }

    /**
     * Matching is case-sensitive: "MANUAL" gives 1, "INFERENCE" gives 2, and "manual" fails. Null
     * throws a NullPointerException with "Name is null". Any other string throws an
     * IllegalArgumentException whose message ends with that string.
     */
    public static int parseMappingMethod(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        } else {
            if (str.equals("MANUAL")) {
                return 1;
            } else if (str.equals("INFERENCE")) {
                return 2;
            }
            throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.".concat(str));
        }
    }
}
