package app.util

import app.main2.BaseFragment

/**
 * Runs [block] on the fragment's binding; a failure (a view already gone included) is reported
 * and never reaches the caller (runSafely).
 */
inline fun <VB : o3.a_2> BaseFragment<VB>.interactBindingSafety(crossinline block: (VB) -> Unit) =
    runSafely { block(this) }

fun <VB : o3.a_2> interactBindingSafety(fragment: BaseFragment<VB>, block: (VB) -> Unit) =
    fragment.interactBindingSafety(block)

fun <VB : o3.a_2> runSafely(fragment: BaseFragment<VB>, block: VB.() -> Unit) = fragment.runSafely(block)
