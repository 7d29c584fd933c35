package app.country

/** The picked country of the phone-number inputs (CountryInputListener.onSelected). */
typealias CountryInfo = country.CountryInfo
