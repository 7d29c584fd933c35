/*
 * Holds an info block under a LinearLayout root: a custom box, a deposit-info view, an icon and
 * two texts. All of them are handed in ready-made, and getRoot returns the LinearLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.feature.wallet_idr.ui.component.depositinfo.CustomDepositInfo;

import androidx.viewbinding.ViewBinding;

public final class DepositInfoBinding implements ViewBinding {
    @NonNull
    public final CustomBox customBox;
    @NonNull
    public final CustomDepositInfo depositInfo;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView firstText;

    /**
     * The first TextView argument goes to firstText and the second to secondText. The fields are
     * declared in the other order, so read the assignments, not the declarations, to tell which
     * text is which.
     */
    public DepositInfoBinding(@NonNull LinearLayout linearLayout, @NonNull CustomBox customBox2, @NonNull CustomDepositInfo customDepositInfo, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = linearLayout;
        this.customBox = customBox2;
        this.depositInfo = customDepositInfo;
        this.iconView = imageView;
        this.firstText = textView;
        this.secondText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
