/*
 * Binds the activity_dca_dashboard layout, whose root is a CustomSwipeRefreshLayout. inflate
 * builds the tree and bind collects the children by id, except swipeRefreshDca, which is the root
 * itself, so getRoot and swipeRefreshDca return the same object. The ViewStub is held as found; no
 * view inside it has a field in this binding. Any absent child makes bind throw, naming the first
 * one missing in lookup order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Views of the layout activity_dca_dashboard (the recurring investment dashboard): the app bar
 * with the information box, the portfolio list and the set-up button, and the tabs of active and
 * past investments. The tab row is also reachable as tabLayout.
 */
public final class ActivityDcaDashboardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CustomSwipeRefreshLayout; the same reference is also stored
     * in swipeRefreshDca.
     */
    @NonNull
    private final CustomSwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Not looked up: bind assigns the root to it, so configuring it acts on the root.
     */
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshDca;

    @NonNull
    public final LinearLayout dcaContainer;

    @NonNull
    public final ConstraintLayout clDcaInformation;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMoreMenuDca;

    @NonNull
    public final ImageView ivCloseInformation;

    @NonNull
    public final Button btnSetRecurring;

    @NonNull
    public final TextView tvMaxActiveInvestment;

    @NonNull
    public final TextView tvDcaInformation;

    @NonNull
    public final RecyclerView rvPortfolioInvestment;

    @NonNull
    public final ViewPager2 vpRegularInvestment;

    @NonNull
    public final TabLayout tlRegularInvestment;

    /**
     * Holds the stub found at bind time; once ViewStub.inflate has run, the stub is removed from
     * the tree and this field no longer points into it.
     */
    @NonNull
    public final ViewStub vsDcaWelcomeBinding;

    /** The same view as tlRegularInvestment. */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Takes fifteen views; tlRegularInvestment is stored in two fields, so callers pass only one
     * TabLayout.
     */
    public ActivityDcaDashboardBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CustomSwipeRefreshLayout swipeRefreshDca, @NonNull LinearLayout dcaContainer, @NonNull ConstraintLayout clDcaInformation, @NonNull ImageView ivBack, @NonNull ImageView ivMoreMenuDca, @NonNull ImageView ivCloseInformation, @NonNull Button btnSetRecurring, @NonNull TextView tvMaxActiveInvestment, @NonNull TextView tvDcaInformation, @NonNull RecyclerView rvPortfolioInvestment, @NonNull ViewPager2 vpRegularInvestment, @NonNull TabLayout tlRegularInvestment, @NonNull ViewStub vsDcaWelcomeBinding) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.swipeRefreshDca = swipeRefreshDca;
        this.dcaContainer = dcaContainer;
        this.clDcaInformation = clDcaInformation;
        this.ivBack = ivBack;
        this.ivMoreMenuDca = ivMoreMenuDca;
        this.ivCloseInformation = ivCloseInformation;
        this.btnSetRecurring = btnSetRecurring;
        this.tvMaxActiveInvestment = tvMaxActiveInvestment;
        this.tvDcaInformation = tvDcaInformation;
        this.rvPortfolioInvestment = rvPortfolioInvestment;
        this.vpRegularInvestment = vpRegularInvestment;
        this.tlRegularInvestment = tlRegularInvestment;
        this.vsDcaWelcomeBinding = vsDcaWelcomeBinding;
        // Set from the same argument as tlRegularInvestment rather than from a parameter of its
        // own, so the constructor needs no sixteenth view.
        this.tabLayout = tlRegularInvestment;
    }

    @Override
    @NonNull
    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDcaDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDcaDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root; bind casts it to
        // CustomSwipeRefreshLayout twice, once for swipeRefreshDca and once for rootView.
        View root = inflater.inflate(R.layout.activity_dca_dashboard, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityDcaDashboardBinding bind(@NonNull View rootView) {
        // 0 is overwritten before any break, so the message always names an id that was looked up.
        int id = 0;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewFinder.findView(id, rootView);
            if (appBarLayout == null) {
                break missingId;
            }
            // id is set for swipeRefreshDca although no lookup or null check follows; a root of
            // another type makes the cast below throw ClassCastException, not the missing-view
            // exception.
            id = R.id.swipeRefreshDca;
            // The cast runs after appBarLayout's lookup and before the rest, so a wrong root type
            // surfaces only when appBarLayout was found; otherwise the missing appBarLayout is
            // reported first.
            CustomSwipeRefreshLayout swipeRefreshDca = (CustomSwipeRefreshLayout) rootView;
            id = R.id.dcaContainer;
            LinearLayout dcaContainer = ViewFinder.findView(id, rootView);
            if (dcaContainer == null) {
                break missingId;
            }
            id = R.id.clDcaInformation;
            ConstraintLayout clDcaInformation = ViewFinder.findView(id, rootView);
            if (clDcaInformation == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivMoreMenuDca;
            ImageView ivMoreMenuDca = ViewFinder.findView(id, rootView);
            if (ivMoreMenuDca == null) {
                break missingId;
            }
            id = R.id.ivCloseInformation;
            ImageView ivCloseInformation = ViewFinder.findView(id, rootView);
            if (ivCloseInformation == null) {
                break missingId;
            }
            id = R.id.btnSetRecurring;
            Button btnSetRecurring = ViewFinder.findView(id, rootView);
            if (btnSetRecurring == null) {
                break missingId;
            }
            id = R.id.tvMaxActiveInvestment;
            TextView tvMaxActiveInvestment = ViewFinder.findView(id, rootView);
            if (tvMaxActiveInvestment == null) {
                break missingId;
            }
            id = R.id.tvDcaInformation;
            TextView tvDcaInformation = ViewFinder.findView(id, rootView);
            if (tvDcaInformation == null) {
                break missingId;
            }
            id = R.id.rvPortfolioInvestment;
            RecyclerView rvPortfolioInvestment = ViewFinder.findView(id, rootView);
            if (rvPortfolioInvestment == null) {
                break missingId;
            }
            id = R.id.vpRegularInvestment;
            ViewPager2 vpRegularInvestment = ViewFinder.findView(id, rootView);
            if (vpRegularInvestment == null) {
                break missingId;
            }
            id = R.id.tlRegularInvestment;
            TabLayout tlRegularInvestment = ViewFinder.findView(id, rootView);
            if (tlRegularInvestment == null) {
                break missingId;
            }
            id = R.id.vsDcaWelcomeBinding;
            ViewStub vsDcaWelcomeBinding = ViewFinder.findView(id, rootView);
            if (vsDcaWelcomeBinding == null) {
                break missingId;
            }
            // Reached only after all thirteen looked-up children were found; the root is cast once
            // more here for rootView.
            return new ActivityDcaDashboardBinding((CustomSwipeRefreshLayout) rootView, appBarLayout, swipeRefreshDca, dcaContainer, clDcaInformation, ivBack, ivMoreMenuDca, ivCloseInformation, btnSetRecurring, tvMaxActiveInvestment, tvDcaInformation, rvPortfolioInvestment, vpRegularInvestment, tlRegularInvestment, vsDcaWelcomeBinding);
        }
        // Example: with ivBack absent, appBarLayout, dcaContainer and clDcaInformation pass, id
        // holds R.id.ivBack, and the message ends in id/ivBack.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
