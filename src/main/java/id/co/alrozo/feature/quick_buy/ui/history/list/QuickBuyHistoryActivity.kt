/*
 * Hosts the quick buy history list: on first creation it adds a QuickBuyHistoryFragment to the
 * fcQuickBuyHistory container, and it hands the app bar's back press to a QuickBuyNavClickListener
 * bound to this activity.
 */
package id.co.alrozo.feature.quick_buy.ui.history.list

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.main2.BaseActivity2
import id.co.alrozo.quick_buy.R
import id.co.alrozo.quick_buy.databinding.ActivityQuickBuyHistoryBinding
import app.quickbuy.listeners.QuickBuyNavClickListener

class QuickBuyHistoryActivity : BaseActivity2<ActivityQuickBuyHistoryBinding>() {
    /**
     * Supplies the view binding the base activity works with; binding.appbar below comes from this
     * layout.
     */
    override fun inflateBinding(): ActivityQuickBuyHistoryBinding =
        ActivityQuickBuyHistoryBinding.inflate(layoutInflater)

    private val fragmentManager: FragmentManager = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transaction runs on first creation only, hosting the list in fcQuickBuyHistory; a
        // restored one is kept.
        val fragment = QuickBuyHistoryFragment()
        if (savedInstanceState == null) {
            fragmentManager
                .beginTransaction()
                .add(R.id.fcQuickBuyHistory, fragment, null)
                .commit()
        }

        binding.apply {
            // Back presses on the app bar go to QuickBuyNavClickListener, built with this activity
            // and the value 2.
            appbar.setNavBackListener(
                QuickBuyNavClickListener(
                    this@QuickBuyHistoryActivity,
                    2
                )
            )
        }
    }
}
