// Stand-in for the Zendesk UI kit's theme helper.
package zendesk.commonui;

import android.content.Context;
import android.util.TypedValue;

public final class l_2 {
    private l_2() {
    }

    /** The colour of the theme attribute, or of the fallback colour resource when it is unset. */
    public static int b(int attr, Context context, int fallbackColor) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(fallbackColor, context.getTheme());
    }
}
