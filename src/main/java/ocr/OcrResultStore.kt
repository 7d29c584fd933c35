package ocr

/** The same thing as [country.OcrResultStore], under the name this package's callers use. */
typealias OcrResultStore = country.OcrResultStore
