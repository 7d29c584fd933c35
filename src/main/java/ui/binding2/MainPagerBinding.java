/*
 * View binding for a screen whose RelativeLayout root holds a custom bottom navigation bar and a
 * ViewPager2, each exposed as a final field.
 */
package ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation;

import viewbinding.ViewBinding;

public final class MainPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CustomBottomNavigation bottomNavigation;
    @NonNull
    public final ViewPager2 viewPager;


    /**
     * Only stores the given views; finding them in the layout is left to the caller.
     */
    public MainPagerBinding(@NonNull RelativeLayout relativeLayout, @NonNull CustomBottomNavigation customBottomNavigation, @NonNull ViewPager2 viewPager2) {
        this.root = relativeLayout;
        this.bottomNavigation = customBottomNavigation;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
