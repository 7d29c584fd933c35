package app.main2

import androidx.viewbinding.ViewBinding

/**
 * A [BaseActivity2] whose back press (key, gesture or back arrow callback) goes to
 * [onCustomBackPressed], which screens override to decide how they close.
 */
abstract class BaseActivity<VB : ViewBinding> : BaseActivity2<VB>() {

    open fun onCustomBackPressed() {
        super.finishActivity()
    }

    override fun finishActivity() {
        onCustomBackPressed()
    }
}
