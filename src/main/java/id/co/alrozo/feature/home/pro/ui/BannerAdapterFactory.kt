/*
 * Singleton factory that builds a new BannerAdapter on every call.
 */
package id.co.alrozo.feature.home.pro.ui

import app.coin.BannerAdapter

object BannerAdapterFactory : () -> BannerAdapter {
    override fun invoke() = BannerAdapter()
}
