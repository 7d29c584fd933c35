package app.dca.model

/** The DCA payment options reply under the name the dashboard reads it by; one class with [DcaPaymentMethodResponse]. */
typealias DcaPaymentOptionsResponse = DcaPaymentMethodResponse
