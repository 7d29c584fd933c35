/*
 * Holds the lite main layout's root and its two required children as typed fields, built through
 * inflate or bind. bind checks the bottom navigation and then the pager, and throws on the first
 * absent one, so a built binding never holds a null view.
 */
package id.co.alrozo.main_lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewFinder;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import id.co.alrozo.main_lite.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the lite main screen (activity_main_lite): the bottom navigation and the page pager.
 */
public final class ActivityMainLiteBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final CustomBottomNavigation bnvMain;
    @NonNull
    public final ViewPager2 mainViewPager;

    /**
     * Public, unlike the rest of the construction path: a caller passing views directly skips
     * bind's lookups, so keeping the non-null contract is up to that caller.
     */
    public ActivityMainLiteBinding(@NonNull RelativeLayout rootView, @NonNull CustomBottomNavigation bnvMain,
            @NonNull ViewPager2 mainViewPager) {
        this.rootView = rootView;
        this.bnvMain = bnvMain;
        this.mainViewPager = mainViewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainLiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false lets parent set the root's layout parameters without attaching it.
        // With attachToParent true, parent must be non-null for the addView below.
        View view = inflater.inflate(R.layout.activity_main_lite, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in the order bnvMain, mainViewPager; the first one missing is reported. */
    @NonNull
    public static ActivityMainLiteBinding bind(@NonNull View view) {
        int missingId = R.id.bnvMain;
        CustomBottomNavigation bnvMain = ViewFinder.findChildViewById(R.id.bnvMain, view);
        if (bnvMain != null) {
            missingId = R.id.mainViewPager;
            ViewPager2 mainViewPager = ViewFinder.findChildViewById(R.id.mainViewPager, view);
            if (mainViewPager != null) {
                // The cast requires the layout's root to be a RelativeLayout. Any other root class
                // fails here with ClassCastException, even after both lookups succeed.
                return new ActivityMainLiteBinding((RelativeLayout) view, bnvMain, mainViewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
