/*
 * An anonymous-style TypeToken subclass keeps the ApiResponse<AssetAddressModel> type argument for
 * Gson at runtime.
 */
package id.co.alrozo.feature.fund.wd.coin.domain.repository

import app.api4.ApiResponse
import app.withdraw.model.AssetAddressModel
import com.google.gson.reflect.TypeToken

internal class SavedAddressDataUsernameType: TypeToken<ApiResponse<AssetAddressModel>>()
