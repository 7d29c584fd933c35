/*
 * Captures DcaAmountConfig as a runtime type so Gson can rebuild it.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup

import app.dca.model.DcaAmountConfig

import com.google.gson.reflect.TypeToken

class SetupDcaViewModelGetSavedInstance3 : TypeToken<DcaAmountConfig>()
