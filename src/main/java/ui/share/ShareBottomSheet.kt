/*
 * Shows a bottom sheet with an asset-allocation pie chart, a return figure and a period label,
 * then captures part of it as an image once it is shown. Callers store the data through
 * setShareData before the sheet binds, and setupView copies those fields into the views.
 * onShownAsync captures the screenshot area and saves the bitmap. It then either confirms a
 * download and closes after a delay, or starts a share flow through shareLauncher, whose cancel
 * result also closes the sheet.
 */
package ui.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import bottomsheet2.BaseBottomSheetDialog
import app.portfolio.bindings.PieChartScrollBinding
import app.share.portfolio.loadBitmapOverlay
import app.util.MediaSaver
import app.util.ViewFinder
import app.util.setPercentageText
import id.co.alrozo.feature.fund.portfolio.ui.charts.piechart.CustomPieChart
import id.co.alrozo.portfolio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch as f
import portfolio3.AssetAllocationDetail
import toast.ToastHelper
import u1.u_2
import z.f_2

class ShareBottomSheet : BaseBottomSheetDialog<PieChartScrollBinding>() {
    /**
     * setShareData assigns the caller's list reference here rather than a copy.
     */
    private var dataList = ArrayList<AssetAllocationDetail>()
    private var returnDay = ""
    private var returnPercent = 0.0
    private var periodDescription = ""
    /**
     * Picks the branch in onShownAsync: true saves and confirms a download, false saves and opens
     * the share flow.
     */
    private var downloadImage = true
    /**
     * Only set at its declaration in this class, so isFullHeight returns true.
     */
    private var skipCollapsedEnabled = true

    /**
     * Registered in a field initializer so registration happens while the fragment is created,
     * since AndroidX requires registerForActivityResult before the fragment starts. Only
     * RESULT_CANCELED closes the sheet; any other result code leaves it open.
     */
    private val shareLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        f_2()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_CANCELED) {
            dismissDialog()
        }
    }

    override fun createBinding(): PieChartScrollBinding {
        val view = layoutInflater.inflate(R.layout.dialog_share, null, false)
        // Holds the ID currently being looked up, so a failed lookup leaves the block with this
        // value naming the missing view.
        var missingId = 0
        // Every required child view must be present, otherwise the missing one is reported
        run {
            missingId = R.id.clContainer
            // Lookups whose result is discarded only check presence; those views are not passed to
            // the binding.
            ViewFinder.findChildViewById(missingId, view) as CardView? ?: return@run
            missingId = R.id.clContent
            ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clInnerSide
            ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            missingId = R.id.clOutSide
            ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? ?: return@run
            // A root that is not a NestedScrollView throws ClassCastException here instead of the
            // missing-view error.
            val root = view as NestedScrollView
            missingId = R.id.cvInnerSide
            ViewFinder.findChildViewById(missingId, view) as CardView? ?: return@run
            missingId = R.id.ivClose
            val image = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.ivLogo
            ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.ivPortfolio
            ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.ivQrShare
            ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.pcShareAssetAllocation
            val chart = ViewFinder.findChildViewById(missingId, view) as CustomPieChart? ?: return@run
            missingId = R.id.tvHeader
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPercentage
            val percentageText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPeriod
            val periodText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvShareDesc
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvShareTitle
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTitleAssetAllocation
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTitleReturnDay
            val returnDayText = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.vBottom
            ViewFinder.findChildViewById<View>(missingId, view) ?: return@run
            missingId = R.id.viewDivider
            ViewFinder.findChildViewById<View>(missingId, view) ?: return@run
            // Because run is inline, this returns from createBinding itself; the root view fills
            // both of the first two constructor arguments.
            return PieChartScrollBinding(root, root, image, chart, percentageText, periodText, returnDayText)
        }
        // Reached only after some lookup returned null; getResourceName gives the qualified form,
        // such as package:id/tvPeriod, for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupView(binding: PieChartScrollBinding, savedInstanceState: Bundle?) {
        bindBinding(binding)
    }

    override fun isFullHeight(): Boolean {
        return skipCollapsedEnabled
    }

    private fun bindBinding(b: PieChartScrollBinding) {
        // With skipCollapsed, a downward drag hides the sheet instead of stopping at a collapsed
        // height; a null dialog skips this.
        getDialog()?.behavior?.skipCollapsed = true
        b.image.setOnClickListener {
            dismissDialog()
        }

        b.chart.run {
            // Draws the list stored by setShareData, or the initial empty list if it was never
            // called.
            bindData(dataList, isFirst = false)
            // The outer frame (logo, QR code and share title) appears only in the shared image.
            b.root.findViewById<View>(R.id.clOutSide)?.visibility = View.VISIBLE
        }

        // returnDay fills the format argument of the return_day string resource.
        b.thirdText.text = resources.getString(R.string.return_day, returnDay)
        setPercentageText(returnPercent, b.tvPercentage)
        b.secondText.text = periodDescription

    }

    /**
     * Must run before setupView, because bindBinding reads these fields only once; a later call
     * still changes the branch onShownAsync takes but not the values on screen.
     */
    fun setShareData(
        dataList: ArrayList<AssetAllocationDetail>,
        returnDay: String,
        returnFormat: Double,
        periodDescription: String,
        bitmap : Boolean
    ) {
        this.dataList = dataList
        this.returnDay = returnDay
        returnPercent = returnFormat
        this.periodDescription = periodDescription
        downloadImage = bitmap
    }

    /**
     * Does nothing when no dialog exists.
     */
    private fun dismissDialog() {
        getDialog()?.dismiss()
    }

    override suspend fun onShownAsync() {
        // Exceptions thrown while starting the capture are printed, and the sheet is closed.
        try {
            // A null bitmap skips everything: nothing is saved or shared and the sheet stays open.
            // Whether the catch below also covers the callback depends on whether
            // loadBitmapOverlay calls it before returning.
            loadBitmapOverlay(binding.clScreenshot) { bitmap ->
                bitmap?.let {
                    if (downloadImage)
                    {
                        // If saving yields no URI, the let block returns early: no toast, no
                        // delayed close, and the sheet stays open.
                        val uri: Uri = MediaSaver.saveBitmap(requireContext(), it) ?: return@let

                        val shareIntentBuilder = u_2(requireContext())
                        shareIntentBuilder.a.setType("image/png")
                        shareIntentBuilder.b(uri)
                        val shareIntent = shareIntentBuilder.a()
                            .setDataAndType(uri, "image/png")
                            .setAction(Intent.ACTION_SEND)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        // Confirms the saved image before the delayed close.
                        ToastHelper.showToast(
                            requireContext(),
                            resources.getString(R.string.download_success),
                            101,
                            true
                        )
                        // Runs in lifecycleScope, so if the sheet's lifecycle is destroyed during
                        // the 4000 ms delay, the coroutine is cancelled and dismissDialog is never
                        // reached.
                        lifecycleScope.f {
                            binding.image.visibility = View.VISIBLE
                            delay(4000)
                            dismissDialog()
                        }
                    }
                    else{
                        // Saving comes first so the intent below can point at the stored image's
                        // URI.
                        val uri: Uri = MediaSaver.saveBitmap(requireContext(), it) ?: return@let

                        val shareIntentBuilder = u_2(requireContext())
                        shareIntentBuilder.a.setType("image/png")
                        shareIntentBuilder.b(uri)
                        // The intent carries the saved URI as PNG data, the send action, and read
                        // permission for the receiving app.
                        val shareIntent: Intent = shareIntentBuilder.a()
                            .setDataAndType(uri, "image/png")
                            .setAction(Intent.ACTION_SEND)
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The outcome returns to shareLauncher, which closes the sheet only on
                        // cancel.
                        shareLauncher.launch(shareIntent, null)
                    }
                }
            }
        } catch (e: Exception) {
            // The stack trace is printed and the sheet is closed so it does not stay open after a
            // failed capture.
            e.printStackTrace()
            dismissDialog()
        }
    }
}
