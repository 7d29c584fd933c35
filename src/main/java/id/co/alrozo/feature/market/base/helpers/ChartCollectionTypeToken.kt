package id.co.alrozo.feature.market.base.helpers

import com.github.fujianlian.klinechart.KLineEntity
import com.google.gson.reflect.TypeToken

/**
 * Gson type for a collection of [KLineEntity] chart entries.
 */
class ChartCollectionTypeToken : TypeToken<Collection<KLineEntity>>()
