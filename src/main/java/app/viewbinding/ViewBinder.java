package app.viewbinding;

import android.view.View;

import butterknife.internal.Utils;

/** The view lookups of ButterKnife's generated bindings (butterknife.internal.Utils). */
public final class ViewBinder {

    private ViewBinder() {
    }

    /** The view with [id] under [source]; throws naming [who] when it is missing. */
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** [view] as [cls]; throws naming [who] when it is of another type. */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
