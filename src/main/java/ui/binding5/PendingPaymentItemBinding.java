/*
 * Holds one pending payment card's views: the payment method's icon and name, the amount, code,
 * name and expiry value, a copy icon and a button. The adapter passes them in already found. The
 * fields are fixed after construction, and getRoot returns the CardView as a View.
 */
package ui.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Views of a layout that the screen looks up by id and hands in (see PendingPaymentAdapter.kt).
 */
public final class PendingPaymentItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivPaymentMethod;

    @NonNull
    public final TextView tvPaymentAmount;

    @NonNull
    public final TextView tvPaymentCode;

    @NonNull
    public final TextView tvPaymentMethodName;

    @NonNull
    public final TextView tvPaymentName;

    @NonNull
    public final TextView tvValueExpired;

    /**
     * Parameters are positional and most are TextView, so swapping two text arguments compiles and
     * shows values in the wrong views.
     */
    public PendingPaymentItemBinding(@NonNull CardView rootView, @NonNull Button button, @NonNull ImageView ivCopy, @NonNull ImageView ivPaymentMethod, @NonNull TextView tvPaymentAmount, @NonNull TextView tvPaymentCode, @NonNull TextView tvPaymentMethodName, @NonNull TextView tvPaymentName, @NonNull TextView tvValueExpired) {
        this.rootView = rootView;
        this.button = button;
        this.ivCopy = ivCopy;
        this.ivPaymentMethod = ivPaymentMethod;
        this.tvPaymentAmount = tvPaymentAmount;
        this.tvPaymentCode = tvPaymentCode;
        this.tvPaymentMethodName = tvPaymentMethodName;
        this.tvPaymentName = tvPaymentName;
        this.tvValueExpired = tvValueExpired;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
