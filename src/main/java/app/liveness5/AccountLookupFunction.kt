package app.liveness5

/**
 * Function wrapper over profileRepo.getAccount; the id passes through unchanged.
 */
class AccountLookupFunction(private val service: LivenessService) : (String) -> Any? {
    override fun invoke(id: String): Any? {
        return service.profileRepo.getAccount(id)
    }

}
