/*
 * Wraps the DCA payment options found under the "payment_option" key.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DcaPaymentMethodResponse(
    @SerializedName("payment_option")
    var paymentOption: List<DcaPaymentOption> = arrayListOf()
)
