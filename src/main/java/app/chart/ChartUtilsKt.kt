/*
 * Provides chart-view helpers: number formatting from the app's number settings, and a guard that
 * runs code only while a fragment is attached. It also styles text by applying a text appearance
 * and then a theme colour, and parses slash-form date strings. The colour helpers resolve theme
 * attributes through ChartDataUtils.resolveAttrId.
 */
package app.chart

import android.os.Build
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import id.co.alrozo.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The pattern comes from AppGlobals.numberFormatter, with one "#" per allowed decimal. Two
 * decimals with separators give "#,###,###.##", so "1234567.891" prints "1,234,567.89" in the
 * configured symbols. Rounding is half-even, and text that is not a number gives "0".
 */
fun String.formatNumber(): String {
    return try {
        val numberFormat = AppGlobals.numberFormatter
        val dfs = DecimalFormatSymbols(Locale.US)
        val formatPrice = StringBuilder(
            if (numberFormat.allowThousandSeparator){
                dfs.groupingSeparator = numberFormat.thousandSeparator
                "#,###,##"
            }
            else{
                "#"
            }
        )
        if (numberFormat.maximumDecimalDigit > 0){
            formatPrice.append("#.")
            for (j in 1..numberFormat.maximumDecimalDigit){
                formatPrice.append("#")
            }
        } else {
            formatPrice.append("#")
        }
        val decimalValue = this.toDouble()
        dfs.decimalSeparator = numberFormat.decimalSeparator
        val decimalFormat = DecimalFormat(formatPrice.toString(), dfs)
        decimalFormat.format(decimalValue)
    }catch (e: NumberFormatException) {
        "0"
    } catch (e: NullPointerException) {
        ""
    } catch (e: IndexOutOfBoundsException) {
        "Error"
    }
}

/**
 * The checks run left to right, so requireActivity is called only once activity is known to be
 * non-null. If any check fails, the block is skipped silently.
 */
fun Fragment?.runIfAttached(function: () -> Unit) {
    if (
        this != null &&
        this.activity != null &&
        !this.requireActivity().isFinishing &&
        this.context != null &&
        this.isAdded
    ) {
        function()
    }
}

/**
 * The appearance is set first because setTextAppearance also sets a colour, which the highlight
 * colour then replaces.
 */
fun TextView.applyHighlightStyle(style: Int) {
    val finalStyle = run {
        this.setTextAppearanceCompat(style)
        ContextCompat.getColor(
            this.context,
            ChartDataUtils.resolveAttrId(
                R.attr.highlight_blue_chart,
                this.context
            )
        )
    }
    this.setTextColor(finalStyle)
}

fun TextView.setTextAppearanceCompat(style: Int) {
    // Below API 23, only the overload that takes a Context exists.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        this.setTextAppearance(this.context, style)
    } else {
        this.setTextAppearance(style)
    }
}

fun TextView.applyGrayStyle() {
    this.setTextAppearanceCompat(R.style.Body3Regular)
    this.setTextColor(
        ContextCompat.getColor(
            this.context,
            ChartDataUtils.resolveAttrId(
                R.attr.light_shade_graylish_chart,
                this.context
            )
        )
    )
}

fun TextView.applyDarkStyle() {
    this.setTextAppearanceCompat(R.style.Body2Regular)
    this.setTextColor(
        ContextCompat.getColor(
            this.context,
            ChartDataUtils.resolveAttrId(
                R.attr.dark_graylish_blue_chart,
                this.context
            )
        )
    )
}

/**
 * Parses in the default locale and time zone. SimpleDateFormat.parse throws ParseException when
 * the text does not match.
 */
fun String.parseDate(): Date {
    val formatCustomPattern = "yyyy/MM/dd HH:mm:ss"
    val sdf = SimpleDateFormat(formatCustomPattern)
    return sdf.parse(this)
}

/** The three text styles as the chart menus and adapters call them, with the view first. */
@JvmName("applyHighlightStyleTo")
fun applyHighlightStyle(textView: TextView, style: Int) = textView.applyHighlightStyle(style)

@JvmName("applyGrayStyleTo")
fun applyGrayStyle(textView: TextView) = textView.applyGrayStyle()

@JvmName("applyDarkStyleTo")
fun applyDarkStyle(textView: TextView) = textView.applyDarkStyle()
