/*
 * Click handler for a pending payment method. It branches on the isDeeplink text: false opens the
 * web-view activity through the fragment's result launcher, and true opens an external link for
 * one channel or shows a toast for another.
 */
package deposit.pending.directlink

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dca.model.DepositPending
import app.navigation.DepositWebViewContract
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.pending_method.direct_link.DepositPendingLinkFragment
import toast.ToastHelper

class PaymentMethodClickAction(
    private val paymentMethod: DepositPending,
    private val fragment: DepositPendingLinkFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so a null value or a value
        // such as "True" matches neither branch and the click does nothing.
        if (paymentMethod.isDeeplink?.toBooleanStrictOrNull() == false) {
            paymentMethod.deepLinkUrl?.let {
                // The deep-link URL is passed as the reference. The payment title goes in the
                // token field, and a null URL skips the launch.
                fragment.resultLauncher.launch(
                    NavigationHelper.createModelIntent(
                        fragment.hostContext,
                        "id.co.alrozo.feature.wallet_idr.ui.deposit.binding_account.DepositWebViewActivity",
                        DepositWebViewContract(
                            url = "/deposit-redirect",
                            title = "payment",
                            reference = it,
                            token = paymentMethod.title
                        ).toJSON()
                    )
                )
            }
        }
        else if (paymentMethod.isDeeplink?.toBooleanStrictOrNull() == true){
            // Any channel other than the two compared strings gets no action.
            if (paymentMethod.paymentChannel == "midtrans_gopay") {
                paymentMethod.deepLinkUrl?.let{
                    // startActivity throws if no installed app can handle the link. The catch then
                    // opens a fixed store page, and that second call is not guarded.
                    try {
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it)
                            )
                        )
                    } catch (ex: Exception) {
                        // No app handles the link: open the store page of the payment app instead
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + "com.gojek.app")
                            )
                        )
                    }
                }
            } else if (paymentMethod.paymentChannel == "duitku_doku") {
                // This channel only shows a "Coming Soon" toast.
                ToastHelper.showToast(
                    fragment.hostContext,
                    "Coming Soon",
                    103
                )
            }
        }
    }
}
