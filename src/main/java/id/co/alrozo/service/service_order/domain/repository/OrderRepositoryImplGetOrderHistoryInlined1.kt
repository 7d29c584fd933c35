/*
 * TypeToken subclass that records ApiResponse2<List<OrderHistoryResponse>> at runtime, so Gson
 * parses each element with its type.
 */
package id.co.alrozo.service.service_order.domain.repository

import app.api4.ApiResponse2
import com.google.gson.reflect.TypeToken
import app.order.model.OrderHistoryResponse

object OrderRepositoryImplGetOrderHistoryInlined1 : TypeToken<ApiResponse2<List<OrderHistoryResponse>>>()
