package app.countryinput;

import android.view.View;

import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link View.OnFocusChangeListener} that delegates to an internal function with a [Boolean] parameter.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final Function1 listener;

    /**
     * @param listener The function to be called with [Boolean] parameter [hasFocus] when focus changes.
     */
    public FocusChangeListener(Function1 listener) {
        this.listener = listener;
    }

    /**
     * The view is ignored; only the focus flag is passed on.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Function1 listener = this.listener;
        int state = CustomEditTextCountry.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // hasFocus is boxed and handed to the listener on every change, both gaining and losing
        // focus.
        listener.invoke(Boolean.valueOf(hasFocus));
    }
}
