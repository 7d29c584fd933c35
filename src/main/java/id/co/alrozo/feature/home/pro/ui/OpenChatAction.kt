/*
 * Starts chat with the fragment's context; requireContext throws if the fragment is detached.
 */
package id.co.alrozo.feature.home.pro.ui

import app.chat.startChat

class OpenChatAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = startChat(fragment.requireContext())
}
