package fundmodel

/** One asset of the fund (wallet) list, as the coin asset detail keeps the one it shows: app.status.model.Asset. */
typealias FundAsset = app.status.model.Asset
