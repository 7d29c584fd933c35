/*
 * Gives the IDR transaction detail screen typed references to the views of the
 * activity_idr_transaction layout: buttons, a content area, many value and label texts, and a
 * loading shimmer kept as a nested ShimmerTransactionBinding. Bindings come from two routes. bind,
 * reached directly or through inflate, looks up all thirty-four views in order and throws on the
 * first one missing. The shorter constructor instead takes twenty-two views from its caller and
 * finds the other twelve itself through required. Both routes end in the full constructor, which
 * only assigns the fields, so each finished binding holds one final reference per view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import app.binding3.ShimmerTransactionBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Views of the layout activity_idr_transaction: the root and the views the screen looks up.
 */
public final class ActivityIdrTransactionBinding implements ViewBinding {
    /**
     * The root LinearLayout, kept private and handed out by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign appbar;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnResendEmail;

    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Typed as plain View, so any view class with this id is accepted by both bind and required.
     */
    @NonNull
    public final View divider;

    /**
     * A nested binding, not a view. bind wraps the ShimmerLayout found under R.id.loading with
     * ShimmerTransactionBinding.bind, while the shorter constructor receives it already wrapped.
     */
    @NonNull
    public final ShimmerTransactionBinding loading;

    @NonNull
    public final LinearLayout llBankAccountWalletDialog;

    @NonNull
    public final LinearLayout llBuyParent;

    @NonNull
    public final TextView tvHelpCenter;

    @NonNull
    public final TextView tvTotalAmountCoinInIDR;

    /**
     * A separate view from tvTransactionDetail further down; each has its own id and its own
     * lookup.
     */
    @NonNull
    public final TextView tvTransactionDetails;

    @NonNull
    public final TextView tvCoinName;

    /**
     * The value text, not the label; tvCopyTrxIdLabel is looked up under its own id.
     */
    @NonNull
    public final TextView tvCopyTrxID;

    @NonNull
    public final TextView tvCopyTrxIdLabel;

    @NonNull
    public final TextView tvCs;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvFeeLabel;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMethod;

    @NonNull
    public final TextView tvMethodLabel;

    @NonNull
    public final TextView tvSmsFee;

    @NonNull
    public final TextView tvSmsFeeLabel;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusLabel;

    @NonNull
    public final TextView tvTimeLabel;

    @NonNull
    public final TextView tvTotalDeposit;

    @NonNull
    public final TextView tvTotalDepositLabel;

    @NonNull
    public final TextView tvTotalLabel;

    @NonNull
    public final TextView tvTransactionDetail;

    @NonNull
    public final TextView tvTransactionIdLabel;

    @NonNull
    public final TextView tvTrxId;

    @NonNull
    public final TextView tvValueIdr;

    /**
     * Looked up like any other view, so a layout without this guideline fails binding.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * The screen's own build (IdrTransactionDetailActivity.inflateBinding): the views it looks up,
     * with the loading shimmer already bound; the labels and rows it does not pass are found under
     * the root here.
     */
    public ActivityIdrTransactionBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnResendEmail, @NonNull ConstraintLayout clContent, @NonNull ShimmerTransactionBinding loading, @NonNull TextView tvCoinName, @NonNull TextView tvCopyTrxID, @NonNull TextView tvCs, @NonNull TextView tvDatetime, @NonNull TextView tvFee, @NonNull TextView tvFeeLabel, @NonNull TextView tvHelpCenter, @NonNull TextView tvMethod, @NonNull TextView tvMethodLabel, @NonNull TextView tvSmsFee, @NonNull TextView tvSmsFeeLabel, @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel, @NonNull TextView tvTotalDeposit, @NonNull TextView tvTotalDepositLabel, @NonNull TextView tvTrxId, @NonNull TextView tvValueIdr) {
        // Java evaluates these arguments left to right, so the required calls run in the order
        // written. The first missing view throws before this(...) runs, and no binding is built.
        // Example: with tvHelpCenter and tvInfo both missing, bind would report tvHelpCenter,
        // which comes earlier in its order. This path never looks up tvHelpCenter because the
        // caller passes it, so it reports tvInfo instead.
        this(rootView, appbar, btnCancel, btnResendEmail, clContent, required(rootView, R.id.divider), loading,
                required(rootView, R.id.llBankAccountWalletDialog), required(rootView, R.id.llBuyParent), tvHelpCenter,
                required(rootView, R.id.tvTotalAmountCoinInIDR), required(rootView, R.id.tvTransactionDetails), tvCoinName, tvCopyTrxID,
                required(rootView, R.id.tvCopyTrxIdLabel), tvCs, tvDatetime, tvFee, tvFeeLabel, required(rootView, R.id.tvInfo),
                tvMethod, tvMethodLabel, tvSmsFee, tvSmsFeeLabel, tvStatus, tvStatusLabel, required(rootView, R.id.tvTimeLabel),
                tvTotalDeposit, tvTotalDepositLabel, required(rootView, R.id.tvTotalLabel), required(rootView, R.id.tvTransactionDetail),
                required(rootView, R.id.tvTransactionIdLabel), tvTrxId, tvValueIdr, required(rootView, R.id.guideline));
    }

    /** The view of [id] under the root; a missing one throws, naming its id. */
    @NonNull
    private static <T extends View> T required(@NonNull View rootView, int id) {
        // T is inferred from the constructor parameter the call fills: View for divider,
        // LinearLayout for llBuyParent and Guideline for guideline.
        T view = ViewFinder.findView(id, rootView);
        if (view == null) {
            // Uses the same message format as bind, so both routes report a missing view the same
            // way.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Only a non-null view gets here, which keeps the @NonNull promise of the constructor
        // parameter it fills.
        return view;
    }

    /**
     * The single place where fields are set, reached by bind and by the shorter constructor.
     * Nothing is checked here, so callers must pass non-null views in this exact parameter order.
     */
    public ActivityIdrTransactionBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnResendEmail, @NonNull ConstraintLayout clContent, @NonNull View divider, @NonNull ShimmerTransactionBinding loading, @NonNull LinearLayout llBankAccountWalletDialog, @NonNull LinearLayout llBuyParent, @NonNull TextView tvHelpCenter, @NonNull TextView tvTotalAmountCoinInIDR, @NonNull TextView tvTransactionDetails, @NonNull TextView tvCoinName, @NonNull TextView tvCopyTrxID, @NonNull TextView tvCopyTrxIdLabel, @NonNull TextView tvCs, @NonNull TextView tvDatetime, @NonNull TextView tvFee, @NonNull TextView tvFeeLabel, @NonNull TextView tvInfo, @NonNull TextView tvMethod, @NonNull TextView tvMethodLabel, @NonNull TextView tvSmsFee, @NonNull TextView tvSmsFeeLabel, @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel, @NonNull TextView tvTimeLabel, @NonNull TextView tvTotalDeposit, @NonNull TextView tvTotalDepositLabel, @NonNull TextView tvTotalLabel, @NonNull TextView tvTransactionDetail, @NonNull TextView tvTransactionIdLabel, @NonNull TextView tvTrxId, @NonNull TextView tvValueIdr, @NonNull Guideline guideline) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnCancel = btnCancel;
        this.btnResendEmail = btnResendEmail;
        this.clContent = clContent;
        this.divider = divider;
        this.loading = loading;
        this.llBankAccountWalletDialog = llBankAccountWalletDialog;
        this.llBuyParent = llBuyParent;
        this.tvHelpCenter = tvHelpCenter;
        this.tvTotalAmountCoinInIDR = tvTotalAmountCoinInIDR;
        this.tvTransactionDetails = tvTransactionDetails;
        this.tvCoinName = tvCoinName;
        this.tvCopyTrxID = tvCopyTrxID;
        this.tvCopyTrxIdLabel = tvCopyTrxIdLabel;
        this.tvCs = tvCs;
        this.tvDatetime = tvDatetime;
        this.tvFee = tvFee;
        this.tvFeeLabel = tvFeeLabel;
        this.tvInfo = tvInfo;
        this.tvMethod = tvMethod;
        this.tvMethodLabel = tvMethodLabel;
        this.tvSmsFee = tvSmsFee;
        this.tvSmsFeeLabel = tvSmsFeeLabel;
        this.tvStatus = tvStatus;
        this.tvStatusLabel = tvStatusLabel;
        this.tvTimeLabel = tvTimeLabel;
        this.tvTotalDeposit = tvTotalDeposit;
        this.tvTotalDepositLabel = tvTotalDepositLabel;
        this.tvTotalLabel = tvTotalLabel;
        this.tvTransactionDetail = tvTransactionDetail;
        this.tvTransactionIdLabel = tvTransactionIdLabel;
        this.tvTrxId = tvTrxId;
        this.tvValueIdr = tvValueIdr;
        this.guideline = guideline;
    }

    /**
     * Returns the stored root unchanged on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; the caller places the detached root.
     */
    @NonNull
    public static ActivityIdrTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only informs the layout params built during inflation. Attaching is done by
     * addView below, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static ActivityIdrTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_idr_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new root straight away, so a layout missing any of the views throws during
        // inflate.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityIdrTransactionBinding bind(@NonNull View rootView) {
        // Names the lookup in progress so the throw can report it. The starting 0 is never
        // reported, because every break follows an assignment.
        int id = 0;
        // Checks run in the same order as the full constructor's parameters. The first null breaks
        // to the throw, and later views are never looked up.
        missingId: {
            id = R.id.appbar;
            CustomToolbarTextAlign appbar = ViewFinder.findView(id, rootView);
            if (appbar == null) {
                break missingId;
            }
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewFinder.findView(id, rootView);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnResendEmail;
            AppCompatButton btnResendEmail = ViewFinder.findView(id, rootView);
            if (btnResendEmail == null) {
                break missingId;
            }
            id = R.id.clContent;
            ConstraintLayout clContent = ViewFinder.findView(id, rootView);
            if (clContent == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewFinder.findView(id, rootView);
            if (divider == null) {
                break missingId;
            }
            id = R.id.loading;
            // Found as the raw ShimmerLayout; it becomes a ShimmerTransactionBinding only in the
            // return below.
            ShimmerLayout loading = ViewFinder.findView(id, rootView);
            if (loading == null) {
                break missingId;
            }
            id = R.id.llBankAccountWalletDialog;
            LinearLayout llBankAccountWalletDialog = ViewFinder.findView(id, rootView);
            if (llBankAccountWalletDialog == null) {
                break missingId;
            }
            id = R.id.llBuyParent;
            LinearLayout llBuyParent = ViewFinder.findView(id, rootView);
            if (llBuyParent == null) {
                break missingId;
            }
            id = R.id.tvHelpCenter;
            TextView tvHelpCenter = ViewFinder.findView(id, rootView);
            if (tvHelpCenter == null) {
                break missingId;
            }
            id = R.id.tvTotalAmountCoinInIDR;
            TextView tvTotalAmountCoinInIDR = ViewFinder.findView(id, rootView);
            if (tvTotalAmountCoinInIDR == null) {
                break missingId;
            }
            id = R.id.tvTransactionDetails;
            TextView tvTransactionDetails = ViewFinder.findView(id, rootView);
            if (tvTransactionDetails == null) {
                break missingId;
            }
            id = R.id.tvCoinName;
            TextView tvCoinName = ViewFinder.findView(id, rootView);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tvCopyTrxID;
            TextView tvCopyTrxID = ViewFinder.findView(id, rootView);
            if (tvCopyTrxID == null) {
                break missingId;
            }
            id = R.id.tvCopyTrxIdLabel;
            TextView tvCopyTrxIdLabel = ViewFinder.findView(id, rootView);
            if (tvCopyTrxIdLabel == null) {
                break missingId;
            }
            id = R.id.tvCs;
            TextView tvCs = ViewFinder.findView(id, rootView);
            if (tvCs == null) {
                break missingId;
            }
            id = R.id.tvDatetime;
            TextView tvDatetime = ViewFinder.findView(id, rootView);
            if (tvDatetime == null) {
                break missingId;
            }
            id = R.id.tvFee;
            TextView tvFee = ViewFinder.findView(id, rootView);
            if (tvFee == null) {
                break missingId;
            }
            id = R.id.tvFeeLabel;
            TextView tvFeeLabel = ViewFinder.findView(id, rootView);
            if (tvFeeLabel == null) {
                break missingId;
            }
            id = R.id.tvInfo;
            TextView tvInfo = ViewFinder.findView(id, rootView);
            if (tvInfo == null) {
                break missingId;
            }
            id = R.id.tvMethod;
            TextView tvMethod = ViewFinder.findView(id, rootView);
            if (tvMethod == null) {
                break missingId;
            }
            id = R.id.tvMethodLabel;
            TextView tvMethodLabel = ViewFinder.findView(id, rootView);
            if (tvMethodLabel == null) {
                break missingId;
            }
            id = R.id.tvSmsFee;
            TextView tvSmsFee = ViewFinder.findView(id, rootView);
            if (tvSmsFee == null) {
                break missingId;
            }
            id = R.id.tvSmsFeeLabel;
            TextView tvSmsFeeLabel = ViewFinder.findView(id, rootView);
            if (tvSmsFeeLabel == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewFinder.findView(id, rootView);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.tvStatusLabel;
            TextView tvStatusLabel = ViewFinder.findView(id, rootView);
            if (tvStatusLabel == null) {
                break missingId;
            }
            id = R.id.tvTimeLabel;
            TextView tvTimeLabel = ViewFinder.findView(id, rootView);
            if (tvTimeLabel == null) {
                break missingId;
            }
            id = R.id.tvTotalDeposit;
            TextView tvTotalDeposit = ViewFinder.findView(id, rootView);
            if (tvTotalDeposit == null) {
                break missingId;
            }
            id = R.id.tvTotalDepositLabel;
            TextView tvTotalDepositLabel = ViewFinder.findView(id, rootView);
            if (tvTotalDepositLabel == null) {
                break missingId;
            }
            id = R.id.tvTotalLabel;
            TextView tvTotalLabel = ViewFinder.findView(id, rootView);
            if (tvTotalLabel == null) {
                break missingId;
            }
            id = R.id.tvTransactionDetail;
            TextView tvTransactionDetail = ViewFinder.findView(id, rootView);
            if (tvTransactionDetail == null) {
                break missingId;
            }
            id = R.id.tvTransactionIdLabel;
            TextView tvTransactionIdLabel = ViewFinder.findView(id, rootView);
            if (tvTransactionIdLabel == null) {
                break missingId;
            }
            id = R.id.tvTrxId;
            TextView tvTrxId = ViewFinder.findView(id, rootView);
            if (tvTrxId == null) {
                break missingId;
            }
            id = R.id.tvValueIdr;
            TextView tvValueIdr = ViewFinder.findView(id, rootView);
            if (tvValueIdr == null) {
                break missingId;
            }
            id = R.id.guideline;
            Guideline guideline = ViewFinder.findView(id, rootView);
            if (guideline == null) {
                break missingId;
            }
            // The root must be a LinearLayout or the cast throws ClassCastException. The loading
            // layout is wrapped here, so the field holds the nested binding and never the
            // ShimmerLayout itself.
            return new ActivityIdrTransactionBinding((LinearLayout) rootView, appbar, btnCancel, btnResendEmail, clContent, divider, ShimmerTransactionBinding.bind(loading), llBankAccountWalletDialog, llBuyParent, tvHelpCenter, tvTotalAmountCoinInIDR, tvTransactionDetails, tvCoinName, tvCopyTrxID, tvCopyTrxIdLabel, tvCs, tvDatetime, tvFee, tvFeeLabel, tvInfo, tvMethod, tvMethodLabel, tvSmsFee, tvSmsFeeLabel, tvStatus, tvStatusLabel, tvTimeLabel, tvTotalDeposit, tvTotalDepositLabel, tvTotalLabel, tvTransactionDetail, tvTransactionIdLabel, tvTrxId, tvValueIdr, guideline);
        }
        // Example: if every view up to tvSmsFeeLabel is found but tvSmsFee is not, id holds
        // R.id.tvSmsFee. The message ends with its full resource name in the package:id/tvSmsFee
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
