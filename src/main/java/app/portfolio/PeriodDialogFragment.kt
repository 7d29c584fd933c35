/*
 * Presents a bottom-anchored, full-width dialog where the user picks one portfolio period from a
 * list and then confirms with configurable buttons. onCreateDialog chooses a light or dark theme
 * from stored preferences and creates the bare Dialog. onCreateView then builds the buttons from
 * config, styles the window, installs the lazily inflated content and fills the DayAdapter with
 * periods. The caller sets title, config and periods before the dialog is shown. Picking a row
 * goes through PeriodSelectListener, which stores selectedPeriod and enables the buttons, so the
 * buttons stay disabled until a period is chosen.
 */
package app.portfolio

import androidx.appcompat.view.ContextThemeWrapper as ThemeWrapper
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.portfolio.bindings.PortfolioScrollBinding
import app.portfolio.ui.ToggleClickListener
import app.util.findChildViewById
import daylist.DayAdapter
import dialogmodel.DialogType
import id.co.alrozo.R
import portfolio3.PortfolioPeriodShare
import preferences.UserPreferences
import androidx.core.content.ContextCompat
import database2.PrefsHelper
import id.co.alrozo.portfolio.R as PortfolioR

class PeriodDialogFragment : DialogFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    interface PeriodCallback {
        fun onSelected()
    }

    var selectedPeriod: PortfolioPeriodShare? = null

    /**
     * Inflated once, on first access and with no parent, so the same view tree is reused every
     * time onCreateView runs. The missingId chain throws with the name of the first absent view.
     */
    private val bindingLazy = lazy {
        val view = LayoutInflater.from(requireContext())
            .inflate(PortfolioR.layout.dialog_portfolio_period, null, false)

        // Bind every required child view, remembering which one is missing
        var missingId = PortfolioR.id.clContent
        run {
            findChildViewById<ConstraintLayout>(PortfolioR.id.clContent, view) ?: return@run
            missingId = PortfolioR.id.ivClose
            val ivClose = findChildViewById<ImageView>(PortfolioR.id.ivClose, view) ?: return@run
            missingId = PortfolioR.id.llButtonList
            val llButtonList = findChildViewById<LinearLayout>(PortfolioR.id.llButtonList, view) ?: return@run
            missingId = PortfolioR.id.rvList
            val rvList = findChildViewById<RecyclerView>(PortfolioR.id.rvList, view) ?: return@run
            // The layout's root must be a ScrollView, or this cast throws.
            val root = view as ScrollView
            missingId = PortfolioR.id.tvToolbarTitle
            val tvToolbarTitle = findChildViewById<TextView>(PortfolioR.id.tvToolbarTitle, view) ?: return@run
            return@lazy PortfolioScrollBinding(root, ivClose, llButtonList, rvList, tvToolbarTitle)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val binding get() = bindingLazy.value

    /**
     * Assigned in onCreateDialog; onCreateView uses it, relying on the dialog being created first.
     */
    lateinit var mDialog: Dialog

    var title: String = ""
    var config = DialogType()
    var periods: List<PortfolioPeriodShare> = arrayListOf()

    /**
     * Filled in onCreateView and kept so PeriodSelectListener can enable every button.
     */
    val buttons = arrayListOf<Button>()

    private val adapterLazy = lazy {
        DayAdapter()
    }

    val adapter get() = adapterLazy.value

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Any failure to load the settings is swallowed and leaves setting null, which keeps the
        // light theme.
        var setting: UserPreferences? = null
        try{
            setting = PrefsHelper.SharedPrefsCache().load(requireContext(),
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data")
        }catch (e: Exception){
        }

        // Light is the default. A loaded setting whose white is null or false switches to dark, so
        // only a missing setting or white == true gives light.
        var light = true
        setting?.let {
            light =  setting.white ?: false
        }

        // The theme is set on the fragment's context before the lazy binding first inflates with
        // requireContext(), so the content views pick up these theme attributes.
        if (light)
            context?.setTheme(R.style.LIGHT_THEME)
        else
            context?.setTheme(R.style.DARK_THEME)

        mDialog = Dialog(requireContext(),
            R.style.FullWidth_Dialog
        )
        return mDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This class does not save the fields below to the Bundle, so after recreation the dialog
        // is closed instead of being shown without them.
        if (savedInstanceState != null) {
            this.dismiss()
        }

        val title = title
        val config = config

        val orientation = config.buttonOrientation
        val buttonList = config.buttonList
        val withSameWidth = config.buttonSameWidth
        val cancelable = config.isCancelable

        // Add buttons to list
        binding.container.removeAllViews()
        // The container was cleared just above because the content view is reused across
        // onCreateView calls.
        for ((i, buttonConfig) in buttonList.withIndex()) {
            val button = Button(ThemeWrapper(requireContext(), buttonConfig.style), null, buttonConfig.style)
            button.text = buttonConfig.text
            // Disabled until PeriodSelectListener enables every button after a period is tapped.
            button.isEnabled = false
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Set custom width
            if (orientation == LinearLayout.HORIZONTAL) {
                // In a horizontal row each button wraps its text; with buttonSameWidth, a weight
                // of 1 also gives each one an equal share of the leftover width.
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                if (withSameWidth) {
                    params.weight = 1.0f
                }
            }
            button.layoutParams = params
            binding.container.addView(button)
            button.setOnClickListener(
                DialogButtonClickListener(
                buttonConfig,
                this,
                cancelable
            ))

            // Add spacing
            if (i < buttonList.size - 1) {
                // A 16-pixel spacer goes between buttons but not after the last one, so three
                // buttons get two spacers; its axis follows the orientation.
                val spacer = View(requireContext())
                when (orientation) {
                    LinearLayout.HORIZONTAL -> {
                        spacer.layoutParams = LinearLayout.LayoutParams(16, 0)
                    }
                    LinearLayout.VERTICAL -> {
                        spacer.layoutParams = LinearLayout.LayoutParams(0, 16)
                    }
                }
                binding.container.addView(spacer)
            }
            buttons.add(button)
        }
        binding.container.orientation = orientation

        // The no-title feature has to be requested before setContentView is called.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        mDialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(
            requireContext(),
            R.drawable.dialog_background
        ))
        mDialog.window!!.setGravity(Gravity.BOTTOM)
        ((binding.root.parent as? ViewGroup)?.removeView(binding.root))
        // The reused root may still be attached from a previous showing, so it was detached just
        // above, because a view cannot be added to a second parent.
        mDialog.setContentView(binding.root)

        // Set title
        binding.emptyText.text = (title)

        binding.image.setOnClickListener(ToggleClickListener(this, 2))

        // Setup list
        val periods = periods
        // Clears the shared position that PeriodSelectListener refreshes, so a stale position from
        // an earlier showing is not refreshed.
        DayAdapter.DayViewHolder.layoutPosition = null
        adapter.apply {
            this.items = periods.toMutableList()
            this.listener = PeriodSelectListener(this@PeriodDialogFragment)
            submitList(periods)
        }
        binding.list.adapter = adapter

        // The content was placed on mDialog with setContentView above, so the superclass result
        // returned below is not what the dialog displays.
        mDialog.show()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

}
