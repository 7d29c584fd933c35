/*
 * Binds the activity_main_pro view tree: a RelativeLayout root holding a CustomBottomNavigation, a
 * ViewPager2 and a separator View. The inflate overloads create the tree and pass it to bind,
 * which finds the three children by id and throws NullPointerException naming the first one
 * absent, so a returned binding has all fields non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;

/**
 * Views of the layout activity_main_pro: the root and the views the screen looks up.
 */
public final class ActivityMainProBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomBottomNavigation bnvMain;

    @NonNull
    public final ViewPager2 mainViewPager;

    @NonNull
    public final View vSeparator;

    public ActivityMainProBinding(@NonNull RelativeLayout rootView, @NonNull CustomBottomNavigation bnvMain, @NonNull ViewPager2 mainViewPager, @NonNull View vSeparator) {
        this.rootView = rootView;
        this.bnvMain = bnvMain;
        this.mainViewPager = mainViewPager;
        this.vSeparator = vSeparator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainProBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled here, not by the inflater; true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.activity_main_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityMainProBinding bind(@NonNull View rootView) {
        // Has no initial value; Java's definite-assignment check passes because every break
        // follows an assignment, so the throw always reads the id of the failed lookup.
        int id;
        missingId: {
            id = R.id.bnvMain;
            CustomBottomNavigation bnvMain = ViewFinder.findView(id, rootView);
            if (bnvMain == null) {
                break missingId;
            }
            id = R.id.mainViewPager;
            ViewPager2 mainViewPager = ViewFinder.findView(id, rootView);
            if (mainViewPager == null) {
                break missingId;
            }
            id = R.id.vSeparator;
            View vSeparator = ViewFinder.findView(id, rootView);
            if (vSeparator == null) {
                break missingId;
            }
            // Runs only after all three lookups succeed; the cast throws ClassCastException for a
            // root that is not a RelativeLayout.
            return new ActivityMainProBinding((RelativeLayout) rootView, bnvMain, mainViewPager, vSeparator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
