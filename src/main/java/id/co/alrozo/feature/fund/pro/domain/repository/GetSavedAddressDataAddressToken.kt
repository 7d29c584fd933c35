/*
 * TypeToken subclass that keeps the full ApiResponse<Any?> type for Gson deserialization.
 */
package id.co.alrozo.feature.fund.pro.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

class GetSavedAddressDataAddressToken : TypeToken<ApiResponse<Any?>?>() {

}
