package app.liveness5

/**
 * Passes exchangeId to profileRepo.updateFcmToken along with fixed extra arguments.
 */
class ExchangeLookupFunction(private val service: LivenessService) : (String?) -> Any? {
    override fun invoke(exchangeId: String?): Any? {
        return service.profileRepo.updateFcmToken(exchangeId, "", "exchange", "android")
    }
}
