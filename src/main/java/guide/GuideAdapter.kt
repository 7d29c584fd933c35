/*
 * Shows guide cards in a RecyclerView. onCreateViewHolder inflates item_guide_card, looks up each
 * required child view and wraps them in a CardBinding, and onBindViewHolder fills that binding
 * from one OtherGuideModel. A bind sets the title, the HTML description, a faint tint of the card
 * color, the SVG icon, and a start margin on the first card only. The Learn More button forwards
 * the item's url to onItemClickListener, which must be assigned before any item is bound because
 * every bind reads it.
 */
package guide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding3.CardBinding
import app.glide2.PictureLoader
import androidx.core.graphics.ColorUtils as ColorHelper
import id.co.alrozo.R
import listeners.OnItemClickListener
import app.guide.OtherGuideModel
import util.findChildViewById
import util.fromHtmlCompat
import util.setSafeClickListener

internal class GuideAdapter(
    /**
     * The items that are displayed in the RecyclerView.
     */
    val items: List<OtherGuideModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A listener object that is used to handle click events on the GuideAdapter.
     *
     */
    lateinit var onItemClickListener: OnItemClickListener

    /**
     * Holder whose item view is the binding's root card, so the adapter reaches every child view
     * through binding.
     */
    class GuideViewHolder(
        /**
         * Variable to initialize binding ViewHolder
         *
         * @property binding Initialize CardBinding
         */
        val binding: CardBinding
    ) : RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast always succeeds here because onCreateViewHolder ignores the view type and
        // creates only GuideViewHolder.
        val holder = holder as GuideViewHolder
        val cardModel = items[i]
        // Reading the lateinit property here throws UninitializedPropertyAccessException if no
        // listener has been assigned yet.
        val listener = onItemClickListener
        holder.binding.secondText.text = cardModel.title
        try {
            // A failure while converting the HTML is printed and skipped, leaving whatever text
            // the view already had, possibly from a recycled item.
            holder.binding.firstText.text = cardModel.description.fromHtmlCompat()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The card color keeps its RGB and gets alpha 25 of 255, about 10% opacity; for example
        // #FF5722 becomes #19FF5722. A malformed color string makes Color.parseColor throw, and
        // nothing catches it.
        val colorDrawable = ColorDrawable(
            ColorHelper.setAlphaComponent(
                Color.parseColor(cardModel.assetCardColor),
                25
            )
        )
        holder.binding.layout.background = colorDrawable


        val itemPosition = i
        val itemViewOfHolder = holder.binding.rootView
        val itemLayoutParams = itemViewOfHolder.layoutParams as ViewGroup.MarginLayoutParams
        // Only position 0 gets the _14sdp start margin; every other position gets 0, which also
        // clears a margin left behind by a recycled first card.
        val leftMarginInPixels =
            if (itemPosition == 0) itemViewOfHolder.context.resources.getDimensionPixelSize(R.dimen._14sdp) else 0

        itemLayoutParams.setMarginStart(leftMarginInPixels)

        // Create the shared picture loader on first use
        val context = holder.itemView.context
        // The shared PictureLoader is created from the first bound item's context and is reused on
        // every later bind.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, true)
        }
        PictureLoader.instance?.pictureRequest?.load(cardModel.assetGuideIcon.svg)
            ?.into(holder.binding.imageView)
        // Assigning the edited params back makes the view request a layout, so the new margin
        // takes effect.
        holder.binding.rootView.layoutParams = itemLayoutParams

        // A new listener that carries this item and the listener read above is built on each bind.
        holder.binding.button.setSafeClickListener(LearnMoreClickListener(cardModel, listener))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(
            R.layout.item_guide_card,
            viewGroup,
            false
        )
        // Look up each child view, remembering the ID of the first one that is missing
        var missingId = R.id.btnLearnMore
        val button = findChildViewById(R.id.btnLearnMore, view) as Button?
        if (button != null) {
            missingId = R.id.clContent
            val layout = findChildViewById(R.id.clContent, view) as ConstraintLayout?
            if (layout != null) {
                // This cast comes after two lookups succeed; a root that is not a CardView throws
                // ClassCastException rather than the missing-view error.
                val rootView = view as CardView
                missingId = R.id.ivBackground
                val imageView = findChildViewById(R.id.ivBackground, view) as ImageView?
                if (imageView != null) {
                    missingId = R.id.tvGuideDesc
                    val firstText = findChildViewById(R.id.tvGuideDesc, view) as TextView?
                    if (firstText != null) {
                        missingId = R.id.tvGuideTitle
                        val secondText = findChildViewById(R.id.tvGuideTitle, view) as TextView?
                        if (secondText != null) {
                            val binding = CardBinding(rootView, button, layout, imageView, firstText, secondText)
                            return GuideViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the full resource name of
        // missingId.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
