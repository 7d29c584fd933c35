/*
 * Holds the children of a payment method detail view under their id names. Getter-only properties
 * give each child a second name, and every getter returns the constructor property it wraps, so
 * both names always yield the same view.
 */
package app.ui.binding2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The payment method detail view's children.
 */
class PaymentMethodDetailBinding(
    root: LinearLayout,
    val ivPaymentMethod: ImageView,
    val ivPaymentMethodArrow: ImageView,
    val rootLayout: LinearLayout,
    val tvCustomLabel: TextView,
    val tvMaintenance: TextView,
    val tvNewType: TextView,
    val tvPaymentMethodTitle: TextView
) : ViewBinding {

    val rootView: LinearLayout = root

    override fun getRoot(): LinearLayout = rootView

    /* The same views under the names the deposit method list reads them by. */
    val iconImage: ImageView get() = ivPaymentMethod
    /**
     * Typed as ImageView because it returns ivPaymentMethodArrow.
     */
    val subtitle: ImageView get() = ivPaymentMethodArrow
    /**
     * Returns rootLayout, a constructor parameter separate from root, so it need not be the view
     * getRoot returns.
     */
    val container: LinearLayout get() = rootLayout
    val label: TextView get() = tvCustomLabel
    val badge: TextView get() = tvMaintenance
    val newBadge: TextView get() = tvNewType
    val title: TextView get() = tvPaymentMethodTitle
}
