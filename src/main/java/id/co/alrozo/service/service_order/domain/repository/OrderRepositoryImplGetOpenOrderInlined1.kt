/*
 * TypeToken subclass that records ApiResponse2<List<OpenOrderResponse>> at runtime so Gson builds
 * typed list elements.
 */
package id.co.alrozo.service.service_order.domain.repository

import app.api4.ApiResponse2
import com.google.gson.reflect.TypeToken
import order.OpenOrderResponse

object OrderRepositoryImplGetOpenOrderInlined1 : TypeToken<ApiResponse2<List<OpenOrderResponse>>>()
