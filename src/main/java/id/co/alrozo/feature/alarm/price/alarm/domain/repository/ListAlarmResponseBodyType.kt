package id.co.alrozo.feature.alarm.price.alarm.domain.repository

import com.google.gson.reflect.TypeToken

import app.api4.ApiResponse

import app.bradaro.BradaRoResponse

/**
 * Subclassing TypeToken keeps ApiResponse<BradaRoResponse> at runtime, so Gson can deserialize
 * the nested generic type despite erasure.
 */
class ListAlarmResponseBodyType: TypeToken<ApiResponse<BradaRoResponse>>()
