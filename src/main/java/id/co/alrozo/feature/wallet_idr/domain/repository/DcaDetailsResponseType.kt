/*
 * Declares the same envelope type as the cancel-DCA token: an ApiResponse wrapping a DcaDetail.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.DcaDetail
import com.google.gson.reflect.TypeToken

internal class DcaDetailsResponseType : TypeToken<ApiResponse<DcaDetail>>()
