/*
 * Keeps the views of a three-step screen: a container, a chevron and an icon for each step, two
 * connecting lines, a step-progress toolbar and a next button. The caller finds them all and
 * passes them to the constructor. The fields never change afterwards, and getRoot returns the
 * outer LinearLayout as a View.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarStepProgress;

/**
 * Views of a layout that the screen looks up by id and hands in (see ParentActivity.kt).
 */
public final class ParentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final ConstraintLayout clStepOne;

    @NonNull
    public final ConstraintLayout clStepThree;

    @NonNull
    public final ConstraintLayout clStepTwo;

    @NonNull
    public final ImageView ivChevronStepOne;

    @NonNull
    public final ImageView ivChevronStepThree;

    @NonNull
    public final ImageView ivChevronStepTwo;

    @NonNull
    public final ImageView ivStepOneIcon;

    @NonNull
    public final ImageView ivStepThreeIcon;

    @NonNull
    public final ImageView ivStepTwoIcon;

    /**
     * Only two line views exist for three steps, lineStepOneIcon and lineStepTwoIcon; the binding
     * holds no line view for step three.
     */
    @NonNull
    public final View lineStepOneIcon;

    @NonNull
    public final View lineStepTwoIcon;

    @NonNull
    public final CustomToolbarStepProgress stepper;

    /**
     * Parameters follow field order, which lists the step containers, chevrons and icons as One,
     * Three, Two rather than in numeric order. The arguments are positional and share types, so
     * passing them by step number compiles and silently swaps steps two and three.
     */
    public ParentBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull ConstraintLayout clStepOne, @NonNull ConstraintLayout clStepThree, @NonNull ConstraintLayout clStepTwo, @NonNull ImageView ivChevronStepOne, @NonNull ImageView ivChevronStepThree, @NonNull ImageView ivChevronStepTwo, @NonNull ImageView ivStepOneIcon, @NonNull ImageView ivStepThreeIcon, @NonNull ImageView ivStepTwoIcon, @NonNull View lineStepOneIcon, @NonNull View lineStepTwoIcon, @NonNull CustomToolbarStepProgress stepper) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clStepOne = clStepOne;
        this.clStepThree = clStepThree;
        this.clStepTwo = clStepTwo;
        this.ivChevronStepOne = ivChevronStepOne;
        this.ivChevronStepThree = ivChevronStepThree;
        this.ivChevronStepTwo = ivChevronStepTwo;
        this.ivStepOneIcon = ivStepOneIcon;
        this.ivStepThreeIcon = ivStepThreeIcon;
        this.ivStepTwoIcon = ivStepTwoIcon;
        this.lineStepOneIcon = lineStepOneIcon;
        this.lineStepTwoIcon = lineStepTwoIcon;
        this.stepper = stepper;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
