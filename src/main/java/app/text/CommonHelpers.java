/*
 * Static helpers with no shared state. Two createViewModel overloads null-check their arguments
 * and then ask the factory for the class alone. The remaining methods either map 1-based int codes
 * to fixed strings, build strings, or turn a name back into a code. The code mappers handle codes
 * they don't know in one of two ways: some throw, others return the text "null".
 */
package app.text;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.checks.NullChecks;
import strings.StringUtils;
import app.jalmevio.ViewModelExtras;
import kotlin.NoWhenBranchMatchedException;

public final class CommonHelpers {
    /**
     * Only modelClass and extras are checked; factory is used unchecked, and the extras go no
     * further than the check, since create gets only the class.
     */
    public static ViewModel createViewModel(ViewModelProvider.Factory factory, Class modelClass, ViewModelExtras extras) {
        NullChecks.checkParameterNotNull(modelClass, "modelClass");
        NullChecks.checkParameterNotNull(extras, "extras");
        return factory.create(modelClass);
    }

    /** The same for the lifecycle library's own extras, which the factories' create(Class, CreationExtras) receive. */
    public static ViewModel createViewModel(ViewModelProvider.Factory factory, Class modelClass, CreationExtras extras) {
        NullChecks.checkParameterNotNull(modelClass, "modelClass");
        NullChecks.checkParameterNotNull(extras, "extras");
        return factory.create(modelClass);
    }

    /**
     * Takes a 1-based code, so 2 gives i = 1 and "app_event_pred". A code of 0 reaches `throw
     * null`, which raises NullPointerException; any code other than 1 or 2 raises
     * NoWhenBranchMatchedException.
     */
    public static final String featureName(int featureName) {
        if (featureName == 0) throw null;
        int i = featureName - 1;
        if (i == 0) return "integrity_detect";
        if (i == 1) return "app_event_pred";
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Uses the same codes as featureName, giving the upper-case MTML_ form, so both must change
     * together when a code is added.
     */
    public static final String mtmlFeatureName(int mtmlFeatureName) {
        if (mtmlFeatureName == 0) throw null;
        int i = mtmlFeatureName - 1;
        if (i == 0) return "MTML_INTEGRITY_DETECT";
        if (i == 1) return "MTML_APP_EVENT_PRED";
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Multiplies before the integer division, which truncates toward zero, so (7, 3, 2, 1) gives
     * 21 / 2 = 10, plus 1, which is 11. The product wraps on int overflow, and i3 of 0 throws
     * ArithmeticException.
     */
    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    /**
     * The ints are written in decimal, so ("w", 3, "x", 4) gives "w3x4"; a null string becomes
     * "null".
     */
    public static String concatWithValues(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    /**
     * The StringBuilder constructor throws NullPointerException when str is null, while a null
     * str2 is appended as "null".
     */
    public static String concat2(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * Checks inputValue with str as its name, then loads resource i from context and checks the
     * result under the name str2 before returning it.
     */
    public static String getStringResource(String inputValue, String str, Context context, int i, String str2) {
        NullChecks.checkValueNotNull(inputValue, str);
        String string = context.getString(i);
        NullChecks.checkValueNotNull(string, str2);
        return string;
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    public static StringBuilder joinThree(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static StringBuilder joinFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Treats an int of 0 as the null case; the message reads "<str> must not be null", and the
     * exception goes through NullChecks.sanitizeStackTrace before it is thrown.
     */
    public static void checkNotNull(int i, String str) {
        if (i == 0) {
            NullPointerException e = new NullPointerException(StringUtils.concat(str, " must not be null"));
            NullChecks.sanitizeStackTrace(NullChecks.class.getName(), e);
            throw e;
        }
    }

    /**
     * Changes the given builder in place, so ("k", '=', "v") appends "k=v".
     */
    public static void appendParts(StringBuilder joinString, String a, char separator, String b) {
        joinString.append(a);
        joinString.append(separator);
        joinString.append(b);
    }

    /**
     * Codes 1 to 6 map to suffixes; 0 or any other value reaches `throw null`, which raises
     * NullPointerException.
     */
    public static String suffixFor(int fw) {
        switch (fw) {
            case 1:
                return "_as";
            case 2:
                return "_astui";
            case 3:
                return "_astfd";
            case 4:
                return "_asti";
            case 5:
                return "_fs";
            case 6:
                return "_bs";
            default:
                throw null;
        }
    }

    /**
     * Follows the same pattern for codes 1 to 7, and any other code throws NullPointerException.
     */
    public static String platformName(int platform) {
        switch (platform) {
            case 1:
                return "Standard";
            case 2:
                return "KMM";
            case 3:
                return "Flutter";
            case 4:
                return "Cordova";
            case 5:
                return "ReactNative";
            case 6:
                return "Xamarin";
            case 7:
                return "Others";
            default:
                throw null;
        }
    }

    /**
     * Unlike the throwing mappers, an unknown code returns the four-letter string "null", not a
     * null reference.
     */
    public static String typeLabel(int type) {
        switch (type) {
            case 1:
                return "SUPERTYPE";
            case 2:
                return "COMMON";
            default:
                return "null";
        }
    }

    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "SESSION_INITIALIZED";
            case 3:
                return "ON_CAPTURE_SESSION_STARTED";
            case 4:
                return "ON_CAPTURE_SESSION_ENDED";
            case 5:
                return "CLOSED";
            default:
                return "null";
        }
    }

    public static String statusName(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            default:
                return "null";
        }
    }

    public static String backoffPolicyName(int policy) {
        switch (policy) {
            case 1:
                return "EXPONENTIAL";
            case 2:
                return "LINEAR";
            default:
                return "null";
        }
    }

    /**
     * Matches exactly and case-sensitively, so "reflect" gives 2. Any other name throws
     * IllegalArgumentException with the name appended to the message.
     */
    public static int parseSpread(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("pad")) {
            return 1;
        }
        if (str.equals("reflect")) {
            return 2;
        }
        if (str.equals("repeat")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.".concat(str));
    }
}
