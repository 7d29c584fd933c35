/*
 * Hosts the trade screen. It inflates a fragment container, adds the main trade fragment on first
 * creation, and seeds a lazily built trade view model from a JSON navigation contract in the
 * intent extras. The pair id and side from that contract drive the order store, the input fields
 * and the market flags. A socket channel is then subscribed and the order book loaded. On finish,
 * it opens the market detail screen for the current product when the cached market list contains
 * it.
 */
package id.co.alrozo.feature.trade.lite.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.ui.binding8.ContainerBinding
import app.market4.MarketCache
import app.market5.CoinLookup
import com.google.gson.Gson
import contract.MarketDetailNavigationContract
import contract.TradeNavigationContract
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import id.co.alrozo.trade_lite.R
import app.navigation2.NavigationHelper
import orderrepository.OrderRepositoryImpl
import market.socket.MarketSocketManager
import app.orderbook.TradeStoreImpl
import app.trade.ValleVexActivityObserver
import app.trade.TradeViewModel
import app.trade.TradeViewModelFactory
import app.trade.repository.TradeOrderRepository
import java.util.Locale

class ValleVexActivity : BaseActivity2<ViewBinding>() {
    val mainFragmentManager = supportFragmentManager

    override fun inflateBinding(): ViewBinding {
        val view: View? = layoutInflater.inflate(R.layout.activity_trade_lite, null, false)
        if (view == null) throw NullPointerException("rootView")
        // The cast requires the layout root to be a FragmentContainerView; any other root fails
        // here with ClassCastException.
        return ContainerBinding(view as FragmentContainerView)
    }

    override fun finishActivity() {
        finish()

        val marketList = MarketCache.marketData.value?.marketList?.filterNotNull()
        if (!marketList.isNullOrEmpty()) {
            // Coins are matched by their id against the product name held in the view model.
            val findCoin = marketList.find { it.id == viewModel.productInfoLive.value?.name }
            if (findCoin != null) {
                val contract = MarketDetailNavigationContract(
                    id = findCoin.id,
                    symbol = findCoin.symbol,
                    desc = findCoin.desc,
                    assetName = findCoin.name
                )

                // These flags bring an existing detail screen to the front instead of stacking a
                // new instance.
                NavigationHelper.navigateWithModel(
                    this@ValleVexActivity,
                    contract.getDestinationClass(false),
                    contract.toJSON(),
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                )
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment: Fragment = TradeMainFragment()
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            mainFragmentManager.beginTransaction().also {
                it.add(R.id.fcvValleVex, fragment)
            }.commit()
        }

        // Gson returns null for a null string, so a missing extra yields a null contract, which
        // the safe calls below handle.
        val pair = Gson().fromJson(
            intent.extras?.getString("KEY_NAVIGATION"),
            TradeNavigationContract::class.java
        )

        val pairId = pair?.id
        val coin = pair?.amount
        // A missing trade type defaults to "Buy".
        val side = pair?.tradeType ?: "Buy"

        // onBackPressed does not return, so setup continues and only the null check below guards
        // the view model writes.
        if (pairId.isNullOrEmpty()) onBackPressed()
        if (side.isEmpty()) onBackPressed()

        if (pairId != null) {
            viewModel.pairId = pairId
            viewModel.tradeStore.setPairAndSide(pairId, side)

            viewModel.orderSide.value = side
            // For "Buy" the amount fills coinInput under tradeTypeIdr; every other side fills
            // fiatInput under tradeTypeCoin.
            if (side == "Buy") {
                viewModel.tradeType.value = viewModel.tradeTypeIdr
                if (coin != null) viewModel.coinInput.value = coin
            } else {
                viewModel.tradeType.value = viewModel.tradeTypeCoin
                if (coin != null) viewModel.fiatInput.value = coin
            }
            if (coin != null)
                viewModel.inputValid.value = viewModel.isPositiveAmount(coin)

            // The market counts as active only if it is found and not under trade maintenance; an
            // unknown pair gives false.
            viewModel.isMarketActive = MarketCache.findMarket(viewModel.pairId)?.isTradeMaintenance?.not() ?: false
            viewModel.coinInfo = CoinLookup.lookup(viewModel.pairId)

            // Socket channel name: pair id without underscores, lower case
            MarketSocketManager.subscribeForActivity(
                this,
                pairId.replace("_", "").lowercase(Locale.ROOT),
                "FLAG_CURRENT_ACTIVITY_TRADE"
            )
        }

        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.marketResource.observe(this@ValleVexActivity, androidx.lifecycle.Observer(ValleVexActivityObserver(this@ValleVexActivity)))
        viewModel.tradeStore.loadOrderBook()
    }


    /**
     * The factory runs only when no view model exists yet, so the store and repositories survive
     * configuration changes.
     */
    private val viewModel by viewModels<TradeViewModel> {
        TradeViewModelFactory(
            TradeStoreImpl(this@ValleVexActivity, TradeOrderRepository(this@ValleVexActivity)),
            OrderRepositoryImpl(
                this@ValleVexActivity,
                orderremote.OrderRepositoryImpl(this@ValleVexActivity)
            )
        )
    }

}
