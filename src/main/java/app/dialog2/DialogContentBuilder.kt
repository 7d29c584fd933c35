/*
 * Collects views for a dialog body and turns them into a styled ConfigLayout. Callers set fields
 * on config and add rows or dividers in display order, and each add appends one view to items.
 * build copies config onto a new ConfigLayout, paints its rounded, bordered background and adds
 * every item with uniform padding. The light or dark choice is read once from stored user
 * preferences at construction, so a builder made before that setting changes keeps the old look.
 */
package app.dialog2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import database2.PrefsHelper
import app.util.MultiActionClickListener
import id.co.alrozo.R
import preferences.UserPreferences
import view.ConfigLayout

class DialogContentBuilder(val context: Context) {

    /**
     * Values copied into the built layout; with the zero defaults the fill is transparent and no
     * stroke width is set unless the caller changes them.
     */
    data class ViewConfig(
        var backgroundColor: Int = 0,
        var cornerRadius: Float = 0f,
        var borderWidth: Float = 0f,
        var borderColor: Int = 0,

        )

    val config = ViewConfig()

    /**
     * Views in the order they will appear; build adds them in exactly this order.
     */
    val items = mutableListOf<View>()

    val lightTheme: Boolean

    init {
        // Logika sederhana untuk menentukan tema
        val isWhite: Boolean = try {
            val theme: UserPreferences? = PrefsHelper.SharedPrefsCache().read(
                context,
                UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
            )
            theme == null || theme.white == true
        } catch (_: Exception) {
            true
        }
        lightTheme = isWhite
        context.resources.getDimensionPixelSize(R.dimen._12sdp)
    }

    fun addDivider() {
        val frame = LinearLayout(context)
        frame.orientation = LinearLayout.VERTICAL
        // Height comes from the _10sdp dimension, but the margins are raw pixels, so they do not
        // scale with screen density.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            frame.context.resources.getDimensionPixelSize(R.dimen._10sdp)
        ).apply {
            setMargins(32, 10, 32, 10)
        }
        frame.layoutParams = params
        frame.background = ContextCompat.getDrawable(
            frame.context,
            if (lightTheme) {
                R.drawable.bg_horizontal_dotted_line
            } else {
                R.drawable.bg_horizontal_dotted_line_dark
            }
        )
        items.add(frame)
    }

    companion object {
        @JvmStatic
        fun DialogContentBuilder.addRow(
            leftText: String,
            rightText: String,
            textAppearance: Int
        ) {

            val frame = ConstraintLayout(context)
            with(frame) {
                layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)
            }

            val left = TextView(context).apply {
                text = leftText
                setPadding(16, 10, 16, 10)
                setTextAppearance(context, textAppearance)
                gravity = Gravity.START
                setOnClickListener(MultiActionClickListener(2, null, leftText))
            }
            val right = TextView(context).apply {
                text = rightText
                setPadding(16, 10, 16, 10)
                // The right text always uses Body3SemiBold; only the left text takes the caller's
                // textAppearance.
                setTextAppearance(context, R.style.Body3SemiBold)
                gravity = Gravity.END
            }
            // The children are added before their constraints are set so that their layout params
            // become ConstraintLayout.LayoutParams, which the casts below rely on.
            frame.addView(left)
            frame.addView(right)
            
            left.id = View.generateViewId()
            (left.layoutParams as ConstraintLayout.LayoutParams).apply {
                // 0 is the value of PARENT_ID, so each text is tied to the parent's top and
                // bottom, which centres it vertically. Reassigning layoutParams in also makes each
                // view apply the changed constraints.
                topToTop = 0
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(16, 10, 16, 10)
            }.also { left.layoutParams = it }
            (right.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = 0
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(16, 10, 16, 10)
            }.also { right.layoutParams = it }

            items.add(frame)
        }
    }

    /**
     * Call this once per builder: every item joins this layout, and adding a view that already has
     * a parent throws IllegalStateException.
     */
    internal fun build(): ConfigLayout {
        val layoutInstance = ConfigLayout(context).apply {
            this.config.backgroundColor = this@DialogContentBuilder.config.backgroundColor
            this.config.cornerRadius = this@DialogContentBuilder.config.cornerRadius
            this.config.borderWidth = this@DialogContentBuilder.config.borderWidth
            this.config.borderColor = this@DialogContentBuilder.config.borderColor

            // The stroke width is truncated to whole pixels, so a borderWidth of 2.7f draws a 2 px
            // border.
            background = GradientDrawable().apply {
                cornerRadius = config.cornerRadius
                setStroke(config.borderWidth.toInt(), config.borderColor)
                setColor(config.backgroundColor)
            }

            items.forEach {
                // Any padding an item already had is replaced: defaultPadding goes on the sides
                // and defaultSpacing on the top and bottom.
                it.setPadding(defaultPadding, defaultSpacing, defaultPadding, defaultSpacing)
                layout.addView(it)
            }
        }
        return layoutInstance
    }

}
