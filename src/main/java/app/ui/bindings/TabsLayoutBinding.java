/*
 * View binding for a LinearLayout screen made of three icons, a container, a FrameLayout, a
 * TabLayout, a ViewPager2, a title TextView and an embedded ButtonBarBinding. The constructor
 * stores every part as passed. Four getters return some of those same stored objects under a
 * second set of names, so either path reaches the same view, and a change made through one is
 * visible through the other. getRoot returns the outer LinearLayout.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;

public final class TabsLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    /**
     * This is a nested binding rather than a view, so its buttons are reached through it, and
     * getViewBuySell returns this same object.
     */
    @NonNull
    public final ButtonBarBinding headerBinding;
    @NonNull
    public final ViewPager2 viewPager;

    public TabsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon, @NonNull LinearLayout container, @NonNull FrameLayout frame, @NonNull ImageView topIcon, @NonNull ImageView bottomIcon, @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull ButtonBarBinding headerBinding, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.container = container;
        this.frame = frame;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.headerBinding = headerBinding;
        this.viewPager = viewPager;
    }

    // The pro market detail's names for the same views.

    @NonNull
    public final ImageView getIvFavorite() {
        return topIcon;
    }

    @NonNull
    public final ImageView getIvShare() {
        return bottomIcon;
    }

    @NonNull
    public final TextView getTvPair() {
        return titleText;
    }

    @NonNull
    public final ButtonBarBinding getViewBuySell() {
        return headerBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
