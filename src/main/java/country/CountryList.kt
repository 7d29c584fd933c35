package country

/** The country list under the name the create-account screen reads it by (CountryList.countries). */
typealias CountryList = OcrResultStore
