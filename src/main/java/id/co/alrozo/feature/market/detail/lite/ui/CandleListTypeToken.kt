/*
 * Captures the full generic type ArrayList<CandleData> so Gson can parse candle arrays.
 */
package id.co.alrozo.feature.market.detail.lite.ui

import chart.model.CandleData
import com.google.gson.reflect.TypeToken

class CandleListTypeToken : TypeToken<ArrayList<CandleData>>() {

}
