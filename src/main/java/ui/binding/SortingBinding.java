/*
 * Holds two SortingComponent views under a ConstraintLayout root, exposed as the final fields
 * sortingFirst and sortingSecond; getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.sortingcomponent.SortingComponent;

public final class SortingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SortingComponent sortingFirst;

    @NonNull
    public final SortingComponent sortingSecond;

    /**
     * Both components share a type, so which one becomes first or second depends only on argument
     * order.
     */
    public SortingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull SortingComponent sortingFirst,
        @NonNull SortingComponent sortingSecond
    ) {
        this.rootView = rootView;
        this.sortingFirst = sortingFirst;
        this.sortingSecond = sortingSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
