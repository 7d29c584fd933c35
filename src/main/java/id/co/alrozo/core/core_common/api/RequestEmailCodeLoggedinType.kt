/*
 * Gson type token for an ApiResponse whose payload is a nullable Void.
 */
package id.co.alrozo.core.core_common.api

import com.google.gson.reflect.TypeToken

import app.api4.ApiResponse

class RequestEmailCodeLoggedinType : TypeToken<ApiResponse<Void?>?>()
