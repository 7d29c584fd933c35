package app.rates

/** The USD/IDR rate holder, under the name the conversion form imports it by. */
typealias ExchangeRateProvider = exchangerate.ExchangeRateProvider
