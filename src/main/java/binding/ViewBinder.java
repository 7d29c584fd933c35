package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * ButterKnife's view lookups for the generated *_ViewBinding classes: a required view, and the
 * view cast to its field's type, each failing with the field or method named in {@code who}.
 * {@link #b} and {@link #a} are the same lookups under their short names.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static View b(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }
}
