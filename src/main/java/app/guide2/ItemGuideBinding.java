/*
 * Holds the views of one numbered guide step, built from views the caller has already found, and
 * returns the ConstraintLayout root as the step's view.
 */
package app.guide2;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of item_guide, one numbered guide step, that GuideAdapter looks up by id and hands in.
 */
public final class ItemGuideBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    /**
     * Only stores the references: it does not look up, inflate or check the views, so the caller
     * must pass the right ones.
     */
    public ItemGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvNumber, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvNumber = tvNumber;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
