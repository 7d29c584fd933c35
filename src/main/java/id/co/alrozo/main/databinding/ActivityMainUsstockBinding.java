/*
 * Wraps the inflated US stock main layout and gives callers its two required children as typed
 * fields. Both inflate overloads end in bind, or bind can be called directly on a view inflated
 * elsewhere. bind resolves the bottom navigation first and then the pager, and throws before any
 * instance exists if either is absent, so every field of a built binding is non-null.
 */
package id.co.alrozo.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;
import androidx.viewbinding.ViewBinding;

/**
 * The US stock main screen (activity_main_usstock): the page pager over the bottom navigation.
 */
public final class ActivityMainUsstockBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomBottomNavigation botNavMain;
    @NonNull
    public final ViewPager2 mainViewPager;

    /**
     * Private: instances come only from bind, which has already found both views.
     */
    private ActivityMainUsstockBinding(@NonNull View rootView, @NonNull CustomBottomNavigation botNavMain, @NonNull ViewPager2 mainViewPager) {
        this.rootView = rootView;
        this.botNavMain = botNavMain;
        this.mainViewPager = mainViewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainUsstockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainUsstockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies the root's layout parameters.
        // The addView below does the attaching, and it needs a non-null parent when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.activity_main_usstock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityMainUsstockBinding bind(@NonNull View view) {
        int missingId = R.id.botNavMain;
        CustomBottomNavigation botNavMain = ViewFinder.findChildViewById(R.id.botNavMain, view);
        if (botNavMain != null) {
            missingId = R.id.mainViewPager;
            ViewPager2 mainViewPager = ViewFinder.findChildViewById(R.id.mainViewPager, view);
            if (mainViewPager != null) {
                return new ActivityMainUsstockBinding(view, botNavMain, mainViewPager);
            }
        }
        // missingId names the lookup that failed: the bottom navigation if the first lookup came
        // back null, otherwise the pager.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
