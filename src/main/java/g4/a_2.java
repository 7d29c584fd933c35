package g4;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's name for ButterKnife's debouncing click listener: a click runs {@link #a()}, and
 * clicks that come before the previous one has been handled are dropped.
 */
public abstract class a_2 extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        a();
    }

    public abstract void a();
}
