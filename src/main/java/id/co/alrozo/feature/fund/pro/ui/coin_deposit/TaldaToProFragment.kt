/*
 * Shows a deposit screen for one coin: balance, deposit address, network, memo, and a QR code of
 * the address with the coin logo in its centre. onViewCreated attaches view-model observers and
 * reads the Factory arguments. Saved state may then replace the address and network. It fills the
 * views from the current AssetDetail in FundUseCase.pnlLiveData and asks the view model for
 * deposit data. setAddress writes the address and starts a Glide logo load into QrImageTarget,
 * which draws the QR and keeps it in qrBitmap. saveQrCodeToUri turns a bitmap into a shareable
 * cache file.
 */
package id.co.alrozo.feature.fund.pro.ui.coin_deposit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.fund.FundUseCase
import app.fund.click.FundDetailClickListener
import app.fund.click.FundMainClickListener
import app.fund.views.DepositLayoutBinding
import app.status.model.AssetDetail
import app.util.QrCodeHelper
import app.util.applySuffixStyle
import app.util.runIfAttached
import app.ui.click.setOnSafeClickListener
import coin.deposit.ui.TaldaToViewModel
import coin.deposit.ui.TaldaToViewModelFactory
import coin.deposit.ui.OnLoadResultObserver
import coin.deposit.ui.OnNetworkSelectClick
import coin.deposit.ui.OnOpenUrlClick
import coin.deposit.ui.OnSaveImageClick
import coin.deposit.ui.OnShareImageClick
import coin.deposit.ui.OnStateChangeObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util.SharedHelpers
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallet.api.WalletRepository
import java.io.File
import java.io.FileOutputStream

class TaldaToProFragment : BaseWalletFragment<ViewBinding>() {

    /**
     * viewModels creates the view model lazily on first access, so that first access must come
     * after the fragment is attached, because requireContext throws before then.
     */
    val viewModel: TaldaToViewModel by viewModels {
        TaldaToViewModelFactory((WalletRepository(requireContext())))
    }

    var coinName: String? = null
    var coinDisplayName: String? = null
    var coinFullName: String? = null
    var coinInfo: AssetDetail? = null
    var coinImageUrl: String? = null
    var coinImagePng: String? = null
    var selectedNetwork: String? = null
    var selectedNetworkId: String? = null
    var address: String? = null
    var memo: String? = null
    /**
     * Stays null until QrImageTarget has drawn a QR code, so code that reads it before then gets
     * null.
     */
    var qrBitmap: Bitmap? = null
    var extraText: String? = null

    override fun createBinding(): ViewBinding = DepositLayoutBinding.inflate(layoutInflater)

    /**
     * With a label of "Deposit" and unit "BTC" this gives "Deposit BTC". When coinInfo is null,
     * the string template writes the word "null" in place of the unit.
     */
    override fun getScreenName2(): String {
        val unit = coinInfo?.unit
        val label = hostContext.resources?.getString(R.string.wallet_deposit)
        return "$label $unit"
    }
    /**
     * The address and network text appear at once, but the QR image arrives later, after the logo
     * load finishes or fails.
     */
    fun setAddress(addressValue: String?, networkValue: String?){
        with(binding as DepositLayoutBinding) {
            try {
                val context = hostContext
                val imagePath = coinImagePng
                CoroutineScope(Dispatchers.Main).launch {
                    val target = QrImageTarget(
                        fragment = this@TaldaToProFragment,
                        addressValue = addressValue,
                        binding = this@with
                    )

                    // When the logo load fails, QrImageTarget still draws the QR code, only
                    // without a logo.
                    Glide.with(context)
                        .asBitmap()
                        .load(imagePath)
                        .into(target)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TaldaToProFragment::class.simpleName
                e.message
            }
            // A null address sets the text to null, which leaves the field empty.
            tvAddressValue.text = addressValue?.let { it.applySuffixStyle(hostContext) }
            tvNetworkValue.text = networkValue
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the ones onViewCreated reads back, so a recreated screen keeps the
        // address and network the user chose.
        outState.putString("address", address)
        outState.putString("select_network_id", selectedNetworkId)
        outState.putString("select_network", selectedNetwork)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            runIfAttached(DepositObserverSetup(this@TaldaToProFragment))
            viewModel.placeholder.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer(OnLoadResultObserver(this@TaldaToProFragment))
            )
            viewModel.addressState.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer(OnStateChangeObserver(this@TaldaToProFragment))
            )
            // getString with a "" default returns "" when the key is absent. Only the literal text
            // "null" turns into a null coinName.
            coinName = requireArguments().getString("coin_name", "").takeIf { it != "null" }
            // This takes a single snapshot and does not observe. If nothing has been posted yet,
            // the whole coinInfo block below is skipped, including requestDeposit.
            coinInfo = FundUseCase.pnlLiveData.value
            coinImageUrl = requireArguments().getString("img", "")
            coinImagePng = requireArguments().getString("img_png", "")
            selectedNetwork = requireArguments().getString("select_network", "")
            // There is no default here, so a missing key gives null, and so does the text "null".
            selectedNetworkId =
                requireArguments().getString("select_network_id").takeIf { it != "null" }
            coinDisplayName = requireArguments().getString("coin_display_name") ?: ""
            coinFullName = requireArguments().getString("coin_fullname") ?: ""
            address = requireArguments().getString("address") ?: ""

            // A saved state overrides the address and network passed in the arguments
            if (savedInstanceState != null) {
                // Saved values replace the argument values even when the saved entry is null.
                address = savedInstanceState.getString("address")
                selectedNetworkId = savedInstanceState.getString("select_network_id")
                selectedNetwork = savedInstanceState.getString("select_network")
            }
            with(binding as DepositLayoutBinding) {
                coinInfo?.let { data ->

                    tvBalanceTitle.text = requireContext().resources.getString(
                        R.string.coin_deposit_current_balance,
                        data.name,
                        data.unit ?: ""
                    )
                    tvBalance.text = requireContext().resources.getString(
                        R.string.buy_sell_detail_trx_amount_coin,
                        data.available?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) },
                        data.unit ?: ""
                    )
                    tvLabelAddress.text =
                        requireContext().resources.getString(R.string.title_deposit_address, data.unit)
                    // Only an explicit false hides the memo row. A requireMemo of null or true
                    // shows it.
                    if (data.requireMemo == false) {
                        lyMemo.visibility = GONE
                    } else {
                        lyMemo.visibility = VISIBLE
                        tvMemoValue.text = data.memoName
                        memo = data.memoName
                    }
                    // With no network group the coin has a single network, named after the asset.
                    // The asset's own address wins unless it is null or empty, in which case the
                    // argument or saved address is used.
                    if (data.groupNetwork.isNullOrEmpty()) {
                        selectedNetwork = data.name
                        ivSelectNetwork.visibility = GONE
                        setAddress(data.address.takeIf { !it.isNullOrEmpty() } ?: address, selectedNetwork)
                    } else {
                        // The picker starts hidden and is shown only for more than one network.
                        // One network keeps it hidden, while three show it.
                        ivSelectNetwork.visibility = GONE
                        data.groupNetwork?.apply {
                            if (size > 1) ivSelectNetwork.visibility = VISIBLE
                            // When no network id matches, the address and network name keep their
                            // argument or saved values. When several match, the last match wins. A
                            // matching network with an empty address leaves the previous address
                            // in place.
                            data.groupNetwork?.forEach {
                                if (it.networkId == selectedNetworkId) {
                                    if (!it.networkAddress.isNullOrEmpty()) {
                                        address = it.networkAddress
                                    }
                                    selectedNetwork = it.networkName
                                }
                            }
                            setAddress(address.orEmpty(), selectedNetwork)
                        }
                    }
                    tvInfoDeposit.text =
                        requireContext().resources.getString(R.string.title_deposit_info_coin, data.unit)

                    // The request uses the network id after any saved-state override, so it asks
                    // for the network currently shown.
                    viewModel.requestDeposit(selectedNetworkId, coinName)
                }

                // Each listener gets this fragment, and the copy listeners also get an integer
                // code, passed as it stands.
                ivCopyAddress.setOnClickListener(FundDetailClickListener(this@TaldaToProFragment, 1))
                ivCopyMemo.setOnClickListener(FundMainClickListener(this@TaldaToProFragment, 2))
                ivSelectNetwork.setOnSafeClickListener(OnNetworkSelectClick(this@TaldaToProFragment))
                tvReadDeveloper.setOnSafeClickListener(OnOpenUrlClick(this@TaldaToProFragment))
                // The save handler also receives the binding, while the share handler receives
                // only the fragment.
                btnSave.setOnSafeClickListener(
                    OnSaveImageClick(
                        this@TaldaToProFragment,
                        this@with
                    )
                )
                btnShare.setOnSafeClickListener(OnShareImageClick(this@TaldaToProFragment))
            }
        }
    }

    // Draws the address QR code with the loaded coin logo, or without a logo when loading fails
    private class QrImageTarget(
        private val fragment: TaldaToProFragment,
        private val addressValue: String?,
        private val binding: DepositLayoutBinding
    )
        :
        CustomTarget<Bitmap>() {
        /**
         * A failed load still yields a QR code, because a null logo is passed through.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            fragment.activity?.updateQrImage(null)
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            fragment.activity?.updateQrImage(resource)
        }

        /**
         * This target holds no bitmap of its own, so there is nothing to release here.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        /**
         * The QR code is built in the activity's lifecycleScope, so the work stops if the activity
         * is destroyed. The bitmap is read back from the view's drawable and stored only when that
         * drawable is a BitmapDrawable.
         */
        private fun FragmentActivity.updateQrImage(logo: Bitmap?) {
            lifecycleScope.launch {
                val bmp = QrCodeHelper.createQrCodeWithLogo(
                    activity = this@updateQrImage,
                    qrCodeString = addressValue.orEmpty(),
                    logo = logo
                )
                binding.ivQRCode.setImageBitmap(bmp)
                val finalBitmap =
                    ((fragment.binding as DepositLayoutBinding).ivQRCode.drawable as? BitmapDrawable)?.bitmap
                if (finalBitmap != null) {
                    fragment.qrBitmap = finalBitmap
                }
            }
        }
    }

    /** Builds the fragment with the arguments onCreate reads back under the same keys. */
    object Factory {
        /**
         * onViewCreated reads each of these values back under the same key. Null ids and names are
         * stored as null.
         */
        fun newInstance(
            coinName: String,
            img: String,
            imgPng: String,
            networkId: String?,
            networkName: String?,
            coinDisplayName: String?,
            fullCoinName: String?,
            address: String?,
        ) = TaldaToProFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("coin_name", coinName)
                putString("img", img)
                putString("img_png", imgPng)
                putString("select_network_id", networkId)
                putString("select_network", networkName)
                putString("coin_display_name", coinDisplayName)
                putString("coin_fullname", fullCoinName)
                putString("address", address)
            }
        }
    }

    companion object {
        const val initialIndex = 0

        // Writes the bitmap as a PNG into the cache and returns a shareable content URI
        @JvmStatic
        fun saveQrCodeToUri(fragment: TaldaToProFragment, context: Context, bitmap: Bitmap?): Uri? {
            // Any exception along the way is logged and turns into a null result.
            return try {
                val cachePath = File(context.cacheDir, "imageShare")
                if (!cachePath.mkdir()) {
                    cachePath.mkdir()
                }
                val imagePath = File(
                    cachePath,
                    "shred_depo_qr_${System.currentTimeMillis()}.png"
                )
                // use closes the stream even if compress throws. A null bitmap leaves an empty
                // file, and its URI is still returned.
                FileOutputStream(imagePath).use { out ->
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                // FileProvider throws when the authority or path is not set up for this provider,
                // and the catch below then returns null.
                FileProvider.getUriForFile(
                    context,
                    "id.co.alrozo.provider",
                    imagePath,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
                null
            }
        }
    }
}
