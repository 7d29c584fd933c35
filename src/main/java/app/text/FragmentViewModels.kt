package app.text

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import account.unlock.VerificationListener
import account.unlock.VerifyUnlockAccountLiveness
import kotlin.reflect.KClass

/**
 * Process-wide screen state shared between screens: the OTP request counters the verification
 * screens send with each request (and reset when a flow starts), the US-stock order a list
 * screen hands to the order screen, the unlock-account verification a locked account must pass
 * before a money action, and activity-scoped view models for fragments.
 */
object FragmentViewModels {

    /** The US-stock search page: page 1 of the demo pager, which step 1 of the demo opens. */
    const val SEARCH = 1

    /** OTP requests made in the current verification flow. */
    @JvmField
    var requestCount: Int = 0

    /** OTP requests made from the OTP option screen. */
    @JvmField
    var otpCounter: Int = 0

    @JvmField
    var counter: Int = 0

    @JvmField
    var flag: Int = 0

    @JvmField
    var initialFlag: Int = 0

    @JvmField
    var retryCount: Int = 0

    /** The side ("buy" or "sell") the order screen opens on next. */
    @JvmField
    var pendingTab: String? = null

    /** The order side chosen on the market sheet: the tab the order screen opens on. */
    var selectedOrderSide: String?
        get() = pendingTab
        set(value) {
            pendingTab = value
        }

    /** The symbol the order screen selects next. */
    @JvmField
    var pendingSymbol: String? = null

    /** The symbol picked in a market list: the one the order screen selects. */
    var selectedSymbol: String?
        get() = pendingSymbol
        set(value) {
            pendingSymbol = value
        }

    /**
     * Shows the account's KYC/unlock status and runs [listener] once the account may go on;
     * [onDismiss] runs when the dialog is closed without that.
     */
    @JvmStatic
    @JvmOverloads
    fun startVerification(
        verifier: VerifyUnlockAccountLiveness,
        context: Context,
        fragmentManager: FragmentManager,
        listener: VerificationListener,
        isCache: Boolean = false,
        onDismiss: () -> Unit = {}
    ) = verifier.startVerification(context, fragmentManager, listener, isCache, onDismiss)

    @JvmStatic
    @JvmOverloads
    fun checkVerification(
        verifier: VerifyUnlockAccountLiveness,
        context: Context,
        fragmentManager: FragmentManager,
        listener: VerificationListener,
        isCache: Boolean = false,
        onDismiss: () -> Unit = {}
    ) = verifier.startVerification(context, fragmentManager, listener, isCache, onDismiss)

    @JvmStatic
    @JvmOverloads
    fun launchVerification(
        verifier: VerifyUnlockAccountLiveness,
        context: Context,
        fragmentManager: FragmentManager,
        listener: VerificationListener,
        isCache: Boolean = false,
        onDismiss: () -> Unit = {}
    ) = verifier.startVerification(context, fragmentManager, listener, isCache, onDismiss)

    @JvmStatic
    @JvmOverloads
    fun startUnlockVerification(
        verifier: VerifyUnlockAccountLiveness,
        context: Context,
        fragmentManager: FragmentManager,
        listener: VerificationListener,
        isCache: Boolean = false,
        onDismiss: () -> Unit = {}
    ) = verifier.startVerification(context, fragmentManager, listener, isCache, onDismiss)

    /** A view model of [fragment] kept in the store [storeProducer] gives, made by [factoryProducer]. */
    fun <VM : ViewModel> createViewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory
    ): Lazy<VM> = fragment.createViewModelLazy(viewModelClass, storeProducer, factoryProducer = factoryProducer)

    fun <VM : ViewModel> createLazyViewModel(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory
    ): Lazy<VM> = createViewModelLazy(fragment, viewModelClass, storeProducer, factoryProducer)
}
