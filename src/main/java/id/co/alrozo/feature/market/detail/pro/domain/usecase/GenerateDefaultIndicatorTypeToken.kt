/*
 * Captures only Any, so Gson parses JSON into untyped maps, lists or primitives.
 */
package id.co.alrozo.feature.market.detail.pro.domain.usecase

import com.google.gson.reflect.TypeToken

class GenerateDefaultIndicatorTypeToken : TypeToken<Any>()
