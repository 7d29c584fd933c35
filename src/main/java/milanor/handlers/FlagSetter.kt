/*
 * Stores the value passed by RecentTrxFilter.filterRecent in the fragment's isImageNotChecked; the
 * argument must be a Boolean.
 */
package milanor.handlers

import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import kotlin.jvm.internal.Lambda

class FlagSetter(private val fragment: CoinAssetDetailProFragment) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val isImage = p1 as Boolean

        fragment.isImageNotChecked = isImage
    }
}
