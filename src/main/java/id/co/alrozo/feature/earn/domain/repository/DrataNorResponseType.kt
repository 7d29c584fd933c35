/*
 * Gives Gson the full generic type ApiResponse<StakingRewardResponse> for deserialization.
 */
package id.co.alrozo.feature.earn.domain.repository

import com.google.gson.reflect.TypeToken

import app.api4.ApiResponse
import data.stakingreward.StakingRewardResponse

class DrataNorResponseType: TypeToken<ApiResponse<StakingRewardResponse>>()
