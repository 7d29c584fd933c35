/*
 * Holds a ConstraintLayout root, a text and a "learn more" link. The static bind fills all three
 * from an existing view tree.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;
    /** The "learn more" link of the DCA welcome box (dca_welcome_info); set by bind. */
    public TextView tvLearnMoreDca;

    /**
     * The text comes before the root here. tvLearnMoreDca is not set, so a binding built this way
     * keeps it null until the field is assigned.
     */
    public TextRowBinding(@NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.textView = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /** Binds the DCA welcome box (dca_welcome_info); the first missing view is reported. */
    @NonNull
    public static TextRowBinding bind(@NonNull View view) {
        // ids and views run in parallel, so views[0] holds the text and views[1] the link. Adding
        // an id means reading its slot by the same index below.
        int[] ids = {R.id.textView, R.id.tvLearnMoreDca};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            // Searches inside view for each id; the loop stops at the first null, so only that id
            // is reported.
            views[index] = ViewFinder.findChildViewById(ids[index], view);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[index]));
            }
        }
        // view itself is cast to ConstraintLayout, so the view passed in must be the layout's root
        // of that type.
        TextRowBinding binding = new TextRowBinding((TextView) views[0], (ConstraintLayout) view);
        binding.tvLearnMoreDca = (TextView) views[1];
        return binding;
    }
}
