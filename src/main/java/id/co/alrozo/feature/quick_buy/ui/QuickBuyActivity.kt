/*
 * Hosts the quick-buy flow in one fragment container. On first creation it shows the setup
 * fragment, and on every creation it reads a JSON navigation contract from the intent to set the
 * shared ViewModel's symbol and pair. It then launches initBundle through CoroutineLauncher. Back
 * navigation pops fragments before it closes the activity.
 */
package id.co.alrozo.feature.quick_buy.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import com.google.gson.Gson
import contract.SetupQuickBuyNavigationContract
import coroutine.CoroutineLauncher
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment
import id.co.alrozo.quick_buy.R
import id.co.alrozo.quick_buy.databinding.ActivityQuickBuyBinding
import app.util.ViewFinder
import quickbuy3.initBundle
import quickbuy3.QuickBuyViewModel

class QuickBuyActivity : BaseActivity2<ViewBinding>() {

    override fun inflateBinding(): ViewBinding {
        return ActivityQuickBuyBinding.inflate(layoutInflater)
    }

    private val fragmentManager: FragmentManager = supportFragmentManager

    /**
     * The factory, and with it a new repository, is built only on first read when no ViewModel is
     * stored yet. A null context throws here.
     */
    val viewModel by viewModels<QuickBuyViewModel> {
        QuickBuyViewModelFactory.creator.factory(context!!)
    }

    companion object {
        private const val defaultCode = 0
    }

    @Suppress("DEPRECATION")
    override fun finishActivity() {
        // Popping first lets back return to an earlier fragment, so the activity finishes only
        // when the back stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment: Fragment = SetupQuickBuyFragment()
        // The setup fragment is added only on first creation; a restored one is kept.
        if (savedInstanceState == null) {
            fragmentManager.commit {
                this.replace(R.id.fcvQuickBuy, fragment)
            }
        }
        val data = intent.extras?.getString("KEY_NAVIGATION")
        // Gson returns null for a missing extra, so a missing extra and a missing asset both fall
        // back to "usdt".
        val model: SetupQuickBuyNavigationContract? =
            Gson().fromJson(data, SetupQuickBuyNavigationContract::class.java)
        viewModel.currentSymbol = model?.asset ?: "usdt"
        // Only the pair is lowercased: asset "BTC" gives symbol "BTC" and pair "btc_idr".
        viewModel.currentPair = "${viewModel.currentSymbol}_idr".lowercase()
        CoroutineLauncher.launch(ViewFinder.scopeOf(this), null, { this@QuickBuyActivity.initBundle() }, 3)
    }
}
