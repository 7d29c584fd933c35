package app.config

/** The blocked-country answer of getBlockedCountries, read by CountryFetchCallback. */
typealias BlockedCountryList = location.CountryResponse
