package monitorui;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the realtime monitor screen that its clear action reads: the channel spinner, whose
 * selected item names the channel whose messages are cleared.
 */
public final class RealtimeActivityBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Spinner spinner;

    public RealtimeActivityBinding(@NonNull View rootView, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
