/*
 * Keeps ApiResponse<DcaFormSubmitResponse> as a full runtime type so Gson can decode DCA form
 * submissions.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaFormSubmitResponse
import com.google.gson.reflect.TypeToken

internal class FormSubmitDcaResponseType : TypeToken<ApiResponse<DcaFormSubmitResponse>>()
