/*
 * Binds the quick-buy history activity layout, whose only required child is the app bar. inflate
 * leads to bind, which throws if the app bar is absent, so appbar is never null in a built
 * binding.
 */
package id.co.alrozo.quick_buy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * The quick-buy history screen (activity_quick_buy_history): the app bar over the container
 * (fcQuickBuyHistory) that hosts the list fragment.
 */
public final class ActivityQuickBuyHistoryBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolbarTextAlign appbar;

    /**
     * Private: built only by bind, after the app bar lookup has succeeded.
     */
    private ActivityQuickBuyHistoryBinding(@NonNull View rootView, @NonNull CustomToolbarTextAlign appbar) {
        this.rootView = rootView;
        this.appbar = appbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuickBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuickBuyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only provides layout parameters. addView attaches
        // afterwards and requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_quick_buy_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityQuickBuyHistoryBinding bind(@NonNull View view) {
        CustomToolbarTextAlign appbar = ViewFinder.findChildViewById(R.id.appbar, view);
        // The only lookup here, so its id goes straight into the message and no missingId
        // bookkeeping is needed.
        if (appbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.appbar));
        }
        return new ActivityQuickBuyHistoryBinding(view, appbar);
    }
}
