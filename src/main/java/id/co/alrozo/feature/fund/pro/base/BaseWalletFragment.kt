package id.co.alrozo.feature.fund.pro.base

import android.content.Context
import app.main2.BaseActivity2
import app.main2.BaseFragment
import app.listener2.FragmentCallback
import androidx.viewbinding.ViewBinding

abstract class BaseWalletFragment<viewBinding : androidx.viewbinding.ViewBinding> : BaseFragment<viewBinding>() {

    var interactionListener: FragmentCallback? = null

    /** The context of the host this fragment is attached to; throws when it is not attached. */
    fun requireFragmentContext(): Context = requireContext()
    open fun getScreenName2(): String = getPageTitle()

    /** The screen's title under the name the asset detail screens give it; [getScreenName2] reads it. */
    open fun getPageTitle(): String = ""

    /**
     * The host must implement FragmentCallback or attaching throws. hostContext is set only when
     * the host is a BaseActivity2.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity2<*>) {
            hostContext = context
        }

        if (context is FragmentCallback) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement FragmentInteractio interface")
        }
    }

    override fun onResume() {
        super.onResume()
        interactionListener?.showMessage(getScreenName2())
    }

    /**
     * Final so subclasses cannot skip dropping the host reference. onResume uses a safe call for
     * this reason.
     */
    final override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }
}
