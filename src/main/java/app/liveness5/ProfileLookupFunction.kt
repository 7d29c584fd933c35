package app.liveness5

/**
 * Returns profileRepo.logout for the given account ID.
 */
class ProfileLookupFunction(private val service: LivenessService) : (String) -> Any? {
    override fun invoke(accountId: String): Any? {
        return service.profileRepo.logout(accountId)
    }
}
