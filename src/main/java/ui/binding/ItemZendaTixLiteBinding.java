/*
 * Holds one lite fee row's views: title, subtitle, a single buy fee, a single sell fee and a
 * separator. The caller looks them up and passes them in; the constructor stores them unchecked.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see LiteFeeMarketAdapter.kt).
 */
public final class ItemZendaTixLiteBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBuyFee;

    @NonNull
    public final TextView tvSellFee;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * vSeparator is a plain View, so the divider's layout type is not fixed here.
     */
    @NonNull
    public final View vSeparator;

    /**
     * Fee arguments come buy first, then sell, ahead of subtitle and title. All four are
     * TextViews, so swapped order compiles.
     */
    public ItemZendaTixLiteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBuyFee, @NonNull TextView tvSellFee, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vSeparator) {
        this.rootView = rootView;
        this.tvBuyFee = tvBuyFee;
        this.tvSellFee = tvSellFee;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.vSeparator = vSeparator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
