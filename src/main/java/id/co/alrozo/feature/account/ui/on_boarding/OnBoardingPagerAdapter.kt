/*
 * Supplies the three onboarding pages to a ViewPager2. Each position becomes an
 * OnBoardingIndodaxFragment built from a raw Lottie animation resource and a title and description
 * string, and all three are read through the supplied context.
 */
package id.co.alrozo.feature.account.ui.on_boarding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import id.co.alrozo.account.R

class OnBoardingPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val context: Context
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * This count must match the branches in createFragment. With 3, the pager only asks for
     * positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = 3

    /**
     * The strings are resolved from the context each time the pager asks for a page, not when the
     * adapter is built.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                OnBoardingIndodaxFragment.newInstance(
                    R.raw.lottie_onboard_pro,
                    context.resources.getString(R.string.on_board_title_1),
                    context.resources.getString(R.string.on_board_desc_1)
                )
            }

            1 -> {
                OnBoardingIndodaxFragment.newInstance(
                    R.raw.lottie_onboard_save,
                    context.resources.getString(R.string.on_board_title_2),
                    context.resources.getString(R.string.on_board_desc_2)
                )
            }

            else -> {
                // The else branch serves position 2, and it would also serve any position above
                // it.
                OnBoardingIndodaxFragment.newInstance(
                    R.raw.lottie_onboard_strategy,
                    context.resources.getString(R.string.on_board_title_3),
                    context.resources.getString(R.string.on_board_desc_3)
                )
            }
        }
    }

}
