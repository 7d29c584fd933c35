package app.status.model

/** An asset's details as the wallet, deposit and withdraw screens take them: AssetDetailModel. */
typealias AssetDetail = AssetDetailModel
