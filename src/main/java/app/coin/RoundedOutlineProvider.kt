package app.coin

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
  val holder: BannerAdapter.BannerViewHolder) : ViewOutlineProvider() {

  override fun getOutline(
    view: View,
    outline: Outline
  ) {
    // 6dp in pixels, used as both the extra height and the corner radius, e.g. 18px at density
    // 3.0.
    val shadowPx =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, holder.binding.root.context.resources.displayMetrics)

    // The outline reaches below the view so only the top corners appear rounded.
    outline.setRoundRect(
      0,
      0,
      view.width,
      (view.height + shadowPx).toInt(),
      shadowPx
    )
  }
}
