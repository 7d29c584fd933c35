/*
 * Reacts to a phone-number lookup result. On success with a provider, it shows the provider's
 * image and a normal input background, and stores the provider's label and svg as the account name
 * and address. On failure with a message, it clears the icon, marks the input invalid and shows
 * the message. In every case the current accountName is then passed to the view model.
 */
package app.withdraw2

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.FormBinding
import app.main2.ViewModelResult
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity
import id.co.alrozo.wd_idr.R
import unnamed.InputFieldStyles
import withdraw3.WithdrawPulsaItemModel

/**
 * A handler for the account data, which relies on view model data.
 * It shows the provider found for the phone number, or the error message of the lookup.
 */
 internal class AccountDataHandler(
    private val activity: WithdrawPulsaAccountDetailActivity
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A value that is not a ViewModelResult throws ClassCastException here.
        val viewModelResult = result as ViewModelResult<*>
        // An isSuccess of null takes the failure branch.
        if (viewModelResult.isSuccess == true) {
            val address = viewModelResult.data as WithdrawPulsaItemModel?
            address?.let { item ->
                val provider = item.provider

                provider?.let { gateway ->
                    // update content
                    val binding = activity.binding as FormBinding
                    binding.closeIcon.visibility = View.VISIBLE
                    binding.label.visibility = View.GONE

                    // update the ui with the gateway data
                    val requestCreator = activity.lazyGateway.value?.load(gateway.svg)
                    // The image load is skipped when lazyGateway holds no value.
                    requestCreator?.into(binding.closeIcon)

                    // update other necessary info
                    binding.addressInput.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.bg_layout_wd_idr_box
                    )
                    activity.accountName = gateway.label ?: ""
                    activity.accountAddress = gateway.svg ?: ""
                }
            }
        } else {
            val error = viewModelResult.errorMessage
            error?.let { message ->
                val binding = activity.binding as FormBinding
                binding.closeIcon.setImageDrawable(null)

                InputFieldStyles.setInvalidBackground(binding.addressInput)

                binding.label.visibility = View.VISIBLE
                binding.label.text = message

                // Only the name is reset. accountAddress keeps whatever an earlier success stored.
                activity.accountName = ""
            }
        }

        // This runs even when neither branch changed anything, for example a success without a
        // provider, so the previous name is sent again.
        activity.viewModel.setAccountLabel(activity.accountName)
    }
}
