/*
 * Opens chat with the fragment's context; requireContext throws when detached.
 */
package id.co.alrozo.feature.home.lite.ui

import chat.startChat

class ShowContextAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        startChat(context)
    }
}
