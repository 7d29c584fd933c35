/*
 * Shows a confirmation dialog for cancelling all open orders, themed from the stored user
 * settings. onCreate picks the light or dark theme and the full-width, no-title style before the
 * dialog exists. onCreateView inflates the layout, checks that every expected child view is
 * present and builds the binding. onViewCreated then attaches the click handlers to both buttons
 * through that binding. Callers open the dialog through the companion show, which hands over the
 * VoidCallback before the fragment is shown.
 */
package id.co.alrozo.usstock.trade.ui.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import id.co.alrozo.R
import id.co.alrozo.trade.R as TradeR

import databinding.DialogCancelAllOrderStockBinding

import app.trade.marketorder.VoidCallback
import app.trade.marketorder.MarketOrderDispatchClickListener
import app.ui.trade.OrderClickListener

import preferences.UserPreferences

import database2.PrefsHelper

import viewutils.ViewLookup

//Dialog Cancel Orders
class CancelAllOrderDialog : DialogFragment() {

    /**
     * Assigned only in onCreateView, and only once every required child is found; reading it
     * earlier, or after onCreateView threw, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogCancelAllOrderStockBinding
    /**
     * Set by show before the fragment is shown; it is a plain field, so a fragment the system
     * recreates through its no-argument constructor has it back as null.
     */
    @JvmField var listener: VoidCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val currentContext = requireContext()
        // Any failure reading the cached settings is treated like having no settings, so the
        // dialog still opens.
        val prefs = try {
            PrefsHelper.SharedPrefsCache().get(
                currentContext,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS",
                "additional_data"
            )
        } catch (e: Exception) {
            null
        }
        // Light theme when no settings are stored
        val theme = if (prefs != null) prefs.white ?: false else true

        // Stored settings whose white flag is unset give the dark theme. The theme is set here,
        // before onCreateView inflates from requireContext(), so the inflated views can resolve
        // their attributes against it.
        if (theme)
            context?.setTheme(R.style.LIGHT_THEME)
        else
            context?.setTheme(R.style.DARK_THEME)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullWidth_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dialog?.window?.apply {
            val width = ViewGroup.LayoutParams.WRAP_CONTENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT

            setLayout(width, height)
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_background))
        }

        val view = LayoutInflater.from(requireContext())
            .inflate(TradeR.layout.dialog_cancel_all_order_stock, container, false)
        // missingId always holds the ID currently being looked up, so when a lookup fails the
        // exception below names exactly that view.
        var missingId = TradeR.id.btnCancel
        val btnCancel = ViewLookup.findChildViewById(TradeR.id.btnCancel, view) as Button?
        if (btnCancel != null) {
            missingId = TradeR.id.btnOk
            val btnOk = ViewLookup.findChildViewById(TradeR.id.btnOk, view) as Button?
            if (btnOk != null) {
                missingId = TradeR.id.description
                val description = ViewLookup.findChildViewById(TradeR.id.description, view) as TextView?
                if (description != null) {
                    missingId = TradeR.id.ivIcon
                    val ivIcon = ViewLookup.findChildViewById(TradeR.id.ivIcon, view) as ImageView?
                    if (ivIcon != null) {
                        missingId = TradeR.id.tvAttention
                        val tvAttention = ViewLookup.findChildViewById(TradeR.id.tvAttention, view) as TextView?
                        if (tvAttention != null) {
                            missingId = TradeR.id.tvTitle
                            val tvTitle = ViewLookup.findChildViewById(TradeR.id.tvTitle, view) as TextView?
                            if (tvTitle != null) {
                                // Only the root, the two buttons and tvAttention go into the
                                // binding; description, ivIcon and tvTitle must exist but are not
                                // kept.
                                binding = DialogCancelAllOrderStockBinding(view as LinearLayout, btnCancel, btnOk, tvAttention)
                                // The notice string is parsed as legacy HTML, so markup inside it
                                // shows as formatting.
                                tvAttention.text = HtmlCompat.fromHtml(getString(TradeR.string.notice_all_open_order_on_us_stocks_will_be_cancelled), HtmlCompat.FROM_HTML_MODE_LEGACY)


                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is already set here because onCreateView returns only after assigning it. Each
        // listener gets this dialog and a distinct number: 1 for btnCancel and 2 for btnOk.
        binding.btnCancel.setOnClickListener(
            OrderClickListener(
            this, 1
        )
        )
        binding.btnOk.setOnClickListener(
            MarketOrderDispatchClickListener(this,2,)
        )
    }

    companion object {
        fun show(
            manager: FragmentManager,
            listener: VoidCallback
        ) {
            // The listener is attached before show commits the fragment, and the tag lets the
            // manager find this dialog later.
            val fragment = CancelAllOrderDialog()
            fragment.listener = listener
            fragment.show(manager, "CancelAllOrderDialog")
        }
    }
}
