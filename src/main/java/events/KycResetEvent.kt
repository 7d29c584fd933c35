package events

/** Posted on the EventBus to drop the KYC form data the KYC screens hold (KycSingleton.kycData). */
class KycResetEvent
