package account

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat

import id.co.alrozo.account.R as accountRes
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity

class PhotoClickListener(
    private val activity: MyProfileActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val binding = activity.binding
        // Only a non-empty photo link takes this branch, which then sends it as KEY_LINK.
        if (!activity.userInfo?.photo.isNullOrEmpty()) {
            val intent = Intent(activity, PreviewZoomImageActivity::class.java)
            intent.putExtra(
                "KEY_LINK",
                activity.userInfo?.photo ?: ""
            )
            // The shared-element transition uses ivProfilePhoto named "PROFILE"; the preview screen
            // needs a view with the same transition name.
            activity.resultLauncher.launch(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    binding.ivProfilePhoto,
                    "PROFILE"
                )
            )
        } else {
            val intent = Intent(activity, PreviewZoomImageActivity::class.java)
            // Without a photo, the default profile drawable id is sent as KEY_RES_ID instead of a
            // link.
            intent.putExtra("KEY_RES_ID", accountRes.drawable.ic_profilpic_default)
            activity.resultLauncher.launch(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    binding.ivProfilePhoto,
                    "PROFILE"
                )
            )
        }
    }
}
