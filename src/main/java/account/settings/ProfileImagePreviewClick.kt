/*
 * Opens a zoomable preview of the user's profile picture, animated from the settings screen's
 * ivProfile image. It runs only when AppHelper returns a non-empty user value. It then sends
 * PreviewZoomImageActivity either the current account's photo link or the default picture's
 * resource id. The activity is started through resultLauncher, so any result returns to the
 * settings activity.
 */
package account.settings

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import databinding.ActivitySettingAccountBinding as SettingAccountBinding
import app.dialog3.AppHelper
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity

class ProfileImagePreviewClick(private val activity: SettingAccountActivity) : (View) -> Unit {
    override fun invoke(v: View) = with(activity) {
        // The non-null assertion throws if the binding is not set yet, and the cast assumes it is
        // the account settings binding.
        val settingBinding = binding!! as SettingAccountBinding
        if (AppHelper.getUserValue(this) != "") {
            // Only a non-empty photo link takes this branch, which then sends it as KEY_LINK.
            if (!this.viewModel.currentAccount?.profile?.photo.isNullOrEmpty()) {
                val intent = Intent(this, PreviewZoomImageActivity::class.java)
                intent.putExtra(
                    "KEY_LINK",
                    this.viewModel.currentAccount?.profile?.photo ?: ""
                )
                val v1: ImageView = settingBinding.ivProfile
                // Both branches animate from ivProfile under the same transition name, "PROFILE".
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v1, "PROFILE")
                this.resultLauncher.launch(intent, options)
            } else {
                val intent = Intent(this, PreviewZoomImageActivity::class.java)
                // A null or empty photo shows the default picture by resource id instead of a link.
                intent.putExtra("KEY_RES_ID", id.co.alrozo.account.R.drawable.ic_profilpic_default)
                val v2: ImageView = settingBinding.ivProfile
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v2, "PROFILE")
                this.resultLauncher.launch(intent, options)
            }
        }
    }
}
