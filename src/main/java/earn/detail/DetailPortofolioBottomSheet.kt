/*
 * A bottom sheet for one staked coin, opened with arguments under stake_id, unit, url_icon, name
 * and maintenance. onViewCreated copies those arguments into the fields and shows the status label
 * when maintenance is true. It also wires two clicks: close dismisses the sheet, and the menu row
 * opens the unstaking screen with the same values and then dismisses. The fields are filled only
 * in onViewCreated, so until the view exists they keep their empty defaults, as iconUrl and name
 * do.
 */
package earn.detail

import id.co.alrozo.earn.R as EarnR
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.alrozo.R
import id.co.alrozo.earn.databinding.DialogDetailPortofolioBinding
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity as HistoryPortfolioActivity

class DetailPortofolioBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding : DialogDetailPortofolioBinding
    private var coinName: String = ""
    private var maintenance : Boolean = false
    var unit: String = ""
    private var icon: String = ""
    var stakeId: String = ""

    /** The coin's icon url and name under the names the earn screens' click dispatcher reads. */
    val iconUrl: String get() = icon
    val name: String get() = coinName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate rather
        // than later.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(EarnR.layout.dialog_detail_portofolio, container, false)
        binding = DialogDetailPortofolioBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key gives null, which toString turns into the text "null", not an empty
            // string.
            stakeId = it.getString("stake_id").toString()
            unit = it.getString("unit").toString()
            icon = it.getString("url_icon").toString()
            coinName = it.getString("name").toString()
            maintenance = it.getBoolean("maintenance")
        }
        // The label is only ever made visible here and is never hidden, so the layout's default
        // covers the false case.
        if (maintenance) {
            binding.tvStatus.visibility = View.VISIBLE
        }
        binding.tvClose.setOnClickListener {
            dismiss()
        }

        binding.llMenu.setOnClickListener {
            // Passes the same keys this sheet received on to the unstaking screen, then closes the
            // sheet.
            startActivity(Intent(requireContext(), HistoryPortfolioActivity::class.java).apply {
                putExtra("stake_id", stakeId)
                putExtra("unit", unit)
                putExtra("url_icon", icon)
                putExtra("name", coinName)
            })
            dismiss()
        }

    }

    companion object {
        /** Read by the earn screens' click dispatcher (app.earn.SwitchClickListener); it holds no state. */
        const val DEFAULT_INDEX = 0
    }

}
