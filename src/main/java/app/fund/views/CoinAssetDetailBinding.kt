package app.fund.views

/** The coin asset detail's binding, under the name its handlers import it by (Kotlin callers). */
typealias CoinAssetDetailBinding = databinding.FragmentDetailAssetProBinding
