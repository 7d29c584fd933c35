/*
 * Holds the seven views of one invited-user row: a ConstraintLayout root, two ImageViews and four
 * TextViews. The adapter looks them up and passes them in; the constructor only stores them.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see InvitedAdapter.kt).
 */
public final class ItemReferralInvitedBinding implements androidx.viewbinding.ViewBinding {
    /**
     * rootView is public, so the adapter can hand it to a ViewHolder typed as ConstraintLayout
     * without casting.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCryptoTransaction;

    @NonNull
    public final ImageView ivVerifiedAccount;

    @NonNull
    public final TextView tvDateRegistration;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final TextView tvVolumeTrading;

    public ItemReferralInvitedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCryptoTransaction, @NonNull ImageView ivVerifiedAccount, @NonNull TextView tvDateRegistration, @NonNull TextView tvStatus, @NonNull TextView tvUsername, @NonNull TextView tvVolumeTrading) {
        this.rootView = rootView;
        this.ivCryptoTransaction = ivCryptoTransaction;
        this.ivVerifiedAccount = ivVerifiedAccount;
        this.tvDateRegistration = tvDateRegistration;
        this.tvStatus = tvStatus;
        this.tvUsername = tvUsername;
        this.tvVolumeTrading = tvVolumeTrading;
    }

    /**
     * Returns the same ConstraintLayout, declared as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
