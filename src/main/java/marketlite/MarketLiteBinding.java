/*
 * Holds the screen's root and search ConstraintLayouts and its three ImageViews as final fields.
 * They are fixed at construction, so callers can read them without looking the views up again.
 */
package marketlite;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see MarketLiteFragment.kt).
 */
public final class MarketLiteBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final ImageView ivAlarmNotifLite;

    @NonNull
    public final ImageView ivBadgeFilter;

    @NonNull
    public final ImageView ivFilter;

    public MarketLiteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearch, @NonNull ImageView ivAlarmNotifLite, @NonNull ImageView ivBadgeFilter, @NonNull ImageView ivFilter) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.ivAlarmNotifLite = ivAlarmNotifLite;
        this.ivBadgeFilter = ivBadgeFilter;
        this.ivFilter = ivFilter;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView, the first layout handed to the constructor.
        return rootView;
    }
}
