package app.withdraw2

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.main2.BaseActivity2
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawMethodItemModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawAccountDetailActivity
import id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list.ManageWithdrawAccountListActivity
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity
import database2.PrefsHelper
import toast.ToastHelper

/**
 * Handles activity results for three hosts, chosen by resultType: 0 for the account detail screen,
 * 1 for the managed account list, and any other value for the method item screen. Each branch
 * casts host to its expected activity, so resultType must match the host or a ClassCastException
 * is thrown. Results other than RESULT_OK are ignored in every branch.
 */
class WithdrawResultHandler(
    private val host: BaseActivity2<*>,
    private val resultType: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            // For type 0, the chosen method arrives as the Serializable extra "method_item". The
            // cast is non-null, so an OK result without that extra throws.
            0 -> {
                val activity = host as WithdrawAccountDetailActivity
                if (result.resultCode == RESULT_OK) {
                    val methodModel =
                        result.data?.getSerializableExtra("method_item") as WithdrawMethodItemModel
                    // A new model built from id, title, logo and account id rules only.
                    activity.paymentMethod = WithdrawMethodItemModel(
                        id = methodModel.id,
                        title = methodModel.title,
                        logoSvg = methodModel.logoSvg,
                        accountIdRules = methodModel.accountIdRules
                    )
                    activity.bindAttentionInfo()
                }
            }

            // For type 1, the handler reads the key_account and key_message extras set by
            // PulsaStateObserver. It replaces the matching account, resubmits the list, refreshes
            // the stored primary account when it matches, and toasts the message.
            1 -> {
                val activity = host as ManageWithdrawAccountListActivity

                if (result.resultCode == RESULT_OK) {
                    val model = result.data?.getParcelableExtra<WithdrawAccountModel>(
                        "key_account"
                    )
                    val message: String = result.data?.getStringExtra(
                        "key_message"
                    ) ?: ""
                    if (model != null) {
                        var index: Int = -1
                        // This is a linear search for the first account with the same
                        // withdrawAccountId. For example, ids [a, b, c] and model id b give index
                        // 1.
                        for ((rvIndex, account) in activity.accounts.withIndex()) {
                            if (account.withdrawAccountId == model.withdrawAccountId) {
                                index = rvIndex
                                break
                            }
                        }
                        activity.accounts[index] = model
                        activity.adapter.submitList(activity.accounts)
                        val context = activity.context
                        if (context != null) {
                            val primaryAccount = PrefsHelper.Prefs.read(
                                context,
                                WithdrawAccountModel::class.java,
                                "primary_wd_account",
                                decryptedStoreName = "shared_primary_wd_account"
                            )
                            // The stored primary account is overwritten only when the edited
                            // account is that primary one, which keeps the stored copy in step
                            // with the list.
                            if (model.withdrawAccountId == primaryAccount?.withdrawAccountId)
                                PrefsHelper.Prefs.put(
                                    context,
                                    "primary_wd_account",
                                    model,
                                    "shared_primary_wd_account",
                                    null
                                )
                            // A missing key_message defaults to "", and the toast is shown either
                            // way.
                            ToastHelper.showToast(context, message, 101)
                        }
                    }
                }
            }

            else -> {
                // For any other type, add_account_success is forwarded to this activity's own
                // caller, defaulting to false when the extra is missing, and the activity then
                // closes.
                val activity = host as WithdrawMethodItemActivity
                if (result.resultCode == RESULT_OK) {
                    activity.setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "add_account_success",
                            result.data?.extras?.getBoolean("add_account_success", false)
                        )
                    )
                    activity.finish()
                }
            }
        }
    }

}
