package app.util

import app.main2.BaseFragment

/**
 * Runs [block] on the fragment's binding; a failure (a view already gone included) is reported
 * and never reaches the caller (runSafely).
 */
inline fun <VB : androidx.viewbinding.ViewBinding, B : VB> BaseFragment<VB>.interactBindingSafety(crossinline block: (B) -> Unit) =
    runSafely<VB, B> { block(this) }

@JvmName("interactBindingSafetyOf")
fun <VB : androidx.viewbinding.ViewBinding> interactBindingSafety(fragment: BaseFragment<VB>, block: (VB) -> Unit) =
    fragment.interactBindingSafety(block)

fun <VB : androidx.viewbinding.ViewBinding> runSafely(fragment: BaseFragment<VB>, block: VB.() -> Unit) = fragment.runSafely(block)
