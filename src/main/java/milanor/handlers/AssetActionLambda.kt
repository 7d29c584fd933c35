/*
 * Turns a tap on the asset's trade action into one of three outcomes, chosen by the stored
 * lite/pro mode setting and the fragment's loaded asset detail. In mode 0, a lite asset opens its
 * IDR market screen directly, and a non-lite asset shows a confirmation dialog whose button hands
 * off to AssetDetailDialogLambda. In any other mode, a bottom sheet lists every market pair of the
 * asset in a grid and lets the user pick one. The lambda only reads fragment state, so assetDetail
 * must be loaded first or the call does nothing useful.
 */
package milanor.handlers

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.ActionDialog
import app.fund.views.DialogBottomAssetTradeMarketBinding
import dialog.MarketSelectListener
import app.navigation2.NavigationHelper
import database2.PrefsHelper
import toast.ToastHelper
import app.wallet.history.MarketAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import contract.MarketDetailNavigationContract
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import id.co.alrozo.fund_pro.R
import preferences.UserPreferences
import id.co.alrozo.R as Res

class AssetActionLambda(
    private val fragment: CoinAssetDetailProFragment
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        // Any exception while reading the stored settings object becomes null, so a missing or
        // corrupt entry falls back to mode 0 instead of crashing the click.
        val prefs = try {
            PrefsHelper.Builder().getObject(
                context,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            )
        } catch (_: Exception) {
            null
        }
        // A null settings object or a null mode both give 0, which puts the user on the default
        // lite/pro split below.
        val liteProMode = try {
            prefs?.liteProMode ?: 0
        } catch (_: Exception) {
            0
        }

        // When isLite is null, for example because the asset detail has not loaded yet, neither
        // inner branch runs and the tap does nothing.
        if (liteProMode == 0) {
            val isLite = fragment.assetDetail?.isLite
            if (isLite == true) {
                // Pick the IDR market of the asset
                val selectedPair = fragment.assetDetail?.pairPercent
                    ?.map { it }
                    ?.toList()
                    ?.filter { it.id?.lowercase()?.endsWith("_idr") == true }
                    ?.firstOrNull()
                // The match ignores case, so "btc_IDR" and "BTC_idr" both qualify; if no pair ends
                // with "_idr", a failure toast is shown instead of navigating.
                if (selectedPair != null) {
                    // The symbol is the pair text with every slash removed, so "BTC/IDR" becomes
                    // "BTCIDR"; a null id or pair becomes an empty string.
                    val contract = MarketDetailNavigationContract(
                        id = selectedPair.id ?: "",
                        symbol = selectedPair.pair?.replace("/", "") ?: "",
                        desc = selectedPair.pair,
                        assetName = fragment.assetDetail?.name
                    )
                    app.navigation2.NavigationHelper.navigateWithModel(
                        fragment.requireContext(),
                        contract.getDestinationClass(false),
                        contract.toJSON(),
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                } else {
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        fragment.resources.getString(R.string.failed_load),
                        104
                    )
                }
            } else if (isLite == false) {
                // The dialog has a single confirm button that runs AssetDetailDialogLambda; with
                // no dismiss or cancel listener, closing it any other way has no further effect.
                val dialog = DialogType(
                    dialogType = 1,
                    imageType = 5,
                    title = fragment.mContext.resources.getString(Res.string.general_attention),
                    text = TextType(
                        fragment.mContext.resources.getString(Res.string.dialog_transition_pro),
                        themeAttr = Res.attr.design_system_dark_graylish_blue,
                        gravity = Gravity.CENTER
                    ),
                    buttonTypes = listOf(
                        ButtonType(
                            buttonStyle = Res.style.ButtonPrimaryMatchWidth_Small,
                            title = fragment.resources.getString(R.string.button_yes),
                            buttonAction = AssetDetailDialogLambda(fragment)
                        )
                    ),
                    imageTint = 0
                )
                val actionDialog = ActionDialog().apply {
                    dialogType = dialog
                    gravity = Gravity.CENTER
                    dismissListener = null
                    cancelListener = null
                }
                // The dialog is shown through the child fragment manager, which ties it to this
                // fragment rather than to the host activity.
                actionDialog.show(fragment.childFragmentManager, "")
            }
        } else {
            // In non-zero modes the sheet only opens when assetDetail is present; the null case
            // falls through silently.
            fragment.assetDetail?.let { pro ->
                val dialogContext = fragment.requireContext()
                val name = fragment.assetDetail?.name
                val pairs = pro.pairPercent
                try {
                    // Everything from building the sheet to showing it is inside the try, so a
                    // failure here only prints the stack trace and no sheet appears.
                    val dialog = BottomSheetDialog(dialogContext, Res.style.AppBottomSheetDialogTheme)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val inflater = dialogContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val binding = DialogBottomAssetTradeMarketBinding.inflate(inflater)
                    dialog.setContentView(binding.root)
                    binding.icClose.setOnClickListener { dialog.dismiss() }
                    // The listener receives the dialog along with the asset name, which falls back
                    // to an empty string when null.
                    val marketAdapter = MarketAdapter(MarketSelectListener(dialog, name ?: "", dialogContext))
                    marketAdapter.submitList(pairs)
                    val recyclerView = binding.recyclerView
                    // Pairs are laid out two per row.
                    recyclerView.layoutManager = GridLayoutManager(dialogContext, 2)
                    recyclerView.adapter = marketAdapter
                    dialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message
                }
            }
        }
    }
}
