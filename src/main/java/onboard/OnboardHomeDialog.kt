/*
 * A dialog fragment that shows the onboarding home layout as a dialog the user cannot cancel,
 * closed only by its button. onCreateDialog builds mDialog first. onCreateView then checks every
 * view of the layout, configures that dialog's window and returns the root, and onViewCreated
 * wires the button. Any dismissal is passed on to the optional dismissListener.
 */
package onboard

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog3.FormatUtils
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import id.co.alrozo.home_lite.R
import os.LinearButtonBinding
import id.co.alrozo.R as AppR
import androidx.core.content.ContextCompat

class OnboardHomeDialog : DialogFragment() {
    /**
     * Set only after all views are found, so it is null until onCreateView succeeds; onViewCreated
     * relies on it.
     */
    var binding: LinearButtonBinding? = null
    /**
     * Assigned in onCreateDialog, which DialogFragment runs before onCreateView, so the window
     * setup below can use it.
     */
    lateinit var mDialog: Dialog
    /**
     * Called from onDismiss before the superclass handles the dismissal.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // When the fragment is recreated from saved state, it dismisses itself instead of staying
        // open, although inflation below still runs.
        if (savedInstanceState != null) {
            dismiss()
        }
        val root: View = inflater.inflate(R.layout.layout_onboard_home, container, false)
        // i tracks the id being checked, so the error below names the first missing view.
        var i = R.id.btnLearnMore

        // Every view of the layout must be present, otherwise the missing id is reported
        val button = ViewLookup.findChildViewById(R.id.btnLearnMore, root) as Button?
        if (button != null) {
            i = R.id.lotContent
            if ((ViewLookup.findChildViewById(R.id.lotContent, root) as LottieAnimationView?) != null) {
                i = R.id.svContent
                if ((ViewLookup.findChildViewById(R.id.svContent, root) as ScrollView?) != null) {
                    i = R.id.tvDescLite
                    if ((ViewLookup.findChildViewById(R.id.tvDescLite, root) as TextView?) != null) {
                        i = R.id.tvDescPro
                        if ((ViewLookup.findChildViewById(R.id.tvDescPro, root) as TextView?) != null) {
                            i = R.id.tvTitle
                            if ((ViewLookup.findChildViewById(R.id.tvTitle, root) as TextView?) != null) {
                                i = R.id.tvTitleLite
                                if ((ViewLookup.findChildViewById(R.id.tvTitleLite, root) as TextView?) != null) {
                                    i = R.id.tvTitlePro
                                    if ((ViewLookup.findChildViewById(R.id.tvTitlePro, root) as TextView?) != null) {
                                        // Only the root and the learn-more button go into the
                                        // binding; the other views are only checked for presence.
                                        binding = LinearButtonBinding(root as LinearLayout, button)
                                        // Feature 1 is Window.FEATURE_NO_TITLE, requested here
                                        // before the fragment sets this view as the dialog
                                        // content.
                                        mDialog.requestWindowFeature(1)
                                        mDialog.setCancelable(false)
                                        mDialog.setCanceledOnTouchOutside(false)
                                        // The width is 90% of the screen and the height wraps
                                        // content (-2); for example, a 1080 px screen gives 972
                                        // px.
                                        mDialog.window!!.setLayout((requireContext().resources.displayMetrics.widthPixels * 0.9).toInt(), -2)
                                        mDialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), AppR.drawable.dialog_background))
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(i)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = Dialog(requireContext(), AppR.style.FullWidth_Dialog)
        return mDialog
    }

    override fun onDestroyView() {
        // The dialog is dismissed as the view is torn down, so it does not outlive its content.
        mDialog.dismiss()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the button dismisses the dialog, which reaches onDismiss and from there
        // dismissListener.
        FormatUtils.setOnSafeClickListener(binding!!.actionButton) { mDialog.dismiss() }
    }
}
