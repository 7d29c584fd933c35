package mockdata

/** The same thing as [app.mock.assets.MockAssetReader], under the name this package's callers use. */
typealias MockAssetReader = app.mock.assets.MockAssetReader
