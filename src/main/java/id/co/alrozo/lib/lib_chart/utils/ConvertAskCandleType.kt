/*
 * Gives Gson the full generic type ArrayList<OrderModel?>? through a TypeToken subclass.
 */
package id.co.alrozo.lib.lib_chart.utils

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import chart.model.OrderModel

class ConvertAskCandleType: TypeToken<ArrayList<OrderModel?>?>() {

}
