/*
 * Decodes the dashboard reply into ApiResponse<PortfolioDcaListResponse> through a TypeToken that
 * survives generic erasure.
 */
package id.co.alrozo.feature.wallet_idr.domain.repository

import app.api4.ApiResponse
import app.dca.model.PortfolioDcaListResponse
import com.google.gson.reflect.TypeToken

internal class GetDashboardResponseType : TypeToken<ApiResponse<PortfolioDcaListResponse>>()
