/*
 * Captures DcaDateConfig as a runtime type so Gson can rebuild it.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup

import app.dca.model.DcaDateConfig

import com.google.gson.reflect.TypeToken

class SetupDcaViewModelGetSavedInstance4 : TypeToken<DcaDateConfig>()
