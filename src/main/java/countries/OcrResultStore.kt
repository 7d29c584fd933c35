package countries

/** The country list, under the name these screens import. */
typealias OcrResultStore = country.OcrResultStore
