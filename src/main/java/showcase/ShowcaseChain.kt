/*
 * Runs a guided sequence of ShowcaseView overlays, one per highlighted view, and records in shared
 * preferences when a chain is skipped or finished. show builds every step up front and displays
 * the first. The shared currentStep then moves with the next and previous buttons. Skipping, or
 * moving past the last step, saves a ShowCaseModel with userSkip true under "SHOWCASE_CHAIN" plus
 * chainId in the "showcase" store, then calls onFinish. showIfNotSkipped reads that record first,
 * so a finished or skipped chain is not shown again.
 */
package showcase

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import camera.selector.BoundListener
import enums2.TextAlignment
import enums2.VerticalPosition
import id.co.alrozo.R
import id.co.alrozo.databinding.ShowcaseDialogBinding
import showcaseview.ShowcaseView
import database2.PrefsHelper
import androidx.core.content.ContextCompat

class ShowcaseChain {
    @JvmField var chainId: String? = null
    /**
     * Index into showcases of the step on screen, shared by all three button listeners.
     */
    @JvmField var currentStep = 0
    @JvmField val showcases: ArrayList<ShowcaseView> = ArrayList()
    /**
     * Called after a skip or after the last step; when it is null, those paths only save state.
     */
    @JvmField var onFinish: (() -> Unit)? = null
    var isRunning = false

    fun show(
        context: Context, chainId: String, viewsToHighlight: Array<View>, titles: Array<String>,
        contents: Array<String>,
        verticalPositions: Array<VerticalPosition>,
        textAlignments: Array<TextAlignment>,
        withSkipButton: Boolean = false
    ) {
        this.chainId = chainId
        currentStep = 0
        // Resets so that calling show again starts a fresh chain instead of appending to the old
        // steps.
        showcases.clear()

        // titles and contents must be at least as long as viewsToHighlight, and viewsToHighlight
        // must not be empty, since the first step is indexed directly after the loop.
        for (i in viewsToHighlight.indices) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = ShowcaseDialogBinding.inflate(layoutInflater, null, false)
            binding.btnSkip.setOnClickListener(skipListener)
            // This is the class-level nextListener, which advances currentStep; the per-step
            // BoundListener below is a separate object.
            binding.btnNext.setOnClickListener(nextListener)
            binding.btnPrev.setOnClickListener(prevListener)

            // The first step never shows a previous button, and only here does withSkipButton
            // decide the skip button's visibility.
            if (i == 0) {
                binding.btnPrev.visibility = View.GONE
                binding.btnSkip.visibility = if (withSkipButton) View.VISIBLE else View.GONE
            }
            // With a single view, step 0 is also the last step, so it gets both changes.
            if (i == viewsToHighlight.size - 1) {
                binding.btnNext.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_guide_finished_showcase)
            }

            binding.tvTitleShowcase.text = titles[i]
            binding.tvContentShowcase.text = contents[i]

            val view: View = viewsToHighlight[i]

            val nextListener = BoundListener(this, binding.root.context)

            val showcaseView = ShowcaseView(
                context,
                view,
                binding.root,
                verticalPositions.getOrNull(i) ?: VerticalPosition.AUTO,
                textAlignments.getOrNull(i) ?: TextAlignment.auto,
            ).apply {
                style = 2


                val density =
                    context.resources.displayMetrics.density

                setTitle(null)
                this.nextListener = nextListener
            }

            showcases.add(showcaseView)
        }

        // Start the first showcase
        showcases[currentStep].show()
    }

    fun showIfNotSkipped(
        context: Context,
        chainId: String,
        viewsToHighlight: Array<View>, titles: Array<String>,
        contents: Array<String>
    ) {

        // No saved record yields a default model with userSkip false, so a first run shows the
        // chain.
        val getModel =
            PrefsHelper.SharedPrefsCache().load(
                context,
                ShowCaseModel::class.java,
                "SHOWCASE_CHAIN$chainId",
                "showcase"
            ) ?: ShowCaseModel()
        if (!getModel.getUserSkip()) {
            show(
                context,
                chainId,
                viewsToHighlight,
                titles,
                contents,
                emptyArray(),
                emptyArray()
            )
        }
    }


    val skipListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Loads the existing record, falling back to a default one, so that currentStep is
            // kept and only userSkip changes. chainId is set by show before any button exists, so
            // this key matches the one showIfNotSkipped reads.
            val get = PrefsHelper.SharedPrefsCache().load(
                v.context,
                ShowCaseModel::class.java,
                "SHOWCASE_CHAIN$chainId",
                "showcase"
            ) ?: ShowCaseModel()
            get.markSkipped()
            PrefsHelper.SharedPrefsCache().save(
                v.context,
                get,
                "SHOWCASE_CHAIN$chainId",
                "showcase"
            )
            onFinish?.invoke()
        }
    }
    val prevListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            currentStep--
            if (currentStep < showcases.size) {
                showcases[currentStep].show()
            } else {
                PrefsHelper.SharedPrefsCache().save(
                    v.context,
                    ShowCaseModel(currentStep, true),
                    "SHOWCASE_CHAIN$chainId",
                    "showcase"
                )
                onFinish?.invoke()
            }
        }
    }
    val nextListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // With 3 steps at currentStep 2, a click makes it 3, which is not below 3, so
            // ShowCaseModel(3, true) is saved and onFinish runs.
            currentStep++
            if (currentStep < showcases.size) {
                showcases[currentStep].show()
            } else {
                PrefsHelper.SharedPrefsCache().save(
                    v.context,
                    ShowCaseModel(currentStep, true),
                    "SHOWCASE_CHAIN$chainId",
                    "showcase"
                )
                onFinish?.invoke()
            }
        }
    }
}

/** Writes a chain's progress the way the chain passes it: value first, then key and store. */
private fun PrefsHelper.SharedPrefsCache.save(context: Context, value: Any, key: String, storeName: String) =
    save(context, key, value, storeName, null)
