/*
 * Subclasses TypeToken so Gson keeps the full ApiResponse<AssetAddressModel> generic type when
 * parsing.
 */
package id.co.alrozo.feature.fund.wd.coin.domain.repository

import app.api4.ApiResponse
import app.withdraw.model.AssetAddressModel
import com.google.gson.reflect.TypeToken

internal class SavedAddressDataAddressType: TypeToken<ApiResponse<AssetAddressModel>>()
