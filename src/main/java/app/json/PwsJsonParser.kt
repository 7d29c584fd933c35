/*
 * Parses JSON as a list of ErrorResponse and returns the first whose a() is non-null;
 * hasValidModel only checks that one exists.
 */
package app.json

import app.pws.ErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

object PwsJsonParser {
    @JvmStatic
    fun parseFirstValid(json: String?): ErrorResponse? {
        if (json == null) return null
        
        return try {
            val gson = Gson()
            val type = object : TypeToken<List<ErrorResponse>>() {}.type
            // JSON null yields a null list; malformed JSON throws JsonParseException, caught below
            // and returned as null.
            val list: List<ErrorResponse>? = gson.fromJson(json, type)
            list?.firstOrNull { it.a() != null }
        } catch (e: JsonParseException) {
            null
        }
    }
    
    fun hasValidModel(json: String?): Boolean {
        return parseFirstValid(json) != null
    }
}
