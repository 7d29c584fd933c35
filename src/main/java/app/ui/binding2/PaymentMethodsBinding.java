/*
 * Holds the deposit method list screen: a LinearLayout root, a toolbar, a swipe-refresh layout, a
 * custom payment-method list, and a ConstraintLayout row with a count text. getClPaymentPending
 * and getTvCountPendingPayment return that row and that text. The row is rootLayout, which is a
 * separate view from what getRoot returns.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.CustomPaymentMethods;

import androidx.viewbinding.ViewBinding;

public final class PaymentMethodsBinding implements ViewBinding {
    @NonNull
    public final CustomPaymentMethods paymentMethods;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * The root LinearLayout comes first, then the ConstraintLayout that becomes rootLayout, and
     * the TextView last, which becomes titleText.
     */
    public PaymentMethodsBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull CustomPaymentMethods customPaymentMethods, @NonNull CustomSwipeRefreshLayout customSwipeRefreshLayout, @NonNull CustomToolbarTextAlign customToolbarTextAlign, @NonNull TextView textView) {
        this.root = linearLayout;
        this.rootLayout = constraintLayout;
        this.paymentMethods = customPaymentMethods;
        this.swipeRefresh = customSwipeRefreshLayout;
        this.toolbar = customToolbarTextAlign;
        this.titleText = textView;
    }

    // The pending-payment row and its count badge under the names the deposit method list reads.

    @NonNull
    public final ConstraintLayout getClPaymentPending() {
        // Returns rootLayout, so showing or hiding the pending row does not touch the rest of the
        // screen.
        return this.rootLayout;
    }

    @NonNull
    public final TextView getTvCountPendingPayment() {
        // The same TextView as titleText.
        return this.titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
