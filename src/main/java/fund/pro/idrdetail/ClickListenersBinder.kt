/*
 * Wires the app bar and the tappable texts to their listeners. The status and second texts share
 * ClickActionListener with different actions, and the first and footer texts share
 * DepositClickListener.
 */
package fund.pro.idrdetail

import app.fund.views.ShimmerListBinding
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment

internal class ClickListenersBinder(
    private val fragment: IdrAssetDetailProFragment,
    private val binding: ShimmerListBinding
) : () -> Unit {

    override fun invoke() {
        val listener = AssetOffsetListener(fragment)

        // The offset listener is kept on the fragment as well as registered on the app bar.
        fragment.offsetListener = listener

        binding.appBar.addOnOffsetChangedListener(listener)

        binding.statusText.setOnClickListener(ClickActionListener(fragment, 0))

        binding.firstText.setOnClickListener(DepositClickListener(fragment, 0))

        binding.thirdText.setOnClickListener(AssetClickListener(fragment, 1))

        binding.secondText.setOnClickListener(ClickActionListener(fragment, 1))

        binding.footerText.setOnClickListener(DepositClickListener(fragment, 1))
    }
}
