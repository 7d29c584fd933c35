package app.util

import android.content.Context
import app.api4.ApiResponse
import app.background.ApiClientFactory
import app.profile2.ProfileApi
import app.signin.SignInRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The logout calls of [CommonHelpers.forceLogoutV3]: each call gets the stored account key and
 * reports whether the server answered with success.
 */
class LogoutRepository(val context: Context) {

    val profileApi: ProfileApi by lazy {
        ApiClientFactory.createRetrofit(context).create(ProfileApi::class.java)
    }

    /** Runs the calls; the repository is its own executor. */
    val requestExecutor: LogoutRepository get() = this

    fun execute(call: (String) -> Call<ApiResponse<Void?>>, onDone: (Boolean) -> Unit) {
        val key = SignInRepository.getAccountData(context) ?: ""
        call(key).enqueue(object : Callback<ApiResponse<Void?>> {
            override fun onResponse(call: Call<ApiResponse<Void?>>, response: Response<ApiResponse<Void?>>) {
                onDone(response.isSuccessful && response.body()?.success == true)
            }

            override fun onFailure(call: Call<ApiResponse<Void?>>, t: Throwable) {
                onDone(false)
            }
        })
    }
}

/** Clears this device's push token on the server (an empty fcm_token). */
class DeleteDeviceTokenCall(private val repository: LogoutRepository) : (String) -> Call<ApiResponse<Void?>> {
    override fun invoke(key: String): Call<ApiResponse<Void?>> =
        repository.profileApi.updateFcmToken(key, "", "exchange", "android")
}

/** Ends the session on the server. */
class SignOutCall(private val repository: LogoutRepository) : (String) -> Call<ApiResponse<Void?>> {
    override fun invoke(key: String): Call<ApiResponse<Void?>> = repository.profileApi.logout(key)
}
