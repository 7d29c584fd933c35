/*
 * Wraps the activity_kyc_main view tree: a LinearLayout root with an AppBarLayout, a Toolbar, a
 * back ImageView, a title, three plain progress Views, a ViewPager2 and a Guideline. inflate
 * builds the tree and hands it to bind, which resolves the nine children by id in field order. It
 * constructs the binding only when every lookup returned a view. The object keeps no state beyond
 * these references, each set once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import id.co.alrozo.R;

/**
 * Views of the layout activity_kyc_main: the root and the views the screen looks up.
 */
public final class ActivityKycMainBinding implements ViewBinding {
    /**
     * Reached through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivArrowBack;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * The three progress indicators are bare View fields, so only View methods such as
     * setBackgroundColor or setVisibility are available without a cast.
     */
    @NonNull
    public final View viewProgress1;

    @NonNull
    public final View viewProgress2;

    @NonNull
    public final View viewProgress3;

    @NonNull
    public final ViewPager2 vpMain;

    /**
     * Guideline is checked last in bind; a tree missing both it and, say, vpMain reports vpMain,
     * since the first failure ends the lookups.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Takes the views by position without checks; viewProgress1 to viewProgress3 share a type, so
     * swapping them in a call still compiles.
     */
    public ActivityKycMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView ivArrowBack, @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull View viewProgress1, @NonNull View viewProgress2, @NonNull View viewProgress3, @NonNull ViewPager2 vpMain, @NonNull Guideline guideline) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivArrowBack = ivArrowBack;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewProgress1 = viewProgress1;
        this.viewProgress2 = viewProgress2;
        this.viewProgress3 = viewProgress3;
        this.vpMain = vpMain;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKycMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the root then gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKycMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added to parent
        // afterwards, and parent must then be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_kyc_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityKycMainBinding bind(@NonNull View rootView) {
        // id records the lookup in progress. Example: if the tree has appBar and ivArrowBack but
        // no toolbar, id holds R.id.toolbar when the break fires, and the message below names that
        // resource.
        int id = 0;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewFinder.findView(id, rootView);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.ivArrowBack;
            ImageView ivArrowBack = ViewFinder.findView(id, rootView);
            if (ivArrowBack == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.viewProgress1;
            View viewProgress1 = ViewFinder.findView(id, rootView);
            if (viewProgress1 == null) {
                break missingId;
            }
            id = R.id.viewProgress2;
            View viewProgress2 = ViewFinder.findView(id, rootView);
            if (viewProgress2 == null) {
                break missingId;
            }
            id = R.id.viewProgress3;
            View viewProgress3 = ViewFinder.findView(id, rootView);
            if (viewProgress3 == null) {
                break missingId;
            }
            id = R.id.vpMain;
            ViewPager2 vpMain = ViewFinder.findView(id, rootView);
            if (vpMain == null) {
                break missingId;
            }
            id = R.id.guideline;
            Guideline guideline = ViewFinder.findView(id, rootView);
            if (guideline == null) {
                break missingId;
            }
            // Casts the given root; a root that is not a LinearLayout throws ClassCastException
            // here even after all lookups succeed.
            return new ActivityKycMainBinding((LinearLayout) rootView, appBar, ivArrowBack, toolbar, tvTitle, viewProgress1, viewProgress2, viewProgress3, vpMain, guideline);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if the id is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
