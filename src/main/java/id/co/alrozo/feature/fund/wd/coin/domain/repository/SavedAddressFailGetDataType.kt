/*
 * Gson type token whose superclass carries the generic ApiResponse<AssetAddressModel> type, which
 * erasure would otherwise lose.
 */
package id.co.alrozo.feature.fund.wd.coin.domain.repository

import app.api4.ApiResponse
import app.withdraw.model.AssetAddressModel
import com.google.gson.reflect.TypeToken

internal class SavedAddressFailGetDataType: TypeToken<ApiResponse<AssetAddressModel>>()
