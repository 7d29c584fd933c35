/*
 * View binding that gives callers direct field access to an ErrorPage, a ProgressBar and a
 * RecyclerView inside a ConstraintLayout. The constructor stores the views as passed without
 * looking anything up, and getRoot returns the root layout for whoever displays or attaches it.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.errorpage.ErrorPage;
import androidx.viewbinding.ViewBinding;

public final class ErrorListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ErrorPage errorPage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public ErrorListBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorPage errorPage, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.errorPage = errorPage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
