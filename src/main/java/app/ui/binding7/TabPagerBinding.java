/*
 * Holds a tabbed screen's views, a ConstraintLayout root with a toolbar, a TabLayout and a
 * ViewPager2, and returns the root from getRoot.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import viewbinding.ViewBinding;

public final class TabPagerBinding
    implements ViewBinding
{
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments come as root, pager, tabs, then toolbar, which differs from the field order; every
     * type differs, so a mix-up fails to compile.
     */
    public TabPagerBinding(@NonNull ConstraintLayout constraintlayout, @NonNull ViewPager2 viewpager2, @NonNull TabLayout tablayout, @NonNull CustomToolbarTextAlign customtoolbartextalign)
    {
        root = constraintlayout;
        toolbar = customtoolbartextalign;
        tabLayout = tablayout;
        viewPager = viewpager2;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return root;
    }
}
