/*
 * Singleton producer that creates a new ShowcaseChain on every call.
 */
package id.co.alrozo.feature.home.lite.ui

import showcase.ShowcaseChain

object FragmentViewModelProvider : Function0<ShowcaseChain> {

    override fun invoke(): ShowcaseChain = ShowcaseChain()
}
