/*
 * A LinearLayout inflates R.layout.custom_box, checks that every required child exists, and wraps
 * them in a VideoRecorder binding. It then reads its styled attributes to choose a background,
 * divider visibility and one of two constraint arrangements. Callers push a CustomBoxData through
 * setData, which fills the header, body and footer in turn; each part shows or hides its views
 * depending on whether its values are null or empty. Every layout edit goes through one shared
 * ConstraintSet, which is cloned from the root before each change and applied back, so edits build
 * on one another. Both bindClickListeners and setOnCloseListener replace ivHeaderRight's click
 * listener, so the one called last is the one that stays.
 */
package id.co.alrozo.core.core_common.shared_component.custombox

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import databinding.VideoRecorder
import app.listeners.ClickListener
import app.listeners.StateListener
import app.util.CommonHelpers
import app.util.HtmlTextHelper
import app.util.ViewFinder
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.R
import androidx.core.content.ContextCompat

/**
 * The (Context, AttributeSet?) constructor lets the view be inflated from XML, and it passes 0 as
 * the default style attribute.
 */
class CustomBox constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * This is read from styleable index 1 and defaults to 1. setBoxLayout only handles 0 and 1;
     * any other value keeps the constraints exactly as inflated.
     */
    private var boxType = 1
    private val binding : VideoRecorder

    /**
     * One TypedValue is reused by every resolveShadeColor call, so each theme lookup does not
     * allocate a new one.
     */
    private val typeValue by lazy {
        TypedValue()
    }
    /**
     * This is shared scratch state. Each user clones binding.root into it first, so settings left
     * over from an earlier edit are replaced by the root's current constraints.
     */
    private val constrainSet: ConstraintSet by lazy { ConstraintSet() }

    /** The box background (0-4 presets, else a drawable id); setting it applies it. */
    var layoutBackground = 0
        /**
         * A property setter would compile to setLayoutBackground(int), the same JVM signature as
         * the method below, so it is renamed to avoid the clash.
         */
        @JvmName("updateLayoutBackground") set(value) {
            field = value
            setLayoutBackground(value)
        }

    init {
        // The layout is inflated with attachToRoot false and then added, so its root becomes this
        // view's single child.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_box, this, false)
        addView(view)

        // look up every required child view, remembering the first one that is missing
        var missingId = R.id.brContent
        // The labelled run returns null at the first lookup that fails, and missingId still holds
        // that id. For example, if tvFooter is absent, missingId was just set to R.id.tvFooter, so
        // the exception names that resource.
        binding = run bind@{
            val brContent = ViewFinder.findChildViewById(R.id.brContent, view) as Barrier?
                ?: return@bind null
            missingId = R.id.brFooter
            // brFooter is only checked for presence and is not kept, as with vSpaceBottom below.
            ViewFinder.findChildViewById(R.id.brFooter, view) as Barrier? ?: return@bind null
            missingId = R.id.brHeader
            val brHeader = ViewFinder.findChildViewById(R.id.brHeader, view) as Barrier?
                ?: return@bind null
            missingId = R.id.btnNegative
            val btnNegative = ViewFinder.findChildViewById(R.id.btnNegative, view) as Button?
                ?: return@bind null
            missingId = R.id.btnPositive
            val btnPositive = ViewFinder.findChildViewById(R.id.btnPositive, view) as Button?
                ?: return@bind null
            // This is an unchecked cast, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            missingId = R.id.ivBody
            val ivBody = ViewFinder.findChildViewById(R.id.ivBody, view) as ImageView?
                ?: return@bind null
            missingId = R.id.ivHeaderLeft
            val ivHeaderLeft = ViewFinder.findChildViewById(R.id.ivHeaderLeft, view) as ImageView?
                ?: return@bind null
            missingId = R.id.ivHeaderRight
            val ivHeaderRight = ViewFinder.findChildViewById(R.id.ivHeaderRight, view) as ImageView?
                ?: return@bind null
            missingId = R.id.tvBody
            val tvBody = ViewFinder.findChildViewById(R.id.tvBody, view) as TextView?
                ?: return@bind null
            missingId = R.id.tvFooter
            val tvFooter = ViewFinder.findChildViewById(R.id.tvFooter, view) as TextView?
                ?: return@bind null
            missingId = R.id.tvHeader
            val tvHeader = ViewFinder.findChildViewById(R.id.tvHeader, view) as TextView?
                ?: return@bind null
            missingId = R.id.vDivider
            val vDivider = ViewFinder.findChildViewById<View>(R.id.vDivider, view) ?: return@bind null
            missingId = R.id.vSpaceBottom
            ViewFinder.findChildViewById<View>(R.id.vSpaceBottom, view) ?: return@bind null
            VideoRecorder(
                root, brContent, brHeader, btnNegative, btnPositive,
                root, ivBody, ivHeaderLeft, ivHeaderRight, tvBody, tvFooter, tvHeader,
                vDivider
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Attributes are read by position in the CustomBox styleable array: index 0 is the
        // background, 1 is the box type and 2 is divider visibility.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBox)
        boxType = typeArray.getInt(1, 1)
        // Assigning the property runs its setter, which already applies the background; the call
        // below applies the same value again.
        layoutBackground = typeArray.getInt(0, 0)
        binding.vDivider.isVisible = typeArray.getBoolean(2, false)

        setLayoutBackground(layoutBackground)
        // This has to run after binding is assigned, because setBoxLayout reads the bound views.
        setBoxLayout(boxType)

        // A TypedArray must not be used after it is recycled, so this comes after every read.
        typeArray.recycle()
    }

    /**
     * All three views call the same onLoadFailed (the listeners close the box there), so the listener cannot tell which one was tapped.
     */
    fun bindClickListeners(listener: StateListener): Unit = binding.run {
        btnPositive.setOnClickListener { listener.onLoadFailed() }
        btnNegative.setOnClickListener { listener.onLoadFailed() }
        ivHeaderRight.setOnClickListener { listener.onLoadFailed() }
    }

    /** Runs [listener] when the header's close icon (ivHeaderRight) is tapped. */
    fun setOnCloseListener(listener: () -> Unit): Unit = binding.run {
        ivHeaderRight.setOnClickListener { listener() }
    }

    /**
     * Order matters: setHeaderData hides ivBody, and setBodyData may show it again. Swapping the
     * two calls would hide a body icon that had just been set.
     */
    fun setData(boxData: CustomBoxData): Unit = binding.run {
        boxData.headerData.let(::setHeaderData)
        boxData.bodyData.let(::setBodyData)
        boxData.footerData.let(::setFooterData)
    }

    /**
     * getDimensionPixelSize rounds to a whole pixel count and never returns 0 for a non-zero
     * dimension.
     */
    fun dimenToPx(dimenRes : Int): Int{
             return context.resources.getDimensionPixelSize(dimenRes)
     }

    /**
     * Values 0 to 4 select preset drawables; any other value is treated as a drawable resource id,
     * and an id that does not resolve makes ContextCompat.getDrawable throw
     * Resources.NotFoundException.
     */
    fun setLayoutBackground(layout: Int){
        val bg = when(layout){
            0 -> ContextCompat.getDrawable(context, R.drawable.bg_rounded_10_alice)
            1 -> ContextCompat.getDrawable(context, R.drawable.bg_rounded_10_red_15)
            2 -> ContextCompat.getDrawable(context, R.drawable.bg_rounded_10_yellow_15)
            3 -> ContextCompat.getDrawable(context, R.drawable.bg_rounded_10_strong_blue_15)
            4 -> ContextCompat.getDrawable(context, R.drawable.bg_light_blue)
            else -> ContextCompat.getDrawable(context, layout)
        }
        binding.clContainer.background = bg
    }

    /**
     * Type 0 places the header text and ivBody after brContent, puts ivBody below the header,
     * limits brContent to ivHeaderLeft, then sets wider start margins. Type 1 sets tighter margins
     * and hangs tvBody below brHeader.
     */
    private fun setBoxLayout(type: Int): Unit = binding.run{
        when (type) {
            0 -> constrainSet.apply {
                clone(root)
                // header
                connect(tvHeader.id, ConstraintSet.START, brContent.id, ConstraintSet.END)
                // content
                connect(ivBody.id, ConstraintSet.START, brContent.id, ConstraintSet.END)
                connect(ivBody.id, ConstraintSet.TOP, tvHeader.id, ConstraintSet.BOTTOM)
                applyTo(root)

                // This is set after applyTo, so from now on the barrier tracks only ivHeaderLeft's
                // edge.
                brContent.referencedIds = intArrayOf(ivHeaderLeft.id)

                // header
                val headerMarginStart = dimenToPx(R.dimen._15sdp)
                val headerMarginEnd = dimenToPx(R.dimen._10sdp)
                applyConstraints(tvHeader, moveLeft = headerMarginStart, moveRight = headerMarginEnd)

                // body
                val bodyMarginStart = dimenToPx(R.dimen._15sdp)
                val bodyMarginEnd = dimenToPx(R.dimen._10sdp)
                val bodyMarginTop = dimenToPx(R.dimen._2sdp)
                applyConstraints(tvBody, moveLeft = bodyMarginStart, moveTop = bodyMarginTop, moveRight = bodyMarginEnd)

                // footer
                val footerMarginStart = dimenToPx(R.dimen._15sdp)
                val footerMarginEnd = dimenToPx(R.dimen._10sdp)
                // footerMarginStart is passed by position, so it becomes moveLeft.
                applyConstraints(tvFooter, footerMarginStart, moveRight = footerMarginEnd)
            }
            1 -> {
                //header
                val headerMarginStart = dimenToPx(R.dimen._5sdp)
                val headerMarginEnd = dimenToPx(R.dimen._5sdp)
                applyConstraints(tvHeader, moveLeft = headerMarginStart, moveRight = headerMarginEnd)

                //body
                val bodyMarginTop = dimenToPx(R.dimen._6sdp)
                val bodyMarginBottom = dimenToPx(R.dimen._1sdp)
                applyConstraints(tvBody, moveTop = bodyMarginTop, moveBottom = bodyMarginBottom)
                constrainSet.apply {
                    // Cloning again picks up the margins just applied to the root, so connecting
                    // tvBody below brHeader keeps them.
                    clone(root)
                    connect(tvBody.id, ConstraintSet.TOP, brHeader.id, ConstraintSet.BOTTOM)
                    applyTo(root)
                }
            }
        }

    }

    /**
     * ivBody is hidden on every header update. Header icons appear only when their ids are
     * non-null, and a "click here" link in the header has no listener, so tapping it does nothing.
     */
    private fun setHeaderData(headerData: BoxHeaderData) = binding.run{
        val iconStart = headerData.iconStart
        val iconEnd = headerData.iconEnd

        setImageOrHide(ivBody, null, null)
        setImageOrHide(ivHeaderLeft, iconStart, null)
        setImageOrHide(ivHeaderRight, iconEnd, null)

        setLinkText(tvHeader, headerData.textHeader, null)
    }

    private fun setBodyData(bodyData: BoxBodyData): Unit = binding.run{
        // The body text is the only text that carries a link callback.
        setLinkText(tvBody, bodyData.textBody, bodyData.onLinkTextClick)

        // This block runs only when iconStart is non-null. It recolours and restyles the body text
        // and reduces its start margin, for example from _15sdp to _6sdp in box type 0.
        setImageOrHide(ivBody, bodyData.iconStart) {
            tvBody.setTextColor(context.resolveShadeColor())
            TextViewCompat.setTextAppearance(tvBody, R.style.Body2Regular)

            //TODO(remove magic number)
            applyConstraints(tvBody, moveLeft = dimenToPx(R.dimen._6sdp))

            // resize the icon only when both dimension resources are given
            val iconHeight = bodyData.iconHeight
            val iconWidth = bodyData.iconWidth
            // iconWidth and iconHeight are dimension resource ids and are turned into pixels here;
            // if either one is null, the icon keeps its inflated size.
            if (iconHeight != null && iconWidth != null) {
                val imageContext = ivBody.context
                val width = imageContext.resources.getDimensionPixelSize(iconWidth)
                val height = imageContext.resources.getDimensionPixelSize(iconHeight)
                val layoutParams = ivBody.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                ivBody.layoutParams = layoutParams
                ivBody.requestLayout()
            }
        }

        // alignment is a Gravity value; when it is null, the text keeps its previous gravity.
        bodyData.alignment?.let { tvBody.gravity = it }
    }

    private fun setFooterData(footerData: BoxFooterData): Unit = binding.run {
        setLinkText(tvFooter, footerData.textFooter, null)

        // A button is hidden when its text is null or empty, and shown with that text otherwise;
        // the positive button below follows the same rule.
        if (footerData.textButtonNegative.isNullOrEmpty()) {
            btnNegative.isVisible = false
        } else {
            btnNegative.isVisible = true
            btnNegative.text = footerData.textButtonNegative
        }

        if (footerData.textButtonPositive.isNullOrEmpty()) {
            btnPositive.isVisible = false
        } else {
            btnPositive.isVisible = true
            btnPositive.text = footerData.textButtonPositive
        }
    }

    /**
     * With resolveRefs true, a theme reference is followed to its final value, and typeValue.data
     * holds it as a colour int.
     */
    private fun Context.resolveShadeColor() =
        run {
            this.theme.resolveAttribute(
                R.attr.design_system_shade_graylish_blue,
                typeValue,
                true
            )
            typeValue.data
        }

    companion object {

        /**
         * The view is hidden first and shown again only when a resource id is given. With null,
         * the view stays hidden and function never runs.
         */
        @JvmStatic
        fun setImageOrHide(
            view: ImageView,
            integer: Int?,
            function: (() -> Unit)?
        ) {
            view.isVisible = false

            if (integer != null) {
                view.setImageResource(integer)
                view.isVisible = true
                function?.let { it() }
            }
        }

        @JvmStatic
        fun setLinkText(
            view: TextView,
            text: String?,
            listener: ClickListener?
        ) {
            // This is a case-insensitive check for the click_here string, and it is null when text
            // is null. For example, "Please CLICK HERE" matches a click_here value of "click
            // here".
            val clickHere = text?.lowercase()
                ?.contains(
                    view.context.resources.getString(R.string.click_here)
                        .lowercase()
                )
            // A null or empty text hides the view; otherwise the view is made visible only after
            // its text is set.
            if (text.isNullOrEmpty()) {
                view.isVisible = false
            } else {
                if (clickHere == true) {
                    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                    view.movementMethod = LinkMovementMethod.getInstance()
                    view.text = CommonHelpers.linkifySpan(
                        view.context,
                        HtmlTextHelper.buildBulletedHtml(
                            view.context,
                            text
                        ),
                        view.context.resources
                            .getString(R.string.click_here),
                        with(this) {
                            // A tap calls listener only when it is non-null. updateDrawState keeps
                            // the default link styling but removes the underline.
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    listener?.onClick()
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false
                                }
                            }
                        }, false
                    )
                } else {
                    view.text = HtmlTextHelper.buildBulletedHtml(
                        view.context, text
                    )
                }
                view.isVisible = true
            }
        }

        const val DEFAULT_FLAG = 0

    }

    /**
     * A null argument leaves that margin as it is. Each call clones the root and applies back, so
     * margins build up across calls: setBoxLayout sets tvBody's margins first, and setBodyData may
     * later change its start margin.
     */
    fun applyConstraints(
        view: TextView,
        moveLeft: Int? = null,
        moveTop: Int? = null,
        moveRight: Int? = null,
        moveBottom: Int? = null
    ) {
        constrainSet.apply {
            clone(binding.root)
            moveLeft?.let { setMargin(view.id, ConstraintSet.START, it) }
            moveTop?.let { setMargin(view.id, ConstraintSet.TOP, it) }
            moveRight?.let { setMargin(view.id, ConstraintSet.END, it) }
            moveBottom?.let { setMargin(view.id, ConstraintSet.BOTTOM, it) }
            applyTo(binding.root)
        }
    }
}
