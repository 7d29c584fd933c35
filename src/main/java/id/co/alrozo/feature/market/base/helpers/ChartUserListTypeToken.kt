package id.co.alrozo.feature.market.base.helpers

import com.google.gson.reflect.TypeToken

/**
 * Gson type for a list whose elements are left untyped.
 */
class ChartUserListTypeToken : TypeToken<ArrayList<Any?>>()
