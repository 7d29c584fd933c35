/*
 * Binds the order-confirmation screen: a ConstraintLayout root with a toolbar, an Attention
 * component, a confirm button, a CustomHistoryDetailComponent, a logo image and three text views.
 * Callers get it either from inflate, which inflates detached, optionally adds the root to a
 * parent and calls bind, or from bind on an existing root. bind resolves the eight children in
 * field order and throws naming the first absent id. It casts the root only after all are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.usstock.common.component.CustomHistoryDetailComponent;
import id.co.alrozo.usstock.trade.ui.component.attention.Attention;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_order_confirmation: the root and the views the screen looks up.
 */
public final class OrderConfirmationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as CustomToolbarTextAlign; the layout must declare that class under appBarConfirmation
     * for the typed assignment in bind to hold.
     */
    @NonNull
    public final CustomToolbarTextAlign appBarConfirmation;

    /**
     * Field and id share the name attention, as do all fields in this class, so a layout rename
     * must be matched here.
     */
    @NonNull
    public final Attention attention;

    @NonNull
    public final Button btnConfirm;

    /**
     * Required like every field here: bind throws when the layout lacks customOrderDetail.
     */
    @NonNull
    public final CustomHistoryDetailComponent customOrderDetail;

    @NonNull
    public final ImageView ivStockLogo;

    @NonNull
    public final TextView tvLabelEst;

    @NonNull
    public final TextView tvStockEst;

    @NonNull
    public final TextView tvStockName;

    public OrderConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull CustomToolbarTextAlign appBarConfirmation, @NonNull Attention attention, @NonNull Button btnConfirm, @NonNull CustomHistoryDetailComponent customOrderDetail, @NonNull ImageView ivStockLogo, @NonNull TextView tvLabelEst, @NonNull TextView tvStockEst, @NonNull TextView tvStockName) {
        this.rootView = rootView;
        this.appBarConfirmation = appBarConfirmation;
        this.attention = attention;
        this.btnConfirm = btnConfirm;
        this.customOrderDetail = customOrderDetail;
        this.ivStockLogo = ivStockLogo;
        this.tvLabelEst = tvLabelEst;
        this.tvStockEst = tvStockEst;
        this.tvStockName = tvStockName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static OrderConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does, and only after inflation has
        // succeeded.
        View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind follows the optional addView, so a failed bind leaves the root attached.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static OrderConfirmationBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so a break leaves the failing id here and the message never
        // shows 0.
        int id = 0;
        missingId: {
            // Lookups follow field order; with tvLabelEst and tvStockName both absent, five
            // lookups succeed and the error names tvLabelEst.
            id = R.id.appBarConfirmation;
            CustomToolbarTextAlign appBarConfirmation = ViewFinder.findView(id, rootView);
            if (appBarConfirmation == null) {
                break missingId;
            }
            id = R.id.attention;
            Attention attention = ViewFinder.findView(id, rootView);
            if (attention == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            Button btnConfirm = ViewFinder.findView(id, rootView);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.customOrderDetail;
            CustomHistoryDetailComponent customOrderDetail = ViewFinder.findView(id, rootView);
            if (customOrderDetail == null) {
                break missingId;
            }
            id = R.id.ivStockLogo;
            ImageView ivStockLogo = ViewFinder.findView(id, rootView);
            if (ivStockLogo == null) {
                break missingId;
            }
            id = R.id.tvLabelEst;
            TextView tvLabelEst = ViewFinder.findView(id, rootView);
            if (tvLabelEst == null) {
                break missingId;
            }
            id = R.id.tvStockEst;
            TextView tvStockEst = ViewFinder.findView(id, rootView);
            if (tvStockEst == null) {
                break missingId;
            }
            id = R.id.tvStockName;
            TextView tvStockName = ViewFinder.findView(id, rootView);
            if (tvStockName == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout here, after all eight lookups; a different root
            // class throws ClassCastException.
            return new OrderConfirmationBinding((ConstraintLayout) rootView, appBarConfirmation, attention, btnConfirm, customOrderDetail, ivStockLogo, tvLabelEst, tvStockEst, tvStockName);
        }
        // getResourceName maps the numeric id to its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
