package app.viewbinding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener of ButterKnife's generated bindings: a click that follows another one in the
 * same frame is dropped, and the bound method runs through {@link #onClick()}.
 */
public abstract class ButterKnifeClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View view) {
        onClick();
    }

    public abstract void onClick();
}
