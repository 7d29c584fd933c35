package listeners3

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
