/*
 * Captures DcaPaymentOption as a runtime type so Gson can rebuild it.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup

import app.dca.model.DcaPaymentOption

import com.google.gson.reflect.TypeToken

class SetupDcaViewModelGetSavedInstance2 : TypeToken<DcaPaymentOption>()
