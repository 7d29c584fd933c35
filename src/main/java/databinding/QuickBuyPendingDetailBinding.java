/*
 * Holds the views of the pending quick-buy payment layout so a screen can reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind, which
 * finds each of the nine required views by id and passes them with the root to the private
 * constructor. bind can also be called on a root inflated elsewhere. The fields are final and set
 * once, so the binding stays tied to the one view tree it was built from.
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
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.accordions.CustomAccordion;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.wallet_idr.ui.component.accordion.CustomAccordions;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_quick_buy_pending_detail (a quick-buy order waiting for payment:
 * the payment timer, the order summary, the payment instructions and the status check): the root
 * and the views the screen and its helpers look up.
 */
public final class QuickBuyPendingDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the given root to LinearLayout, so a layout whose
     * root is another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final LinearLayout layoutTimer;

    @NonNull
    public final TextView timeDescription;

    @NonNull
    public final TextView showTimer;

    @NonNull
    public final CustomAccordions caOrderSummary;

    @NonNull
    public final LinearLayout instructionContainer;

    @NonNull
    public final CustomAccordion caInstruction;

    @NonNull
    public final Button btPaymentStatus;

    @NonNull
    public final TextView tvHelpCenter;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private QuickBuyPendingDetailBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull LinearLayout layoutTimer, @NonNull TextView timeDescription, @NonNull TextView showTimer, @NonNull CustomAccordions caOrderSummary, @NonNull LinearLayout instructionContainer, @NonNull CustomAccordion caInstruction, @NonNull Button btPaymentStatus, @NonNull TextView tvHelpCenter) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutTimer = layoutTimer;
        this.timeDescription = timeDescription;
        this.showTimer = showTimer;
        this.caOrderSummary = caOrderSummary;
        this.instructionContainer = instructionContainer;
        this.caInstruction = caInstruction;
        this.btPaymentStatus = btPaymentStatus;
        this.tvHelpCenter = tvHelpCenter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot to a window or
     * container itself.
     */
    @NonNull
    public static QuickBuyPendingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and then adds the root by hand, so bind receives the
     * layout's own root rather than the parent that LayoutInflater returns when it attaches. The
     * parent is still used for layout parameters, and it must be non-null when attachToParent is
     * true, since addView is called on it.
     */
    @NonNull
    public static QuickBuyPendingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_quick_buy_pending_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static QuickBuyPendingDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, and a break leaves it on that id, so the message
        // names the first missing view in lookup order. For example, a layout lacking both toolbar
        // and tvHelpCenter reports toolbar.
        int id = 0;
        missingId: {
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.layoutTimer;
            LinearLayout layoutTimer = ViewFinder.findView(id, rootView);
            if (layoutTimer == null) {
                break missingId;
            }
            id = R.id.timeDescription;
            TextView timeDescription = ViewFinder.findView(id, rootView);
            if (timeDescription == null) {
                break missingId;
            }
            id = R.id.showTimer;
            TextView showTimer = ViewFinder.findView(id, rootView);
            if (showTimer == null) {
                break missingId;
            }
            id = R.id.caOrderSummary;
            CustomAccordions caOrderSummary = ViewFinder.findView(id, rootView);
            if (caOrderSummary == null) {
                break missingId;
            }
            id = R.id.instructionContainer;
            LinearLayout instructionContainer = ViewFinder.findView(id, rootView);
            if (instructionContainer == null) {
                break missingId;
            }
            id = R.id.caInstruction;
            CustomAccordion caInstruction = ViewFinder.findView(id, rootView);
            if (caInstruction == null) {
                break missingId;
            }
            id = R.id.btPaymentStatus;
            Button btPaymentStatus = ViewFinder.findView(id, rootView);
            if (btPaymentStatus == null) {
                break missingId;
            }
            id = R.id.tvHelpCenter;
            TextView tvHelpCenter = ViewFinder.findView(id, rootView);
            if (tvHelpCenter == null) {
                break missingId;
            }
            return new QuickBuyPendingDetailBinding((LinearLayout) rootView, toolbar, layoutTimer, timeDescription, showTimer, caOrderSummary, instructionContainer, caInstruction, btPaymentStatus, tvHelpCenter);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
