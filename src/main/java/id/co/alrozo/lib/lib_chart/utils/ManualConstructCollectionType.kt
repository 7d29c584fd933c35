/*
 * Gives Gson the full generic type Collection<KLineEntity?>? through a TypeToken subclass.
 */
package id.co.alrozo.lib.lib_chart.utils

import com.github.fujianlian.klinechart.KLineEntity
import com.google.gson.reflect.TypeToken

class ManualConstructCollectionType: TypeToken<Collection<KLineEntity?>?>() {

}
