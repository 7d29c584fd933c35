/*
 * Shows a referral screen whose invited people are split into category tabs backed by a
 * ViewPager2. onCreate parses a JSON navigation payload from the intent into a max item count, an
 * amount string and an invited count. It then builds one ReferralCategoryFragment per labelled
 * category, passing each the category label and max item count. Tabs are linked to the pager
 * through TabLayoutMediator, and the view model's category is seeded with the current category
 * label.
 */
package id.co.alrozo.feature.account.ui.setting_account.referral

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.invited.model.InvitedCategory
import app.main2.BaseActivity2 as BaseActivity
import app.navigation.ReferralInvitedContract
import app.referral.invited.ReferralInfoSheetAction
import app.referral.invited.ReferralTabListener
import invited.ReferralInvitedViewModel
import invited.ReferralInvitedViewModelFactory
import util.resolveThemeColor
import util.setSafeClickListener
import account.ui.AccountEventHandler
import account.ui.ActionClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import constants.SharedConstants
import id.co.alrozo.R
import tabs.FragmentTabAdapter
import ui.binding.TabTextBinding
import databinding.ActivityReferralInvitedBinding
import androidx.core.content.ContextCompat

/**
 * Referral "invited friends" screen with ViewPager2 and dynamic categories.
 */
class ReferralInvitedActivity : BaseActivity<ViewBinding>(){
    var invitedCount : String?=null
    val categories = InvitedCategory.ALL_CATEGORIES
    var currentCategory = InvitedCategory.AllCategory.ALL.label
    /**
     * Falls back to the shared default whenever the payload has no usable number, so fragments
     * always receive an integer limit.
     */
    private var maxItem: Int? = SharedConstants.DEFAULT_REFERRAL_MAX_ITEM
    /**
     * Lazy, so the adapter is created on first use in onCreate, after the activity's fragment
     * manager and lifecycle exist.
     */
    private val pagerAdapter by lazy { FragmentTabAdapter(supportFragmentManager, lifecycle) }
    val viewModel by viewModels<ReferralInvitedViewModel> { ReferralInvitedViewModelFactory() }
    var invitedAmount = ""


    /**
     * Must return ActivityReferralInvitedBinding, because onCreate casts binding to that type
     * before every view access.
     */
    override fun inflateBinding(): ViewBinding {
        return ActivityReferralInvitedBinding.inflate(layoutInflater)
    }
    fun styleTab(tab: TabLayout.Tab?, selected: Boolean) {
        // Tabs without a custom view are left unstyled rather than failing.
        val customView = tab?.customView ?: return
        val binding = TabTextBinding.bind(customView)

        if (selected) {
            // SELECTED STYLE
            binding.tabText.setTextColor(ContextCompat.getColor(this, R.color.strong_blue))
            binding.root.setBackgroundResource(R.drawable.bg_chip_blue)
        } else {
            // UNSELECTED STYLE
            binding.tabText.setTextColor(
                resolveThemeColor(R.attr.design_system_dark_graylish_blue, this)
            )
            binding.root.setBackgroundResource(R.drawable.bg_rounded_16_stroke_filter)

        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)


         // If the extra is missing, json is null and Gson returns null, so every field read below
         // goes through a null-safe chain.
         val json = intent.extras?.getString("KEY_NAVIGATION")
        val dataNav =  Gson().fromJson(json, ReferralInvitedContract::class.java)
        // A non-numeric value, for example "abc", makes toIntOrNull return null, so maxItem takes
        // the default.
        maxItem = dataNav?.inviteeName?.toIntOrNull() ?: SharedConstants.DEFAULT_REFERRAL_MAX_ITEM
        invitedAmount= dataNav?.referralCode ?: ""
        invitedCount= dataNav?.inviteeEmail ?: ""

        categories.forEach { category ->
            val fragment = ReferralCategoryFragment()
            // Each fragment reads its category and limit from these argument keys.
            fragment.arguments = Bundle().apply {
                putString("CATEGORY_KEY", category.label)
                putInt("MAX_ITEM_KEY", maxItem ?: SharedConstants.DEFAULT_REFERRAL_MAX_ITEM)
            }
            // A category without a text resource still gets a fragment built, but it is never
            // added, so the page count can be lower than the categories size.
            category.textRes?.let { res ->
                pagerAdapter.addFragment(fragment, getString(res))
            }
        }
        (binding as ActivityReferralInvitedBinding).vpInvited.adapter = pagerAdapter
        (binding as ActivityReferralInvitedBinding).vpInvited.offscreenPageLimit = 1
        (binding as ActivityReferralInvitedBinding).tvInvitedAmount.visibility =   if(invitedCount.isNullOrBlank())  View.GONE else View.VISIBLE

        (binding as ActivityReferralInvitedBinding).tvInvitedAmount.text = invitedCount?.toIntOrNull() ?.let {
            // Any count at or above the default max item shows "99+", and smaller counts show the
            // number itself. A non-numeric but non-blank count leaves the view visible with empty
            // text.
            if (it >= SharedConstants.DEFAULT_REFERRAL_MAX_ITEM) "99+" else it.toString()
        } ?: ""
        TabLayoutMediator(
            (binding as ActivityReferralInvitedBinding).tlStatusCategory,
            (binding as ActivityReferralInvitedBinding).vpInvited,
            AccountEventHandler(this, 5)).attach()

        (binding as ActivityReferralInvitedBinding).ivBack.setOnClickListener(ActionClickListener(this, 12)
        )
        (binding as ActivityReferralInvitedBinding).ivInfo.setSafeClickListener(
            ReferralInfoSheetAction(this)
        )
        (binding as ActivityReferralInvitedBinding).tlStatusCategory.addOnTabSelectedListener(
            ReferralTabListener(this)
        )
        // Set last, after the pager and listeners are attached, so the view model starts on the
        // "ALL" category label.
        viewModel.category.value = currentCategory

    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_TAB_INDEX = 0
    }
}
