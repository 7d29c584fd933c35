package app.obvebex

import app.status.model.Asset as AssetCoin

// Custom comparator to ensure BTC stays at top of the list
class BtcFirstComparator : Comparator<AssetCoin> {
    override fun compare(o1: AssetCoin, o2: AssetCoin): Int {
        // The arguments are swapped so that true sorts first. All non-BTC items compare equal, so
        // a stable sort keeps their order.
        return compareValues(
            o2.displayName == "btc",
            o1.displayName == "btc"
        )
    }
}
