package exchange

/** The conversion rate holder under the name the conversion result screen imports. */
typealias ExchangeRateProvider = exchangerate.ExchangeRateProvider
