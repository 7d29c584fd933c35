package adapter

import app.earn.asset.Asset

// Orders assets by their numeric priority; missing or non-numeric priorities count as 0
class RankComparator : Comparator<Asset?> {
    override fun compare(o1: Asset?, o2: Asset?): Int {
        val rank1 = o1?.priority?.toIntOrNull() ?: 0
        val rank2 = o2?.priority?.toIntOrNull() ?: 0
        // Ascending order, so "1" comes before "2", and negative priorities come before missing
        // ones.
        return compareValues(rank1, rank2)
    }
}
