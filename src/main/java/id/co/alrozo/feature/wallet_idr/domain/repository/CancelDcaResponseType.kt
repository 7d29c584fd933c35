/*
 * Subclassing TypeToken keeps ApiResponse<DcaDetail> past generic erasure, so Gson can decode
 * cancel replies.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaDetail
import com.google.gson.reflect.TypeToken

internal class CancelDcaResponseType : TypeToken<ApiResponse<DcaDetail>>()
