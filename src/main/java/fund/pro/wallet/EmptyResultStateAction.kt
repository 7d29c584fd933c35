/*
 * Fills the wallet screen's empty-result view: it sets the title and description from string
 * resources, then resolves a drawable from a theme attribute and places it above the title. Each
 * call rewrites all three, so one instance can be run again whenever the empty state is shown.
 */
package fund.pro.wallet

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.fund.views.WalletProBinding
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class EmptyResultStateAction(
    private val binding: WalletProBinding,
    private val fragment: WalletProFragment,
    @StringRes private val titleRes: Int,
    @StringRes private val descRes: Int,
    @AttrRes private val iconAttr: Int,
) : () -> Unit {
    override fun invoke() {
        binding.emptyTitle.text = fragment.getString(titleRes)
        binding.emptyDesc.text = fragment.getString(descRes)
        val context = fragment.hostContext
        // Resolve the drawable referenced by the theme attribute
        val array = fragment.hostContext.theme.obtainStyledAttributes(intArrayOf(iconAttr))
        val drawable = ContextCompat.getDrawable(context, array.getResourceId(0, -1))
        // The TypedArray is released right after its single read, index 0, which belongs to the
        // only attribute requested. It must not be touched after this.
        array.recycle()
        // The slots are left, top, right and bottom, so the icon sits above the title text and the
        // other slots are cleared.
        binding.emptyTitle.setCompoundDrawablesWithIntrinsicBounds(
            null,
            drawable,
            null,
            null
        )
    }
}
