/*
 * Holds the views of the withdraw confirmation screen: the received amount, fees and total to
 * confirm, the destination, the title, the toolbar and the confirm button. inflate builds
 * withdraw_confirmation, and bind looks up seven views with a missing-view check. The constructor
 * stores those seven and finds four more, toolbar, tvTitleWithdraw, tvSmsFeeLabel and
 * tvGAuthActivation, straight from the root. The confirm button is reachable by two field names
 * that hold the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout withdraw_confirmation: the root and the views the screen looks up.
 */
public final class WithdrawConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvReceivedAmountValue;

    @NonNull
    public final TextView tvServiceFeeLabel;

    @NonNull
    public final TextView tvServiceFeeValue;

    @NonNull
    public final TextView tvSmsFeeValue;

    @NonNull
    public final TextView tvTotalWithdraw;

    @NonNull
    public final TextView tvWithdrawDestinationValue;

    @NonNull
    public final Button buttonSubmit;

    /** The confirm button under the screen's name for it: the same view as {@link #buttonSubmit}. */
    @NonNull
    public final Button btWithdraw;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvTitleWithdraw;

    @NonNull
    public final TextView tvSmsFeeLabel;

    @NonNull
    public final TextView tvGAuthActivation;

    /**
     * Takes only the seven views bind checks. The other four fields are filled here by
     * findViewById on the root, which returns null for an id the layout lacks, with no exception
     * and no mention in bind's message.
     */
    public WithdrawConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReceivedAmountValue, @NonNull TextView tvServiceFeeLabel, @NonNull TextView tvServiceFeeValue, @NonNull TextView tvSmsFeeValue, @NonNull TextView tvTotalWithdraw, @NonNull TextView tvWithdrawDestinationValue, @NonNull Button buttonSubmit) {
        this.rootView = rootView;
        // btWithdraw and buttonSubmit get the same Button, so a listener or state set through
        // either one affects the one view.
        this.btWithdraw = buttonSubmit;
        // rootView is the same LinearLayout bind searched, so these lookups search the same view
        // tree.
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvTitleWithdraw = rootView.findViewById(R.id.tvTitleWithdraw);
        this.tvSmsFeeLabel = rootView.findViewById(R.id.tvSmsFeeLabel);
        this.tvGAuthActivation = rootView.findViewById(R.id.tvGAuthActivation);
        this.tvReceivedAmountValue = tvReceivedAmountValue;
        this.tvServiceFeeLabel = tvServiceFeeLabel;
        this.tvServiceFeeValue = tvServiceFeeValue;
        this.tvSmsFeeValue = tvSmsFeeValue;
        this.tvTotalWithdraw = tvTotalWithdraw;
        this.tvWithdrawDestinationValue = tvWithdrawDestinationValue;
        this.buttonSubmit = buttonSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the layout root for bind. The addView below attaches it and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.withdraw_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static WithdrawConfirmationBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the first missing view, in
        // the order of the lookups below.
        int id = 0;
        missingId: {
            id = R.id.tvReceivedAmountValue;
            TextView tvReceivedAmountValue = ViewFinder.findView(id, rootView);
            if (tvReceivedAmountValue == null) {
                break missingId;
            }
            id = R.id.tvServiceFeeLabel;
            TextView tvServiceFeeLabel = ViewFinder.findView(id, rootView);
            if (tvServiceFeeLabel == null) {
                break missingId;
            }
            id = R.id.tvServiceFeeValue;
            TextView tvServiceFeeValue = ViewFinder.findView(id, rootView);
            if (tvServiceFeeValue == null) {
                break missingId;
            }
            id = R.id.tvSmsFeeValue;
            TextView tvSmsFeeValue = ViewFinder.findView(id, rootView);
            if (tvSmsFeeValue == null) {
                break missingId;
            }
            id = R.id.tvTotalWithdraw;
            TextView tvTotalWithdraw = ViewFinder.findView(id, rootView);
            if (tvTotalWithdraw == null) {
                break missingId;
            }
            id = R.id.tvWithdrawDestinationValue;
            TextView tvWithdrawDestinationValue = ViewFinder.findView(id, rootView);
            if (tvWithdrawDestinationValue == null) {
                break missingId;
            }
            // The confirm button is found under buttonSubmit only; btWithdraw is set from it in
            // the constructor.
            id = R.id.buttonSubmit;
            Button buttonSubmit = ViewFinder.findView(id, rootView);
            if (buttonSubmit == null) {
                break missingId;
            }
            // The root is cast here, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            return new WithdrawConfirmationBinding((LinearLayout) rootView, tvReceivedAmountValue, tvServiceFeeLabel, tvServiceFeeValue, tvSmsFeeValue, tvTotalWithdraw, tvWithdrawDestinationValue, buttonSubmit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
