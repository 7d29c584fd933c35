package app.util

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import id.co.alrozo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The other names the bindings and screens give ViewFinder's child-view lookup; they all find
 * the view with the given id among the root's descendants.
 */
typealias ViewLookup = ViewFinder

typealias ViewBindingUtils = ViewFinder

fun <T : View> findChildViewById(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

fun <T : View> findChildView(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

fun <T : View> findOptionalView(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

/** ViewFinder's lookup under its short name. */
object y0_2 {
    @JvmStatic
    fun <T : View> t(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

    /** The owner's lifecycle scope (ViewFinder.lifecycleScope), as the search screen launches in it. */
    @JvmStatic
    fun B(owner: LifecycleOwner): LifecycleScopeHandle = ViewFinder.lifecycleScope(owner)
}

/** ViewFinder's lookup plus the click and launch helpers the withdraw and account screens use. */
object ViewUtils {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun setSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setSafeClickListener(onSafeClick)

    /** The theme colour of [attr], as Context.resolveThemeColor gives it. */
    @JvmStatic
    fun getColorFromAttr(attr: Int, context: Context): Int = context.resolveThemeColor(attr)

    @JvmStatic
    fun setOnSingleClickListener(view: View, onSafeClick: (View) -> Unit) = view.setSafeClickListener(onSafeClick)

    @JvmStatic
    fun launchWhenStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        ViewFinder.lifecycleScope(owner).launchWhenStarted(block)

    /**
     * Runs [block] (a collector of the screen's flows) in the owner's lifecycle scope while the
     * owner is at least started; it is cancelled on stop and started again on the next start.
     */
    @JvmStatic
    fun collectOnLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        ViewFinder.lifecycleScope(owner).scope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}

/** The lookups, scopes and styleable arrays the bindings and custom views read under this name. */
object AppConstants {
    @JvmField
    val countdownTimerViewStyleable: IntArray = R.styleable.CountdownTimerView

    @JvmField
    val timerButtonStyleable: IntArray = R.styleable.TimerButton

    @JvmField
    val quickBuyGuideStyleable: IntArray = R.styleable.QuickBuyGuide

    @JvmStatic
    fun <T : View> findViewById(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

    /** Like findViewById, for the views a binding cannot do without: null stays null for the caller to report. */
    @JvmStatic
    fun <T : View> findRequiredView(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleScopeHandle = ViewFinder.lifecycleScope(owner)

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleScopeHandle = ViewFinder.lifecycleScope(owner)

    @JvmStatic
    fun encodeEmail(email: String?): String = ViewFinder.encodeEmail(email)
}

typealias BindingUtils = ViewFinder

/** Click helpers as the internal settings screens call them. */
object ClickUtils {
    /** Clicks within a second of the last handled one are dropped (setSafeClickListener). */
    @JvmStatic
    fun setOnClick(view: View, onClick: (View) -> Unit) = view.setSafeClickListener(onClick)
}
