/*
 * With Any as its type argument, Gson decodes into its default untyped structures.
 */
package id.co.alrozo.feature.market.detail.pro.domain.usecase

import com.google.gson.reflect.TypeToken

class LastActiveIntervalTypeToken : TypeToken<Any>()
