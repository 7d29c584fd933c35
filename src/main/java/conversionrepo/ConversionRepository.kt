package conversionrepo

/** The conversion form's repository: [conversion.ConversionDataSource] under the name its factory takes. */
typealias ConversionRepository = conversion.ConversionDataSource
