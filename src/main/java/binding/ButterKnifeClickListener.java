package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A ButterKnife click listener whose click runs {@link #doClick()}; clicks that come before the
 * previous one has been handled are dropped.
 */
public abstract class ButterKnifeClickListener extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        doClick();
    }

    public abstract void doClick();
}
