package kyc.main

/** Posted when a user who is not logged in taps buy or sell in the US-stock demo. */
class LoginRequiredEvent
