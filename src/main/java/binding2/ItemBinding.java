/*
 * Keeps references to a row of two text views, one for a title and one for a value, under a
 * ConstraintLayout root. The constructor stores them in final fields, and getRoot returns the root
 * for the ViewBinding contract.
 */
package binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView valueView;

    public ItemBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView titleView,
        @NonNull TextView valueView
    ) {
        this.root = root;

        this.titleView = titleView;
        this.valueView = valueView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
