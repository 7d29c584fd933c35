/*
 * Passes Gson the plain Any type, so nested JSON stays as generic maps and lists.
 */
package id.co.alrozo.feature.market.detail.pro.domain.usecase

import com.google.gson.reflect.TypeToken

class IndicatorDataTypeToken : TypeToken<Any>(){

}
