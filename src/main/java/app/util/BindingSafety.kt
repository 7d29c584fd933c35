package app.util

import app.main2.BaseFragment

/**
 * Runs [block] on the fragment's binding; a failure (a view already gone included) is reported
 * and never reaches the caller (runSafely).
 */
inline fun <VB : androidx.viewbinding.ViewBinding> BaseFragment<VB>.interactBindingSafety(crossinline block: (VB) -> Unit) =
    runSafely { block(this) }

fun <VB : androidx.viewbinding.ViewBinding> interactBindingSafety(fragment: BaseFragment<VB>, block: (VB) -> Unit) =
    fragment.interactBindingSafety(block)

fun <VB : androidx.viewbinding.ViewBinding> runSafely(fragment: BaseFragment<VB>, block: VB.() -> Unit) = fragment.runSafely(block)
