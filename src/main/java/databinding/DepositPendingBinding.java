/*
 * Gives the pending-deposit notice layout's twelve views typed fields, filled once by bind and
 * only read afterwards. inflate builds the tree from the layout, optionally adds it to a parent,
 * then calls bind. bind checks the twelve ids in declaration order and constructs the binding only
 * if every one resolves. When several views are absent, the one earliest in that chain is the one
 * the exception reports.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_deposit_pending_notif: the root and the views the screen looks up.
 */
public final class DepositPendingBinding implements ViewBinding {
    /**
     * Private and final. Callers reach the root only through getRoot, typed as LinearLayout
     * because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btPay;

    /**
     * The only field whose type is an app-defined view; every other field is a platform widget.
     */
    @NonNull
    public final CustomBox cbWarningInfo;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivMoreMenu;

    @NonNull
    public final TextView tvCashTagLabel;

    @NonNull
    public final TextView tvCashTagValue;

    @NonNull
    public final TextView tvDepositMethodName;

    @NonNull
    public final TextView tvLabelExpired;

    @NonNull
    public final TextView tvValueExpired;

    @NonNull
    public final TextView tvValueServiceFee;

    @NonNull
    public final TextView tvValueTotalDeposit;

    @NonNull
    public final TextView tvValueTotalPayment;

    /**
     * Parameters follow the field order and the lookup order in bind. Called directly, the
     * constructor checks nothing and stores whatever it is given, so views from different trees
     * would be accepted.
     */
    public DepositPendingBinding(@NonNull LinearLayout rootView, @NonNull Button btPay, @NonNull CustomBox cbWarningInfo, @NonNull ImageView ivLogo, @NonNull ImageView ivMoreMenu, @NonNull TextView tvCashTagLabel, @NonNull TextView tvCashTagValue, @NonNull TextView tvDepositMethodName, @NonNull TextView tvLabelExpired, @NonNull TextView tvValueExpired, @NonNull TextView tvValueServiceFee, @NonNull TextView tvValueTotalDeposit, @NonNull TextView tvValueTotalPayment) {
        this.rootView = rootView;
        this.btPay = btPay;
        this.cbWarningInfo = cbWarningInfo;
        this.ivLogo = ivLogo;
        this.ivMoreMenu = ivMoreMenu;
        this.tvCashTagLabel = tvCashTagLabel;
        this.tvCashTagValue = tvCashTagValue;
        this.tvDepositMethodName = tvDepositMethodName;
        this.tvLabelExpired = tvLabelExpired;
        this.tvValueExpired = tvValueExpired;
        this.tvValueServiceFee = tvValueServiceFee;
        this.tvValueTotalDeposit = tvValueTotalDeposit;
        this.tvValueTotalPayment = tvValueTotalPayment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepositPendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DepositPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root layout params from
        // it. The root is added by hand only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_deposit_pending_notif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DepositPendingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each break leaves it naming the view that came
        // back null, for the throw after the block.
        int id = 0;
        missingId: {
            id = R.id.btPay;
            Button btPay = ViewFinder.findView(id, rootView);
            if (btPay == null) {
                break missingId;
            }
            // A failure here reports cbWarningInfo only if btPay was found just above; the chain
            // never reports two ids.
            id = R.id.cbWarningInfo;
            CustomBox cbWarningInfo = ViewFinder.findView(id, rootView);
            if (cbWarningInfo == null) {
                break missingId;
            }
            id = R.id.ivLogo;
            ImageView ivLogo = ViewFinder.findView(id, rootView);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.ivMoreMenu;
            ImageView ivMoreMenu = ViewFinder.findView(id, rootView);
            if (ivMoreMenu == null) {
                break missingId;
            }
            id = R.id.tvCashTagLabel;
            TextView tvCashTagLabel = ViewFinder.findView(id, rootView);
            if (tvCashTagLabel == null) {
                break missingId;
            }
            id = R.id.tvCashTagValue;
            TextView tvCashTagValue = ViewFinder.findView(id, rootView);
            if (tvCashTagValue == null) {
                break missingId;
            }
            id = R.id.tvDepositMethodName;
            TextView tvDepositMethodName = ViewFinder.findView(id, rootView);
            if (tvDepositMethodName == null) {
                break missingId;
            }
            id = R.id.tvLabelExpired;
            TextView tvLabelExpired = ViewFinder.findView(id, rootView);
            if (tvLabelExpired == null) {
                break missingId;
            }
            id = R.id.tvValueExpired;
            TextView tvValueExpired = ViewFinder.findView(id, rootView);
            if (tvValueExpired == null) {
                break missingId;
            }
            id = R.id.tvValueServiceFee;
            TextView tvValueServiceFee = ViewFinder.findView(id, rootView);
            if (tvValueServiceFee == null) {
                break missingId;
            }
            id = R.id.tvValueTotalDeposit;
            TextView tvValueTotalDeposit = ViewFinder.findView(id, rootView);
            if (tvValueTotalDeposit == null) {
                break missingId;
            }
            id = R.id.tvValueTotalPayment;
            TextView tvValueTotalPayment = ViewFinder.findView(id, rootView);
            if (tvValueTotalPayment == null) {
                break missingId;
            }
            // Reached only after all twelve lookups succeed. The cast to LinearLayout fails with
            // ClassCastException if the layout root is another type.
            return new DepositPendingBinding((LinearLayout) rootView, btPay, cbWarningInfo, ivLogo, ivMoreMenu, tvCashTagLabel, tvCashTagValue, tvDepositMethodName, tvLabelExpired, tvValueExpired, tvValueServiceFee, tvValueTotalDeposit, tvValueTotalPayment);
        }
        // getResourceName gives the package:type/entry form, so a missing tvValueExpired yields a
        // message ending in id/tvValueExpired. If the id is unknown to these resources, that call
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
