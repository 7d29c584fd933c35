package app.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import app.fund.views.DialogBottomSheetSelectMethodWdBinding
import app.fund.views.DialogBottomSheetSelectNetworkBinding
import app.listeners.ActionListener
import app.listeners.LifecycleListener
import app.status.model.GroupNetwork
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.alrozo.R
import wd.coin.adapter.NetworkListAdapter

/** The bottom sheets of the coin withdrawal screens. */
object BottomSheetDialogs {

    /**
     * Lists [networks] with a check on [selectedNetworkId]. Picking one closes the sheet and hands
     * it to [listener]; the close icon closes it and calls [closeListener]. When [cancelable] is
     * false, back and outside touches leave the sheet open, so a network or the close icon must be
     * chosen.
     */
    fun showNetworkPicker(
        context: Context,
        networks: List<GroupNetwork>?,
        listener: NetworkListAdapter.NetworkSelectListener,
        closeListener: ActionListener?,
        selectedNetworkId: String?,
        cancelable: Boolean
    ) {
        try {
            val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val binding = DialogBottomSheetSelectNetworkBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(binding.root)
            binding.icClose.setOnClickListener {
                dialog.dismiss()
                closeListener?.onAction()
            }
            // A pick closes the sheet first, then goes on to the listener.
            val adapter = NetworkListAdapter(networks, object : NetworkPicker.NetworkPickListener {
                override fun onNetworkSelected(network: GroupNetwork) {
                    dialog.dismiss()
                    listener.onNetworkSelected(network)
                }
            })
            adapter.selectedNetwork = selectedNetworkId
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Asks how to withdraw: to a username ([LifecycleListener.onStart]) or to an address
     * ([LifecycleListener.onStop]). Each choice closes the sheet first.
     */
    fun show(context: Context, listener: LifecycleListener) {
        try {
            val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val binding = DialogBottomSheetSelectMethodWdBinding.inflate(LayoutInflater.from(context))
            binding.icClose.setOnClickListener { dialog.dismiss() }
            binding.methodUsernameLayout.setOnClickListener {
                dialog.dismiss()
                listener.onStart()
            }
            binding.methodAddressLayout.setOnClickListener {
                dialog.dismiss()
                listener.onStop()
            }
            dialog.setContentView(binding.root)
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
