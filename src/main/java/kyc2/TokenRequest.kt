/*
 * Function object that takes a token and builds the liveness-verification call for the stored
 * model.
 */
package kyc2

import app.kyc.VerifyKycPostModel

class TokenRequest(
    private val repository: KycRepositoryImpl,
    private val model: VerifyKycPostModel
) : (String) -> Any {
    override fun invoke(token: String): Any {
        return repository.kycRepo.verifyLiveness(token, model)
    }
}
