/*
 * Captures List<Any>, so Gson yields a list whose elements keep Gson's untyped shapes.
 */
package id.co.alrozo.feature.market.detail.pro.domain.usecase

import com.google.gson.reflect.TypeToken

class UpdateIntervalListTypeToken : TypeToken<List<Any>>()
