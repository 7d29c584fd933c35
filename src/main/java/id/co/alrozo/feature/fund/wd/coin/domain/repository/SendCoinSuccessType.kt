/*
 * Subclassing TypeToken lets Gson deserialize JSON into ApiResponse<WithdrawCoinResponse> with its
 * generic argument intact.
 */
package id.co.alrozo.feature.fund.wd.coin.domain.repository

import app.api4.ApiResponse
import app.withdraw.model.WithdrawCoinResponse
import com.google.gson.reflect.TypeToken

internal class SendCoinSuccessType: TypeToken<ApiResponse<WithdrawCoinResponse>>()
