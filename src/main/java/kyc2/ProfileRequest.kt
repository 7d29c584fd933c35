package kyc2

class ProfileRequest(private val repository: KycRepositoryImpl) : (String) -> Any {
    /**
     * The token argument is ignored, because getRelatives takes no parameters.
     */
    override fun invoke(token: String): Any {
        return repository.kycRepo.getRelatives()
    }
}
