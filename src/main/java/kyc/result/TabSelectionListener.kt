/*
 * Gates tab switching on the KYC result screen: each selection is checked in a viewScope
 * coroutine, and rejected ones are undone by reselecting the last accepted tab.
 */
package kyc.result

import app.kyc4.KycResultValidator
import app.util.viewScope
import com.google.android.material.tabs.TabLayout
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import kotlinx.coroutines.launch
import ui.binding4.TabPagerBinding

class TabSelectionListener(
    private val binding: TabPagerBinding, private val fragment: ResultFragment
) : TabLayout.OnTabSelectedListener {
    /**
     * Starts at 0, so the first tab is the fallback until another tab is accepted.
     */
    private var lastTabPosition: Int = 0

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.viewScope.launch {
            try {
                val tabPosition = tab.position
                // A position outside the list or a page that is not a KycResultValidator counts as
                // invalid.
                val validator = fragment.adapter.fragments.getOrNull(tabPosition) as? KycResultValidator
                // A tab may only be entered when its page validates the current screen
                val screen = fragment.resultViewModel.getScreen().value
                val isValid = validator != null && screen != null &&
                        validator.validate(screen)
                if (isValid) {
                    binding.pager.setCurrentItem(tab.position, true)
                    lastTabPosition = tab.position
                } else {
                    // This reruns validation for the old tab; if that fails too, the repeated
                    // select only reaches onTabReselected, so no loop forms.
                    binding.tabLayout.getTabAt(lastTabPosition)?.select()
                    binding.pager.setCurrentItem(lastTabPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
