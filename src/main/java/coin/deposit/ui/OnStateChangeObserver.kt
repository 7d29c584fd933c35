/*
 * Maps each deposit-state result to the screen, and Empty shows progress. Success refreshes the
 * activity, shows the address for the selected network and binds the DepositConfig through
 * DepositInfoBinder. It then uses coinInfo.henesisStatus to choose between the henesis sheet, the
 * popup notice or nothing. Failure refreshes and shows a cancelable failure dialog with try-again
 * and close buttons, and any other result only refreshes.
 */
package coin.deposit.ui

import android.view.Gravity
import app.api4.ApiResult
import app.dialog.ActionDialog
import app.wallet.DepositConfig
import app.util.runIfAttached
import dialog.BottomSheetDialogs
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class OnStateChangeObserver(private val fragment: TaldaToProFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success<*> -> {
                fragment.refreshActivity()
                fragment.setAddress(fragment.address, fragment.selectedNetwork)
                // The cast throws if a Success carries anything but a DepositConfig.
                fragment.runIfAttached(DepositInfoBinder(fragment, result.data as DepositConfig))

                val henesisStatus = fragment.coinInfo?.henesisStatus
                fragment.runIfAttached {
                    if (henesisStatus != null) {
                        // A type of "none", in any letter case, applies to the whole coin. When
                        // its value is true, the henesis sheet appears and its
                        // ShowNetworkDialogAction then shows the popup notice; when false, the
                        // popup notice is shown at once. Any other type is decided per network
                        // below.
                        if (henesisStatus.type.equals("none", ignoreCase = true)) {
                            if (henesisStatus.value) {
                                BottomSheetDialogs.showHenesisDialog(
                                    fragment.requireContext(),
                                    fragment.coinImageUrl,
                                    fragment.coinFullName,
                                    fragment.coinDisplayName,
                                    ShowNetworkDialogAction(fragment)
                                )
                            } else {
                                val henesisStatus = fragment.coinInfo?.popupNotice

                                fragment.runIfAttached {
                                    showGroupNetworkDialog(henesisStatus, fragment)
                                }


                            }
                        } else {
                            // Only entries whose id equals selectedNetworkId and whose value is
                            // true show the sheet. With networks A=false and B=true, selecting B
                            // shows it once, while selecting A shows nothing, not even the popup
                            // notice. Duplicate matching ids would each show their own sheet.
                            for (networkItem in henesisStatus.networks) {
                                if (networkItem.id == fragment.selectedNetworkId) {
                                    if (networkItem.value) {
                                        BottomSheetDialogs.showHenesisDialog(
                                            fragment.requireContext(),
                                            fragment.coinImageUrl,
                                            fragment.coinFullName,
                                            fragment.coinDisplayName,
                                            ShowSecondNetworkDialogAction(fragment)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // With no henesisStatus at all, the popup notice is shown directly.
                        val henesisStatus = fragment.coinInfo?.popupNotice
                        fragment.runIfAttached {
                            showGroupNetworkDialog(henesisStatus, fragment)
                        }
                    }
                }
            }

            is ApiResult.Failure<*> -> {
                // The activity is refreshed before the dialog is built, as on every other result
                // except Empty.
                fragment.refreshActivity()

                val listQuotes = ArrayList<Any>()
                val listNews = ArrayList<Any>()

                val title = fragment.mContext.resources.getString(R.string.wallet_failed_load_page_title)
                val description = fragment.mContext.resources.getString(R.string.wallet_failed_load_page_desc)

                val descText = TextType(
                    text = description,
                    textColor = R.attr.design_system_dark_graylish_blue,
                    alignment = Gravity.CENTER
                )

                // Try again calls requestDeposit again through WalletRefreshListener, and close
                // finishes the activity through FinishActivityListener.
                val buttonList = listOf(
                    ButtonType(
                        R.style.ButtonPrimaryMatchWidth_Small,
                        fragment.mContext.resources.getString(R.string.wallet_failed_load_page_button_try_again),
                        WalletRefreshListener(fragment)
                    ),
                    ButtonType(R.style.ButtonMediumWhiteMatchWidth,
                        fragment.mContext.resources.getString(R.string.wallet_failed_load_page_button_close),
                        FinishActivityListener(fragment)
                    )
                )
                // isCancelable lets the user dismiss the dialog without pressing either button.
                val dialogType =
                    DialogType(
                        type = 1,
                        imageType = 5,
                        isCancelable = true,
                        title = title,
                        description = descText,
                        buttons = buttonList,
                        buttonOrientation = 0
                    )

                val actionDialog = ActionDialog()
                actionDialog.dialogType = dialogType
                actionDialog.gravity = Gravity.CENTER
                // No dismiss or action listeners are set, so only the two buttons' listeners
                // react.
                actionDialog.onDismissListener = null
                actionDialog.onActionClick = null

                val tag = ""
                // The dialog is shown on childFragmentManager, so it is tied to this fragment's
                // lifecycle.
                actionDialog.show(fragment.childFragmentManager, tag)
            }

            else -> fragment.refreshActivity()

        }
    }


}
