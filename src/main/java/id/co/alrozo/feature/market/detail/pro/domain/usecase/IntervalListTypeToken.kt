/*
 * Captures a nullable MutableList of nullable Any, so Gson builds lists with untyped elements.
 */
package id.co.alrozo.feature.market.detail.pro.domain.usecase

import com.google.gson.reflect.TypeToken

class IntervalListTypeToken : TypeToken<MutableList<Any?>?>()
