package g4;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The app's name for ButterKnife's view lookups: {@link #b} finds a required view, {@link #a}
 * casts it, each failing with the field or method named in {@code who}.
 */
public final class c_2 {

    private c_2() {
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
