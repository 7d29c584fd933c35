package app.countryinput

/** The picked country that CountryInputListener.onSelected receives. */
typealias CountryInfo = country.CountryInfo
