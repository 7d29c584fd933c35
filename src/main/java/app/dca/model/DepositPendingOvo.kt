/*
 * Carries an OVO timeout and the time its last invoice was created, kept as a String.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositPendingOvo(

    @SerializedName("timeout")
    var timeout: Long,

    @SerializedName("last_time_invoice_created")
    var lastTimeInvoiceCreated: String?,
) : Serializable
