package app.country

/** The country list the relation form reads (see country.OcrResultStore). */
typealias OcrResultStore = country.OcrResultStore
