/*
 * Captures ApiResponse<DcaWalletSubscription> so Gson can decode wallet subscription data despite
 * generic type erasure.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaWalletSubscription
import com.google.gson.reflect.TypeToken

internal class GetWalletSubscriptionResponseType : TypeToken<ApiResponse<DcaWalletSubscription>>()
