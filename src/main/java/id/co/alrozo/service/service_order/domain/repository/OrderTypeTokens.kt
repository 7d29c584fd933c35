package id.co.alrozo.service.service_order.domain.repository

import app.api4.ApiResponse2
import app.order.model.OpenOrderDetailResponse
import app.order.model.OrderCoinResponse
import app.order.model.OrderHistoryDetailResponse
import app.order.model.OrderHistoryResponse
import com.google.gson.reflect.TypeToken
import order.OpenOrderResponse

/*
 * The response types the order repository hands to ServiceCaller.fetchTyped, one token a call:
 * the same payloads as the OrderRepositoryImpl...Inlined1 tokens, with the nullable response that
 * fetchTyped takes.
 */

class OpenOrderTypeToken : TypeToken<ApiResponse2<List<OpenOrderResponse>>?>()

class OpenOrderDetailTypeToken : TypeToken<ApiResponse2<List<OpenOrderDetailResponse>>?>()

class OrderCoinTypeToken : TypeToken<ApiResponse2<OrderCoinResponse>?>()

class OrderHistoryTypeToken : TypeToken<ApiResponse2<List<OrderHistoryResponse>>?>()

class OrderHistoryDetailTypeToken : TypeToken<ApiResponse2<List<OrderHistoryDetailResponse>>?>()
