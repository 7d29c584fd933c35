/*
 * Adapts a Kotlin no-argument callback to an Android click listener, so a click on the view runs
 * the stored function; kind is stored but does not change what a click does.
 */
package app.dialog2;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 onClick;

    public ActionClickListener(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        // Every listener kind runs the same callback.
        switch (kind) {
            case 0:
                {
                    Function0 function0 = onClick;
                    // checkNotNullParameter throws before invoke if the stored callback is null,
                    // and the constructor does no such check, so a null callback only shows up on
                    // the first click.
                    Intrinsics.checkNotNullParameter(function0, "$onClick");
                    function0.invoke();
                    return;
                }
            default:
                {
                    Function0 function0 = onClick;
                    Intrinsics.checkNotNullParameter(function0, "$onClick");
                    function0.invoke();
                    return;
                }
        }
    }
}
