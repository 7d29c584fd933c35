/*
 * View binding for a ConstraintLayout holding a LinearLayout, an ErrorPage, a ProgressBar, a
 * RecyclerView and two TextViews. The constructor only stores the views it receives, in argument
 * order, and getRoot returns the ConstraintLayout. Callers reach each child through a public final
 * field that cannot be reassigned after construction.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.errorpage.ErrorPage;
import androidx.viewbinding.ViewBinding;

public final class ListWithProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ErrorPage errorPage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Both text fields share the TextView type, so constructor argument order alone decides which
     * view counts as the title and which as the subtitle.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public ListWithProgressBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull ErrorPage errorPage, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.container = container;
        this.errorPage = errorPage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
