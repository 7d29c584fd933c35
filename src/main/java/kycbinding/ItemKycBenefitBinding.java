/*
 * Holds the four views of one KYC benefit row in final fields that the constructor sets once and
 * nothing reassigns. The caller fills the title and description texts and the divider line through
 * these fields, and [getRoot] hands back the row's outer layout.
 */
package kycbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see BenefitListAdapter.kt).
 */
public final class ItemKycBenefitBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    public ItemKycBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer ConstraintLayout passed in first, so the row's container is what gets
        // attached.
        return rootView;
    }
}
