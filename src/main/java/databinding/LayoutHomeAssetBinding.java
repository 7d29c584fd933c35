/*
 * Holds a ConstraintLayout root with a Button, an ImageView and a TextView, all supplied to the
 * public constructor. There is no inflate or bind, so nothing here checks that the views exist or
 * belong to one tree.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutHomeAssetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btDeposit;

    @NonNull
    public final ImageView ivAssetInfo;

    @NonNull
    public final TextView tvAsset;

    public LayoutHomeAssetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDeposit, @NonNull ImageView ivAssetInfo, @NonNull TextView tvAsset) {
        this.rootView = rootView;
        this.btDeposit = btDeposit;
        this.ivAssetInfo = ivAssetInfo;
        this.tvAsset = tvAsset;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
