/*
 * TypeToken subclass that keeps ApiResponse2<OrderCoinResponse> at runtime so Gson can deserialize
 * the generic type.
 */
package id.co.alrozo.service.service_order.domain.repository

import app.api4.ApiResponse2
import com.google.gson.reflect.TypeToken
import app.order.model.OrderCoinResponse

object OrderRepositoryImplOrderCoinInlined1 : TypeToken<ApiResponse2<OrderCoinResponse>>()
