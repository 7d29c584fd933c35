/*
 * Keeps the generic type List<ConversionStatusFromRealtimeData> available at runtime so Gson can
 * deserialize a JSON array of them.
 */
package id.co.alrozo.usstock.conversion.data.mapper

import app.conversion.ConversionStatusFromRealtimeData

import com.google.gson.reflect.TypeToken

class ConversionStatusTypeToken : TypeToken<List<ConversionStatusFromRealtimeData>>() {
}
