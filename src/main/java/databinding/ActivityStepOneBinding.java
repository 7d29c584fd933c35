/*
 * Binds the activity_step_one layout: inflate builds the tree and passes it to bind, which looks
 * up the FrameLayout and then the ViewPager2 and wraps them with the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout activity_step_one: the root and the views the screen looks up.
 */
public final class ActivityStepOneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerGuidance;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Keeps the arguments as given without checks; a binding built here directly skips the lookups
     * that bind performs.
     */
    public ActivityStepOneBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainerGuidance, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.fragmentContainerGuidance = fragmentContainerGuidance;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStepOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStepOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for LayoutParams during inflation; the view is attached
        // separately, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_step_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityStepOneBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.fragment_container_guidance;
            FrameLayout fragmentContainerGuidance = ViewFinder.findView(id, rootView);
            if (fragmentContainerGuidance == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewFinder.findView(id, rootView);
            if (viewPager == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root view makes
            // bind throw ClassCastException.
            return new ActivityStepOneBinding((ConstraintLayout) rootView, fragmentContainerGuidance, viewPager);
        }
        // getResourceName turns the int id into its full name, so a missing pager yields a message
        // ending in the form package:id/viewPager.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
