/*
 * Base fragment that inflates a subclass's view binding in onCreateView, stores it along with the
 * context, and clears it in onDestroyView, so binding is non-null only while the view exists.
 */
package app.chart3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding> : Fragment() {
    var binding: VB? = null
    /**
     * Because this is lateinit, reading it or calling getAppContext before onCreateView throws.
     */
    lateinit var mContext: Context

    fun getAppContext(): Context {
        return mContext
    }

    abstract fun createBinding(): VB

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = requireContext()
        binding = createBinding()
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
