/*
 * Captures DcaAvailableAsset as a runtime type so Gson can rebuild it.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup

import app.dca.model.DcaAvailableAsset

import com.google.gson.reflect.TypeToken

class SetupDcaViewModelGetSavedInstance1 : TypeToken<DcaAvailableAsset>()
