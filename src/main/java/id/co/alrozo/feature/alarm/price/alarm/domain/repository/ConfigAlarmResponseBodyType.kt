/*
 * Gson type token that keeps the generic alarm-config response type at runtime.
 */
package id.co.alrozo.feature.alarm.price.alarm.domain.repository

import com.google.gson.reflect.TypeToken

import app.bradaro.AlarmConfigResponse

import app.api4.ApiResponse

class ConfigAlarmResponseBodyType : TypeToken<ApiResponse<AlarmConfigResponse>>()
