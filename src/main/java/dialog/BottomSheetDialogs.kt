/*
 * Builds and shows three dialogs from a given context: an info bottom sheet whose title and
 * description are picked by a key string, a network-selection bottom sheet backed by a
 * NetworkAdapter, and a plain confirmation dialog with an icon, message and action button. Each
 * method inflates its view binding, sets it as content, wires its listeners and calls show last,
 * all inside a try block that prints any exception instead of rethrowing it. The selection sheet
 * wraps the caller's listener in DismissingNetworkListener, so choosing a network closes the sheet
 * before the caller is told.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.fund.views.CheckboxDialogBinding
import app.fund.views.DialogBottomSheetHistoryTrxInfoBinding
import app.fund.views.DialogBottomSheetSelectNetworkBinding
import id.co.alrozo.R
import app.glide2.PictureLoader
import app.listeners.ActionListener
import app.status.model.GroupNetwork
import fund.pro.wallet2.NetworkAdapter

internal object BottomSheetDialogs {

    @JvmStatic
    fun showInfoSheet(context: Context, botonInfoText: String) {
        try {
            val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
            val binding = DialogBottomSheetHistoryTrxInfoBinding.inflate(layoutInflater)
            dialog.setContentView(binding.root)

            // Keys are matched exactly. "botton_info_wd" and "botton_info_wd_idr" share the
            // withdraw title, and the two deposit keys share the deposit title; any other key
            // leaves the title empty.
            binding.title.text = when (botonInfoText) {
                "botton_info_buy" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_buy_title
                )

                "botton_info_sell" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_sell_title
                )

                "botton_info_wd" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_withdraw_title
                )

                "botton_info_wd_idr" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_withdraw_title
                )

                "botton_info_deposit_idr" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_deposit_title
                )

                "botton_info_deposit" -> context.resources.getString(id.co.alrozo.fund_pro.R.string.info_total_deposit_title)

                else -> ""
            }
            // Only the IDR variants differ here. For example, "botton_info_wd_idr" gets the IDR
            // withdraw detail text while "botton_info_wd" gets the general withdraw info, and an
            // unmatched key gives an empty description.
            binding.description.text = when (botonInfoText) {
                "botton_info_buy" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_buy
                )

                "botton_info_sell" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_sell
                )

                "botton_info_wd" -> context.resources.getString(id.co.alrozo.fund_pro.R.string.info_total_withdraw)

                "botton_info_wd_idr" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.wd_idr_detail_total_withdraw_desc
                )

                "botton_info_deposit_idr" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.depo_idr_detail_total_deposit_desc
                )

                "botton_info_deposit" -> context.resources.getString(
                    id.co.alrozo.fund_pro.R.string.info_total_deposit
                )

                else -> ""
            }

            // The close icon's handler is given this dialog, and the 0 is passed to it as is.
            binding.icClose
                .setOnClickListener(
                    BottomSheetActionClickListener(dialog, 0)
                )

            dialog.show()
        } catch (e: Exception) {
            // Failures are only printed. If one happens before show, no sheet appears and the
            // caller is not told.
            e.printStackTrace()
            BottomSheetDialogs::class.simpleName
            e.message
        }
    }

    /**
     * Shows a list of networks to pick from. networks may be null and goes to the adapter
     * unchanged, and selectedNetwork is set on the adapter only after the adapter is attached to
     * the list.
     */
    fun showSelectionSheet(
        context: Context,
        networks: List<GroupNetwork>?,
        listener: NetworkAdapter.OnNetworkSelectedListener,
        selectedNetwork: String?
    ) {
        try {
            val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
            val binding = DialogBottomSheetSelectNetworkBinding.inflate(layoutInflater)
            dialog.setContentView(binding.root)

            binding.icClose
                .setOnClickListener(
                    BottomSheetDismissClickListener(dialog, true)
                )

            // The caller's listener is wrapped, so the sheet is dismissed first and the chosen
            // GroupNetwork is forwarded afterwards.
            val adapter = NetworkAdapter(
                networks,
                DismissingNetworkListener(dialog, listener)
            )
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter
            adapter.selectedNetwork = selectedNetwork
            // Unlike the confirmation dialog, this sheet can also be closed by back or by a touch
            // outside, and neither of these calls the network listener.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
            ex.message
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with the logo at logoUrl and a message built from
     * symbol and network. The action button's listener receives the binding, the dialog and the
     * caller's ActionListener.
     */
    fun showHenesisDialog(
        context: Context,
        logoUrl: String?,
        symbol: String?,
        network: String?,
        listener: ActionListener
    ) {
        try {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
            val binding = CheckboxDialogBinding.inflate(layoutInflater)
            dialog.setContentView(binding.root)

            // The window takes 90% of the screen width with a wrapped height, on a transparent
            // background.
            val width = getWidth(context)
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Create the shared loader on first use
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(context, true)
            }
            PictureLoader.instance?.pictureRequest
                ?.load(logoUrl)?.into(binding.icon)

            // The network is upper-cased for display, so "erc20" becomes "ERC20". A null symbol or
            // network goes into the format as null.
            binding.content.text = context.resources.getString(
                id.co.alrozo.fund_pro.R.string.dialog_henesis_message,
                symbol,
                network?.uppercase()
            )
            binding.actionButton.setOnClickListener(
                BindingCheckClickListener(binding, dialog, listener)
            )
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns 90% of the display width in pixels, truncated. A 1080-pixel screen gives 972, and a
     * 1081-pixel screen also gives 972 because 972.9 is truncated.
     */
    private fun getWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return (displayMetrics.widthPixels * 0.9).toInt()
    }
}
