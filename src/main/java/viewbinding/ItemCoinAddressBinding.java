/*
 * Holds the views of one saved-address list row, which the list code finds and passes in. All
 * eight are set once in the constructor and never change. getRoot returns rootView so the row
 * works as an androidx ViewBinding.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see CoinAddressAdapter.kt).
 */
public final class ItemCoinAddressBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout next to rootView, taken from its own parameter; nothing in the
     * constructor requires the two to be different views.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvAddressName;

    @NonNull
    public final TextView tvAddressValue;

    @NonNull
    public final TextView tvDeleteAddress;

    @NonNull
    public final TextView tvMemoValue;

    @NonNull
    public final TextView tvWhiteList;

    @NonNull
    public final View viewDivider;

    /**
     * After the two layouts come five TextView parameters in a row, so only their order keeps each
     * text in its right view.
     */
    public ItemCoinAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull TextView tvAddressName, @NonNull TextView tvAddressValue, @NonNull TextView tvDeleteAddress, @NonNull TextView tvMemoValue, @NonNull TextView tvWhiteList, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvAddressName = tvAddressName;
        this.tvAddressValue = tvAddressValue;
        this.tvDeleteAddress = tvDeleteAddress;
        this.tvMemoValue = tvMemoValue;
        this.tvWhiteList = tvWhiteList;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root and does no lookup.
        return rootView;
    }
}
