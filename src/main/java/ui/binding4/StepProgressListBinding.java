/*
 * Holds a step screen with a step-progress toolbar, a list, an image, title and subtitle texts and
 * a button in a constraint layout. The constructor stores the references once, and getRoot returns
 * the layout root for the host to attach.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarStepProgress;

import androidx.viewbinding.ViewBinding;

public final class StepProgressListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView list;

    /**
     * Typed as CustomToolbarStepProgress, unlike the text-align toolbar held by other holders in
     * this package.
     */
    @NonNull
    public final CustomToolbarStepProgress stepProgress;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Title and subtitle share a type, so their order sets which text is which.
     */
    public StepProgressListBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull ImageView image, @NonNull RecyclerView list,
            @NonNull CustomToolbarStepProgress stepProgress, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.list = list;
        this.stepProgress = stepProgress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
