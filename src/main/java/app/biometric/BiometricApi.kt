/*
 * Retrofit declarations for three form-encoded POST calls to the biometric endpoints: requesting a
 * challenge, registering a public key and removing it. Each call carries the "key" header and
 * returns an unexecuted Call of ApiResponse.
 */
package app.biometric

import app.api4.ApiResponse
import app.biometric2.ChallengeResponse
import app.biometric2.RegisterBiometricResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.FieldMap
import retrofit2.http.Header

interface BiometricApi {
    @POST(value = "biometric/challenge")
    @FormUrlEncoded
    fun requestBiometricChallenge(@Header("key") key: String, @Field("type") type: String, @Header("nonce") nonce: String?): Call<ApiResponse<ChallengeResponse>>

    /**
     * Registration sends pin, public key, verdict signature and signed data as form fields, and
     * formParams adds any extra pairs to that same form.
     */
    @POST(value = "biometric/register")
    @FormUrlEncoded
    fun registerBiometric(@Header("key") key: String, @Header("nonce") nonce: String, @Field("pin") pin: String, @FieldMap formParams: Map<String, String>, @Field("biometric_publickey") publicKey: String, @Field("verdict_sign") verdictSign: String, @Field("signed_data") signedData: String): Call<ApiResponse<RegisterBiometricResponse>>

    /**
     * Removal sends its nonce under the header "nonce-challenge" instead of "nonce", and its
     * response has no body type.
     */
    @POST(value = "biometric/remove")
    @FormUrlEncoded
    fun removeBiometric(@Header("key") key: String, @Header("nonce-challenge") challengeNonce: String, @Field("signed_data") signedData: String): Call<ApiResponse<Void>>
}
