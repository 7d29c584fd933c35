/*
 * Holds direct references to the views of one inflated layout so screen code reaches them without
 * repeated lookups. The constructor stores views that are already built, and getRoot returns the
 * outer ConstraintLayout that a host attaches.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPageBinding implements ViewBinding {

    /**
     * Separate from container below; only rootLayout is returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A second, independent list; the caller must give it its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView footerText;

    /**
     * Arguments are assigned by position, so swapping two of the same type, such as the
     * RecyclerViews or the four TextViews, still compiles but wires the wrong views.
     */
    public ListPageBinding(@NonNull ConstraintLayout root,
                           @NonNull ConstraintLayout container1,
                           @NonNull Guideline guideline1,
                           @NonNull ImageView imageView1,
                           @NonNull RecyclerView recyclerView1,
                           @NonNull RecyclerView secondRecyclerView1,
                           @NonNull TextView titleText1,
                           @NonNull TextView subtitleText1,
                           @NonNull TextView descriptionText1,
                           @NonNull TextView footerText1) {
        this.rootLayout = root;
        this.container = container1;
        this.guideline = guideline1;
        this.imageView = imageView1;
        this.recyclerView = recyclerView1;
        this.secondRecyclerView = secondRecyclerView1;
        this.titleText = titleText1;
        this.subtitleText = subtitleText1;
        this.descriptionText = descriptionText1;
        this.footerText = footerText1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
