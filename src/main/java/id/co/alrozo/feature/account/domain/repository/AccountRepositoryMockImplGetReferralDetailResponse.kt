/*
 * A Gson TypeToken that keeps the generic type ApiResponse<ReferralDetail> for deserialization.
 */
package id.co.alrozo.feature.account.domain.repository

import com.google.gson.reflect.TypeToken
import referral.ReferralDetail
import app.api4.ApiResponse

class AccountRepositoryMockImplGetReferralDetailResponse : TypeToken<ApiResponse<ReferralDetail>>()
