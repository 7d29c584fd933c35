package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see RewardAdapter.kt).
 */
public final class ItemReferralRewardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDateReward;

    public ItemReferralRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvDateReward) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvDateReward = tvDateReward;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
