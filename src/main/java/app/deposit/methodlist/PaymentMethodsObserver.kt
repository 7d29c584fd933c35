/*
 * Turns each payment-methods result into screen state. A loading result toggles the indicator and
 * swipe-refresh, a success rebuilds the whole method list from the response, and an error is shown
 * as a toast. The list has one category view per group, each holding one detail view per method.
 * Each detail view gets badges and an enabled state from the method's flags, and a shared
 * PaymentMethodClickListener handles taps.
 */
package app.deposit.methodlist

import app.deposit.adapter.ClickDispatcher
import android.graphics.Color
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.main2.ViewModelResult
import app.ui.binding2.PaymentMethodsBinding
import app.dca.model.DepositMethodResponse
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.PaymentMethodDetailView
import id.co.alrozo.feature.wallet_idr.ui.component.paymentmethod.PaymentMethodListView
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import kotlin.jvm.internal.Lambda
import utils.runIfAlive

class PaymentMethodsObserver(private val activity: DepositMethodListActivity) : Lambda<Unit>(1), Function1<Any?, Unit> {
        override fun invoke(result: Any?) {
            // The value must be a ViewModelResult; any other type fails this cast with a
            // ClassCastException.
            val pmResult = result as ViewModelResult<DepositMethodResponse>

            // Only true counts as loading; false or null hides the indicator and stops the
            // swipe-refresh spinner.
            if (pmResult.isLoading == true) {
                activity.showLoading(true)
            } else {
                activity.dismissLoading()
                (activity.binding!! as PaymentMethodsBinding).swipeRefresh.isRefreshing = false
            }

            // An error toast needs errorMessage to be set; the loading post leaves it null, so it
            // never produces one.
            if (pmResult.isSuccess == true) {
                // Build payment methods list
                val response = pmResult.data
                if (response != null) {
                    populatePaymentMethods(response)
                }
            } else {
                // Show error message
                pmResult.errorMessage?.let { msg ->
                    activity.runIfAlive(ShowMessageAction(activity, msg))
                }
            }
        }

        private fun populatePaymentMethods(response: DepositMethodResponse) {
            val activity = this.activity

            val listView = (activity.binding!! as PaymentMethodsBinding).paymentMethods
            val paymentMethodList = response.depositMethodList
            val clickListener = PaymentMethodClickListener(activity)

            // Old category views are removed first, so a reload replaces the list instead of
            // appending a second copy.
            listView.binding.header.removeAllViews()

            for (category in paymentMethodList) {
                val paymentListView = PaymentMethodListView(listView.context)
                paymentListView.binding.textView.text = category.title

                for (detail in category.depositMethodDetails) {
                    val view = PaymentMethodDetailView(paymentListView.context)
                    val svg = detail.image
                    // Null or empty image sources leave the icon unset.
                    if (!svg.isNullOrEmpty()) {
                        view.requestBuilder?.load(detail.image)?.into(view.binding.iconImage)
                    }
                    detail.title?.let { view.binding.title.text = it }

                    // Badges follow a precedence: maintenance hides the new badge and dims the
                    // icon to 40% opacity, and otherwise the new badge wins. Only when neither
                    // applies can an open-deposit method with a customLabel show its label.
                    if (detail.isMaintenance) {
                        view.binding.badge.visibility = View.VISIBLE
                        view.binding.newBadge.visibility = View.GONE
                        view.binding.iconImage.alpha = 0.4f
                    } else {
                        view.binding.badge.visibility = View.GONE
                        if (detail.isNewMethod) {
                            view.binding.newBadge.visibility = View.VISIBLE
                        } else {
                            view.binding.newBadge.visibility = View.GONE
                            val customLabel = detail.customLabel
                            if (customLabel != null && detail.isOpenDeposit) {
                                view.binding.label.visibility = View.VISIBLE
                                view.binding.label.text = customLabel.label
                                // Color.parseColor throws IllegalArgumentException for a colour
                                // string it cannot parse, which would stop the list build here.
                                view.binding.label.setTextColor(Color.parseColor(customLabel.textColor))
                                // SRC_ATOP tints the label's existing background shape with the
                                // given colour while keeping its outline.
                                view.binding.label.background.colorFilter =
                                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                        Color.parseColor(customLabel.backgroundColor),
                                        BlendModeCompat.SRC_ATOP
                                    )
                            }
                        }
                    }

                    // A disabled container doesn't deliver taps to its click listener, so
                    // maintenance methods ignore clicks even though a listener is attached.
                    view.binding.title.isEnabled = !detail.isMaintenance
                    view.binding.subtitle.isEnabled = !detail.isMaintenance
                    view.binding.container.isEnabled = !detail.isMaintenance
                    view.binding.container.setOnClickListener(
                        ClickDispatcher(2, clickListener, detail)
                    )
                    paymentListView.items.add(view)
                    paymentListView.binding.container.addView(view)
                }

                listView.binding.header.addView(paymentListView)
            }

            // The pending count is updated after the list is built, from the same response.
            activity.setPendingCount(response.pendingDepositCount)
        }
    }
