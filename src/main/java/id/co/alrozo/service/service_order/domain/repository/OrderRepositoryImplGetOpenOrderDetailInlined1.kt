/*
 * TypeToken subclass that records ApiResponse2 wrapping a List of OpenOrderDetailResponse, so Gson
 * builds typed list elements.
 */
package id.co.alrozo.service.service_order.domain.repository

import app.api4.ApiResponse2
import com.google.gson.reflect.TypeToken
import app.order.model.OpenOrderDetailResponse

object OrderRepositoryImplGetOpenOrderDetailInlined1 : TypeToken<ApiResponse2<List<OpenOrderDetailResponse>>>()
