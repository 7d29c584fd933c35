/*
 * Applies address-list results to the screen. Empty shows the loader. Success refills the
 * activity's four lists and the adapter, then chooses between the list and the empty layout.
 * Failure shows the empty layout with a toast. Every branch that reads binding forces it non-null,
 * so a missing binding throws.
 */
package app.address.list

import android.view.View
import app.api4.ApiResult
import app.toast.showToast
import app.withdraw.model.AssetAddressModel
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity
import id.co.alrozo.wd_coin.R
import viewbinding.FragmentListBinding

class AddressListObserver(private val activity: CoinListAddressActivity) : (ApiResult<AssetAddressModel>) -> Unit {
    override fun invoke(it: ApiResult<AssetAddressModel>) {
        when (it) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                activity.dismissLoading()

                // Refill the lists from the response
                activity.allAddresses.clear()
                activity.addressList.clear()
                activity.exchangeList.clear()
                activity.walletList.clear()

                val data = it.data
                // allAddresses and addressList are both filled from savedAddress, giving two
                // separate lists with the same entries.
                data?.savedAddress?.let { it1 ->
                    activity.allAddresses.addAll(
                        it1
                    )
                }
                data?.savedAddress?.let { it2 ->
                    activity.addressList.addAll(
                        it2
                    )
                }
                data?.exchange?.let{it3 ->
                activity.exchangeList.addAll(it3)
                }
                data?.wallet?.let{it4 ->
                activity.walletList.addAll(it4)
                }


                // The adapter's list is cleared and refilled from allAddresses before the full
                // redraw.
                activity.adapter?.let { adapter ->
                    val newData = activity.allAddresses
                    adapter.addresses.clear()
                    adapter.addresses.addAll(newData)
                    adapter.notifyDataSetChanged()
                }

                val binding = activity.binding!! as FragmentListBinding
                // An empty list picks the empty layout, with button text matching the method,
                // "address" or "username", and both branches leave edit mode. Any other method
                // with no addresses falls to the last branch and shows the list view.
                if (activity.allAddresses.isEmpty() && activity.withdrawMethod == "address") {
                    activity.isEditMode = false
                    binding.button.text = activity.resources.getString(R.string.btn_add_new_address)
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.imageView.visibility = View.GONE

                    activity.setEmptyListText()
                } else if (activity.allAddresses.isEmpty() && activity.withdrawMethod == "username") {
                    activity.isEditMode = false
                    binding.button.text = activity.resources.getString(R.string.btn_add_new_username)
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.imageView.visibility = View.GONE

                    activity.setEmptyListText()
                } else {
                    // With addresses present, the list and imageView are shown and the empty
                    // content is hidden.
                    binding.imageView.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()

                // Failure hides the list and shows the empty layout; a null message gives an empty
                // toast text.
                val binding = activity.binding!! as FragmentListBinding
                binding.imageView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE

                activity.setEmptyListText()
                showToast(activity, it.message ?: "", 102)
            }

            else -> {
                // Any other result: stop loading and show the empty state
                activity.dismissLoading()
                activity.setEmptyListText()
            }
        }
    }
}
