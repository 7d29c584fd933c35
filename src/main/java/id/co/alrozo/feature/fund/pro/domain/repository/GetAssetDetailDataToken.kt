/*
 * TypeToken subclass that keeps the full ApiResponse<AssetDetail> type for Gson deserialization.
 */
package id.co.alrozo.feature.fund.pro.domain.repository

import app.api4.ApiResponse
import app.status.model.AssetDetail
import com.google.gson.reflect.TypeToken

class GetAssetDetailDataToken : TypeToken<ApiResponse<AssetDetail>?>() {

}
