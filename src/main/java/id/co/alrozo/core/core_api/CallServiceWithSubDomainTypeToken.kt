/*
 * Keeps the generic type ApiResponse2<Any> at runtime for Gson deserialization.
 */
package id.co.alrozo.core.core_api

import app.api4.ApiResponse2
import com.google.gson.reflect.TypeToken

class CallServiceWithSubDomainTypeToken : TypeToken<ApiResponse2<Any>>()
