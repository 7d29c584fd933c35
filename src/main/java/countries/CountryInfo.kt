package countries

/** The country pickers' country, under the name these screens import. */
typealias CountryInfo = country.CountryInfo
