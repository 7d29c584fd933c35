/*
 * Stores the views of one inflated layout in final fields, handed in fully built. getRoot returns
 * the outer ConstraintLayout, which is the view a host attaches; nothing here inflates, binds data
 * or changes a view.
 */
package ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only held here; starting or stopping its shimmer animation is left to the code using the
     * binding.
     */
    @NonNull
    public final ShimmerLayout shimmerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * The parameter named constraintLayout fills the container field, while the first argument
     * becomes rootLayout. Passing the two ConstraintLayouts in the wrong order compiles but swaps
     * the root with the inner container.
     */
    public ShimmerListBinding(@NonNull ConstraintLayout root,
                              @NonNull CheckBox checkBox1,
                              @NonNull ConstraintLayout constraintLayout,
                              @NonNull ImageView imageView1,
                              @NonNull RecyclerView recyclerView1,
                              @NonNull ShimmerLayout shimmerLayout1,
                              @NonNull TextView titleText1,
                              @NonNull TextView subtitleText1,
                              @NonNull TextView descriptionText1) {
        this.rootLayout = root;
        this.checkBox = checkBox1;
        this.container = constraintLayout;
        this.imageView = imageView1;
        this.recyclerView = recyclerView1;
        this.shimmerLayout = shimmerLayout1;
        this.titleText = titleText1;
        this.subtitleText = subtitleText1;
        this.descriptionText = descriptionText1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
