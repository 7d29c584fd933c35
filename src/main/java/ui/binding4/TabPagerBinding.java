/*
 * Holds a tab layout, a ViewPager2 and a text-align toolbar in a constraint layout root. The
 * constructor only stores them; nothing here connects the tabs to the pager.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public TabPagerBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout, @NonNull CustomToolbarTextAlign toolbar) {
        // Fields are set once; a re-inflated layout needs a new holder.
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
