/*
 * Holds the views of a pending deposit for two different layouts in one class. Which layout it
 * stands for depends on the constructor called, and Java picks the constructor by the root's type:
 * CardView or LinearLayout. Fields shared by both layouts are filled by either constructor. Each
 * layout's own fields are null under the other constructor, so code that reads them must know
 * which layout built the binding. getRoot returns whichever root was given, typed only as View.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import androidx.viewbinding.ViewBinding;

/**
 * A pending deposit, in two layouts: the row of the pending list (item_deposit_pending, built by
 * DepositPendingAdapter) and the direct-link payment page (fragment_deposit_pending_link, built by
 * DepositPendingLinkFragment). Each constructor takes the views of its layout; the views the other
 * layout has stay null. tvExpiredTime and expiredTimeText are tvValueExpired, btnSubmit is btPay.
 */
public final class DepositPendingBinding implements ViewBinding {
    /**
     * Typed as View so it can hold either root: the CardView of the list row or the LinearLayout
     * of the payment page.
     */
    @NonNull
    private final View rootView;
    public final CustomBox cbWarningInfo;
    public final ImageView ivLogo;
    public final TextView tvValueExpired;
    /**
     * In both constructors tvExpiredTime and expiredTimeText get the same view as tvValueExpired.
     * A countdown written through any of the three names shows in one TextView.
     */
    public final TextView tvExpiredTime;
    public final TextView expiredTimeText;
    public final TextView tvValueTotalPayment;

    // the pending list row
    public final ImageView ivOption;
    public final LinearLayout llCopy;
    public final Button tvDetailTransaction;
    public final TextView tvLabelDestinationAccount;
    public final TextView tvLabelPaymentCode;
    public final TextView tvPaymentCode;
    public final TextView tvPaymentMethodName;
    public final TextView tvValueDestinationAccount;
    public final View viewDivider;
    public final View viewDivider2;

    // the direct-link payment page
    public final Button btPay;
    /**
     * Is btPay on the payment page and null on the list row, just like btPay.
     */
    public final Button btnSubmit;
    public final ImageView ivMoreMenu;
    public final TextView tvDepositMethodName;
    public final TextView tvValueServiceFee;
    public final TextView tvValueTotalDeposit;

    /**
     * List-row constructor, selected by the CardView root. The payment-page fields are set to null
     * at the end because Java requires every final field to be assigned on every constructor path.
     */
    public DepositPendingBinding(@NonNull CardView rootView, @NonNull CustomBox cbWarningInfo, @NonNull ImageView ivLogo, @NonNull ImageView ivOption, @NonNull LinearLayout llCopy, @NonNull Button tvDetailTransaction, @NonNull TextView tvLabelDestinationAccount, @NonNull TextView tvLabelPaymentCode, @NonNull TextView tvPaymentCode, @NonNull TextView tvPaymentMethodName, @NonNull TextView tvValueDestinationAccount, @NonNull TextView tvValueExpired, @NonNull TextView tvValueTotalPayment, @NonNull View viewDivider, @NonNull View viewDivider2) {
        this.rootView = rootView;
        this.cbWarningInfo = cbWarningInfo;
        this.ivLogo = ivLogo;
        this.ivOption = ivOption;
        this.llCopy = llCopy;
        this.tvDetailTransaction = tvDetailTransaction;
        this.tvLabelDestinationAccount = tvLabelDestinationAccount;
        this.tvLabelPaymentCode = tvLabelPaymentCode;
        this.tvPaymentCode = tvPaymentCode;
        this.tvPaymentMethodName = tvPaymentMethodName;
        this.tvValueDestinationAccount = tvValueDestinationAccount;
        this.tvValueExpired = tvExpiredTime = expiredTimeText = tvValueExpired;
        this.tvValueTotalPayment = tvValueTotalPayment;
        this.viewDivider = viewDivider;
        this.viewDivider2 = viewDivider2;
        // Both button names stay null here, so a list-row holder that reads btPay or btnSubmit
        // gets null.
        this.btPay = btnSubmit = null;
        this.ivMoreMenu = null;
        this.tvDepositMethodName = null;
        this.tvValueServiceFee = null;
        this.tvValueTotalDeposit = null;
    }

    /**
     * Payment-page constructor, selected by a LinearLayout root. It takes ten views and sets the
     * ten list-row fields to null.
     */
    public DepositPendingBinding(@NonNull LinearLayout rootView, @NonNull Button btPay, @NonNull CustomBox cbWarningInfo, @NonNull ImageView ivLogo, @NonNull ImageView ivMoreMenu, @NonNull TextView tvDepositMethodName, @NonNull TextView tvValueExpired, @NonNull TextView tvValueServiceFee, @NonNull TextView tvValueTotalDeposit, @NonNull TextView tvValueTotalPayment) {
        this.rootView = rootView;
        this.btPay = btnSubmit = btPay;
        this.cbWarningInfo = cbWarningInfo;
        this.ivLogo = ivLogo;
        this.ivMoreMenu = ivMoreMenu;
        this.tvDepositMethodName = tvDepositMethodName;
        this.tvValueExpired = tvExpiredTime = expiredTimeText = tvValueExpired;
        this.tvValueServiceFee = tvValueServiceFee;
        this.tvValueTotalDeposit = tvValueTotalDeposit;
        this.tvValueTotalPayment = tvValueTotalPayment;
        this.ivOption = null;
        this.llCopy = null;
        this.tvDetailTransaction = null;
        this.tvLabelDestinationAccount = null;
        this.tvLabelPaymentCode = null;
        this.tvPaymentCode = null;
        this.tvPaymentMethodName = null;
        this.tvValueDestinationAccount = null;
        this.viewDivider = null;
        this.viewDivider2 = null;
    }

    /**
     * The static type is View, so a caller that needs the CardView or LinearLayout casts it
     * according to the constructor that built the binding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
