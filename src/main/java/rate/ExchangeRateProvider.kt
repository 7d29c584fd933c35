package rate

/** The exchange rates ([exchangerate.ExchangeRateProvider]), under the name the conversion screen imports. */
typealias ExchangeRateProvider = exchangerate.ExchangeRateProvider
