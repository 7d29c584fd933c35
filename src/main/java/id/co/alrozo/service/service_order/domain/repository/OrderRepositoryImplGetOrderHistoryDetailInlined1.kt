/*
 * TypeToken subclass that records ApiResponse2 wrapping a List of OrderHistoryDetailResponse, so
 * Gson parses each element typed.
 */
package id.co.alrozo.service.service_order.domain.repository

import app.api4.ApiResponse2
import com.google.gson.reflect.TypeToken
import app.order.model.OrderHistoryDetailResponse

object OrderRepositoryImplGetOrderHistoryDetailInlined1 : TypeToken<ApiResponse2<List<OrderHistoryDetailResponse>>>()
