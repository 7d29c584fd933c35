/*
 * Gives Gson the full generic type ArrayList<CandleData?>? through a TypeToken subclass.
 */
package id.co.alrozo.lib.lib_chart.utils

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import chart.model.CandleData

class ConvertChartCandleType: TypeToken<ArrayList<CandleData?>?>() {

}
