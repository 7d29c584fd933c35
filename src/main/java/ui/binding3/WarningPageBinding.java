/*
 * Gathers the sixteen views of a screen layout into final fields so screen code can reach each one
 * directly. They include a warning box, a custom box, two fragment containers, a floating button,
 * a tab layout, a swipe-refresh layout and a scroll view. The constructor only stores views that
 * are already inflated, and getRoot returns rootLayout, the view a host attaches.
 */
package ui.binding3;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.warningboxwithwebview.WarningBoxWithWebview;

public final class WarningPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Kept with their own component types, so their specific methods can be called without casts.
     */
    @NonNull
    public final WarningBoxWithWebview warningBox;

    @NonNull
    public final CustomBox customBox;

    @NonNull
    public final ConstraintLayout container;

    /**
     * firstFragment and secondFragment are only container slots; the caller places and replaces
     * fragments in them through a FragmentManager.
     */
    @NonNull
    public final FragmentContainerView firstFragment;

    @NonNull
    public final FragmentContainerView secondFragment;

    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The sixteen arguments are assigned by position, and several share a type: three ImageViews,
     * two FragmentContainerViews, two ConstraintLayouts and two TextViews. A misordered call
     * therefore still compiles but binds the wrong view.
     */
    public WarningPageBinding(@NonNull ConstraintLayout root,
                              @NonNull WarningBoxWithWebview warningBox1,
                              @NonNull CustomBox customBox1,
                              @NonNull ConstraintLayout container1,
                              @NonNull FragmentContainerView firstFragment1,
                              @NonNull FragmentContainerView secondFragment1,
                              @NonNull FloatingActionButton floatingButton1,
                              @NonNull ImageButton backButton1,
                              @NonNull ImageView iconImage1,
                              @NonNull ImageView avatarImage1,
                              @NonNull ImageView closeImage1,
                              @NonNull NestedScrollView scrollView1,
                              @NonNull CustomSwipeRefreshLayout swipeRefresh1,
                              @NonNull TabLayout tabLayout1,
                              @NonNull TextView titleText1,
                              @NonNull TextView subtitleText1) {
        this.rootLayout = root;
        this.warningBox = warningBox1;
        this.customBox = customBox1;
        this.container = container1;
        this.firstFragment = firstFragment1;
        this.secondFragment = secondFragment1;
        this.floatingButton = floatingButton1;
        this.backButton = backButton1;
        this.iconImage = iconImage1;
        this.avatarImage = avatarImage1;
        this.closeImage = closeImage1;
        this.scrollView = scrollView1;
        this.swipeRefresh = swipeRefresh1;
        this.tabLayout = tabLayout1;
        this.titleText = titleText1;
        this.subtitleText = subtitleText1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootLayout, not container; the two are separate ConstraintLayouts.
        return rootLayout;
    }
}
