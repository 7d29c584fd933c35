/*
 * Holds the five views of one intro guidance row plus its root. All of them are handed in by the
 * caller and fixed at construction; nothing here searches the layout.
 */
package ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see IntroAdapter.kt).
 */
public final class ItemListIntroKycBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemGuidance;

    @NonNull
    public final TextView tvDesGuidance;

    @NonNull
    public final TextView tvTitleGuidance;

    /**
     * Typed as plain View, so only generic view state such as visibility is reachable without a
     * cast.
     */
    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    public ItemListIntroKycBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItemGuidance, @NonNull TextView tvDesGuidance, @NonNull TextView tvTitleGuidance, @NonNull View vLine1, @NonNull View vLine2) {
        this.rootView = rootView;
        this.ivItemGuidance = ivItemGuidance;
        this.tvDesGuidance = tvDesGuidance;
        this.tvTitleGuidance = tvTitleGuidance;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    /**
     * Widens the ConstraintLayout to View; read rootView directly when the layout type is needed.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
