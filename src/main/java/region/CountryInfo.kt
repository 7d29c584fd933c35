package region

/** A country of the country pickers: [country.CountryInfo]. */
typealias CountryInfo = country.CountryInfo

/** The stored country list: [country.OcrResultStore]. */
typealias OcrResultStore = country.OcrResultStore
