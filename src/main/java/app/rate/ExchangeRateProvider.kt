package app.rate

/** The USD/IDR rate holder, under the name the conversion history imports it by. */
typealias ExchangeRateProvider = exchangerate.ExchangeRateProvider
