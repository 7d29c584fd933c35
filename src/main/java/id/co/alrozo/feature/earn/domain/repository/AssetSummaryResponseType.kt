/*
 * Gives Gson the full generic type ApiResponse<AssetSummary> for deserialization.
 */
package id.co.alrozo.feature.earn.domain.repository

import com.google.gson.reflect.TypeToken

import app.api4.ApiResponse
import app.earn.asset.AssetSummary

class AssetSummaryResponseType: TypeToken<ApiResponse<AssetSummary>>()
