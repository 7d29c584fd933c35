/*
 * Gson envelope type for the IDR withdrawal reply, with the payload declared as Unit.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken

internal class WithdrawIdrV3ResponseType : TypeToken<ApiResponse<Unit>>()
