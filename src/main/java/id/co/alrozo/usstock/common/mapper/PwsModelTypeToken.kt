/*
 * Keeps the generic type List<ErrorResponse> available for Gson to deserialize JSON arrays.
 */
package id.co.alrozo.usstock.common.mapper

import com.google.gson.reflect.TypeToken

import response.ErrorResponse

class PwsModelTypeToken : TypeToken<List<ErrorResponse>>() {
}
