/*
 * TypeToken subclass that keeps ApiResponse<ProfileResponse> at runtime so Gson can deserialize
 * the generic type.
 */
package id.co.alrozo.service.service_profile.domain.repository

import app.api4.ApiResponse
import com.google.gson.reflect.TypeToken
import user.profile.ProfileResponse

object MockProfileRepositoryImplGetAccountResp1 : TypeToken<ApiResponse<ProfileResponse>>()
