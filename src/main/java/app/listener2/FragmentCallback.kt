/*
 * Declares three calls: show a message, set a fragment's visibility, and register a
 * DialogActionCallback.
 */
package app.listener2

import androidx.fragment.app.Fragment

interface FragmentCallback {
    fun showMessage(msg: String)
    fun setFragmentVisible(fragment: Fragment, visible: Boolean)
    fun setListener(listener: DialogActionCallback)
}
