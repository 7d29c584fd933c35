/*
 * Custom header view that inflates its own layout and resolves six required child views into a
 * ResultBinding, then on each bind call stores the category data and chooses between an image
 * icon, a text fallback and a Lottie animation. The init block fails fast with the resource name
 * of the first child view it cannot find. bind settles the icon first, then the favorite or
 * non-favorite branch overrides the visibility of the settings button, info icon, image and
 * animation. Finally it attaches click listeners that receive this header, so they can read the
 * fragmentManager, categoryId, category and flagFilterAsset it keeps.
 */
package app.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.listener3.ClickDispatcher
import app.util.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import databinding.ResultBinding
import id.co.alrozo.R
import marketcategory.MarketCategoryItem
import java.lang.ref.WeakReference

/**
 * Header showing the current market category with its icon, title and animation.
 */
class MarketCategoryHeader(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Held weakly, so mContext returns null once the context is collected, and that nullable value
     * is what reaches LottieCompositionFactory.fromUrl.
     */
    private val contextRef = WeakReference(context)

    var category: MarketCategoryItem? = null
    var categoryId: String = ""
    /**
     * Only written through setFlagFilterAsset; bind leaves it unchanged.
     */
    internal var flagFilterAsset: Boolean = false
    var fragmentManager: FragmentManager? = null

    /**
     * Assigned once in init; if any required child is missing, construction throws and no header
     * exists.
     */
    val binding: ResultBinding

    private val mContext: Context?
        get() = contextRef.get()

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the single child of this ConstraintLayout and is the root handed to ResultBinding.
        val view = LayoutInflater.from(context).inflate(R.layout.marketcomponentheader_categoryinfo, this, false)
        addView(view)
        // The lookups are nested so that the first null stops the chain and leaves missingId
        // naming that view. For example, if lottie is absent, the chain stops at that lookup and
        // the exception message ends with the resource name of R.id.lottie.
        binding = run {
            // Remembers the id of the view being looked up for the error message
            var missingId = R.id.btSettingFav
            val btSettingFav = ViewFinder.findChildViewById(R.id.btSettingFav, view) as ImageView?
            if (btSettingFav != null) {
                missingId = R.id.ivChildCategory
                val ivChildCategory = ViewFinder.findChildViewById(R.id.ivChildCategory, view) as ImageView?
                if (ivChildCategory != null) {
                    missingId = R.id.ivInformation
                    val ivInformation = ViewFinder.findChildViewById(R.id.ivInformation, view) as ImageView?
                    if (ivInformation != null) {
                        missingId = R.id.lottie
                        val lottie = ViewFinder.findChildViewById(R.id.lottie, view) as LottieAnimationView?
                        if (lottie != null) {
                            missingId = R.id.tvChildCategory
                            val tvChildCategory = ViewFinder.findChildViewById(R.id.tvChildCategory, view) as TextView?
                            if (tvChildCategory != null) {
                                missingId = R.id.tvTitleChildCategory
                                val tvTitleChildCategory = ViewFinder.findChildViewById(R.id.tvTitleChildCategory, view) as TextView?
                                if (tvTitleChildCategory != null) {
                                    // The cast requires the inflated layout's root to be a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException here.
                                    return@run ResultBinding(
                                        view as ConstraintLayout,
                                        btSettingFav,
                                        ivChildCategory,
                                        ivInformation,
                                        lottie,
                                        tvChildCategory,
                                        tvTitleChildCategory
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since every successful path leaves the
            // block through return@run.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Stores the three values before rendering, so the listeners attached at the end see the
     * values from this call.
     */
    fun bind(
        fragmentManager: FragmentManager?,
        categoryId: String,
        category: MarketCategoryItem?
    ) {
        this.fragmentManager = fragmentManager
        this.categoryId = categoryId
        this.category = category

        // A null category or fullName clears the title.
        binding.tvTitleChildCategory.setText(category?.fullName)
        // Icon priority is a non-empty urlIcon, then any iconResId other than 0, else the
        // description as text. For example, a blank urlIcon with iconResId 0 shows the description
        // and hides the image. INVISIBLE keeps the hidden view's space, so the header does not
        // shift between cases.
        if (!this.category?.urlIcon.isNullOrEmpty()) {
            // The application context ties the Glide request to the app's lifecycle rather than to
            // this view's screen.
            Glide.with(context.applicationContext)
                .load(this.category?.urlIcon)
                .placeholder(R.drawable.ic_market_category_idr)
                .into(binding.ivChildCategory)
            binding.tvChildCategory.visibility = View.INVISIBLE
            binding.ivChildCategory.visibility = View.VISIBLE
        } else if (this.category?.iconResId != 0) {
            Glide.with(context.applicationContext)
                .load(this.category?.iconResId)
                .placeholder(R.drawable.ic_market_category_idr)
                .into(binding.ivChildCategory)
            binding.tvChildCategory.visibility = View.INVISIBLE
            binding.ivChildCategory.visibility = View.VISIBLE
        } else {
            binding.tvChildCategory.text = this.category?.description
            binding.tvChildCategory.visibility = View.VISIBLE
            binding.ivChildCategory.visibility = View.INVISIBLE
        }


        // Checks the parameter, which equals the stored field at this point. This branch hides the
        // image even when an icon was chosen above, and it sets the animation only when
        // urlIconAnimation is non-null.
        if ("favorite" == categoryId) {
            binding.btSettingFav.visibility = View.VISIBLE
            binding.ivInformation.visibility = View.GONE
            binding.ivChildCategory.visibility = View.INVISIBLE
            binding.lottie.visibility = View.VISIBLE

            binding.ivChildCategory.visibility = View.INVISIBLE
            this.category?.urlIconAnimation?.let { urlIconAnimation ->
                binding.lottie.setAnimation(urlIconAnimation)
            }
        } else {
            binding.btSettingFav.visibility = View.GONE
            binding.ivInformation.visibility = View.VISIBLE

            // The lottie visibility is left as it was, and the composition is loaded
            // asynchronously from the URL; LottieResultListener receives the binding so it can act
            // on the views once loading finishes.
            LottieCompositionFactory.fromUrl(
                mContext,
                this.category?.urlIconAnimation)
                .addListener(LottieResultListener(binding))
        }

        // Both listeners are rebuilt on every bind and receive this header rather than the
        // category, so they read its fields when clicked.
        binding.ivInformation.setOnClickListener(ClickDispatcher(this, 16))
        binding.btSettingFav.setOnClickListener(ManageFavoriteClickListener(this))
    }

    /**
     * Only updates the stored flag; nothing is redrawn until something reads it.
     */
    fun setFlagFilterAsset(flagFilterAssetGroup: Boolean) {
        this.flagFilterAsset = flagFilterAssetGroup
    }


}
