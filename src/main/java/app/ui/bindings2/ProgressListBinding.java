/*
 * Holds direct references to a screen's views, so callers reach them without lookups: a toolbar, a
 * linear progress indicator, a list and two text views. getRoot returns the ConstraintLayout that
 * contains them.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding
        implements ViewBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters arrive in a different order from the field declarations. firstText and secondText
     * share a type, so swapping them still compiles but binds each field to the wrong view.
     */
    public ProgressListBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomToolbarTextAlign toolbar,
            @NonNull LinearProgressIndicator progressIndicator,
            @NonNull RecyclerView listView,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressIndicator = progressIndicator;
        this.listView = listView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
