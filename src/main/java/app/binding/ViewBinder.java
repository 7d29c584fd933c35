package app.binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of the generated ButterKnife bindings (*_ViewBinding), handed on to
 * ButterKnife's own Utils.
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
}
