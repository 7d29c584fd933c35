package listeners3

import percent.showPercentChange

/* View helpers under the names this package's callers import; they hand on to the ones in util. */

fun getColorFromAttr(attr: Int, context: android.content.Context): Int = util.getColorFromAttr(attr, context)

fun android.view.View.setOnSingleClickListener(onSafeClick: (android.view.View) -> Unit) = util.setSafeClickListener(this, onSafeClick)

fun android.view.View.setOnSingleClickListener(listener: android.view.View.OnClickListener) = util.setSafeClickListener(this, listener)

fun showFailedToConnectReferralDialog(
    context: app.main2.BaseMainActivity<*>,
    manager: androidx.fragment.app.FragmentManager,
    onLogout: () -> Unit,
    onCancel: () -> Unit
) = app.util.CommonHelpers.showFailedToConnectReferralDialog(context, manager, onLogout, onCancel)

/** Shows a price change coloured by its sign: [percent.showPercentChange]. */
fun setChangePercentageColor(context: android.content.Context, view: android.widget.TextView, value: String?) =
    context.showPercentChange(view, value)

/** [setChangePercentageColor] under the name the price alarm screen calls it by. */
object PercentageTextHelper {
    fun setPercentage(context: android.content.Context, view: android.widget.TextView, value: String?) =
        context.showPercentChange(view, value)
}

/** Runs [block] on the fragment's binding; a failure is reported, not thrown: [app.util.runSafely]. */
fun <VB : androidx.viewbinding.ViewBinding> app.main2.BaseFragment<VB>.runSafely(block: VB.() -> Unit) =
    app.util.runSafely(this, block)
