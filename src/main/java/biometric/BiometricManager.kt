package biometric

/** The pro trade form's maths, under the name the total-to-amount step imports it by: [calc.TradeCalculator]. */
typealias BiometricManager = calc.TradeCalculator
