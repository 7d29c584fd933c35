package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog3.AppHelper

/**
 * Lifecycle scopes and small text helpers the screens import one by one from app.util. The scopes
 * are ViewFinder's LifecycleScopeHandle; the text helpers hand on to the helpers that do the work.
 */
fun lifecycleScope(owner: LifecycleOwner): LifecycleScopeHandle = ViewFinder.lifecycleScope(owner)

fun LifecycleOwner.scopeOf(): LifecycleScopeHandle = ViewFinder.lifecycleScope(this)

fun LifecycleOwner.uiScope(): LifecycleScopeHandle = ViewFinder.lifecycleScope(this)

/** The scope of the owner's lifecycle, as the referral screen calls it. */
val LifecycleOwner.program: LifecycleScopeHandle
    get() = ViewFinder.lifecycleScope(this)

/** The scope of the fragment's view: cancelled when the view is destroyed. */
val Fragment.viewScope: LifecycleScopeHandle
    get() = LifecycleScopeHandle(viewLifecycleOwner.lifecycleScope)

fun String?.isValidUrl(): Boolean = ViewFinder.isValidUrl(this)

fun String?.toAnalyticsId(): String = ViewFinder.toUserId(this)

/** The amount in rupiah with dot grouping ("1234567" gives "1.234.567"), after [prefix] if given. */
fun String?.formatIdr(prefix: String?): String = (prefix ?: "") + AppHelper.formatIdrNumber(this)

fun filterListByQuery(s: String?, list: List<Any?>): List<Any?> = CommonHelpers.filterListByQuery(s, list)

/** CommonHelpers' screen helpers as the screens import them one by one. */
fun Context.openHelpPage(url: String?, callback: ResultCallback?) = CommonHelpers.openHelpPage(this, url, callback)

fun showFailedLoadPageDialog(context: Context, manager: FragmentManager, onTry: () -> Unit, onClose: () -> Unit) =
    CommonHelpers.showFailedLoadPageDialog(context, manager, onTry, onClose)

fun showLimitWithdrawUpgradeDialog(context: Context, manager: FragmentManager, feedback: String?) =
    CommonHelpers.showLimitWithdrawUpgradeDialog(context, manager, feedback)

fun Context.markDepositProGuidanceShown() = CommonHelpers.markDepositProGuidanceShown(this)
