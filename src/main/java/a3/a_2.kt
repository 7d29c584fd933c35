package a3

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.TypedValue
import android.widget.TextView
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG
import id.co.alrozo.R

/**
 * Glide's transcoder from a decoded SVG to a drawable: the SVG rendered to a picture. Its
 * companion also shows a coin's price change.
 */
class a_2 : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
        SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))

    companion object {
        /**
         * Shows a price change in percent, signed ("+2.5%", "-1.2%"), red when it fell, green when
         * it rose and neutral when unchanged. Text that is not a number counts as no change.
         */
        @JvmStatic
        fun o(context: Context, textView: TextView, changePercent: String?) {
            val value = changePercent?.toDoubleOrNull() ?: 0.0
            val (text, colorAttr) = when {
                value < 0 -> "$value%" to R.attr.walletColorPercentageRed
                value > 0 -> "+$value%" to R.attr.walletColorPercentageGreen
                else -> "$value%" to R.attr.walletColorIconSearch
            }
            textView.text = text
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(colorAttr, typedValue, true)) {
                textView.setTextColor(typedValue.data)
            }
        }
    }
}
