/*
 * Reacts to the preview view model's state. Empty shows loading. Failure hides loading and shows
 * the message as a toast. Success reloads the account through AccountManager and hides loading. If
 * a link URL was set, it also clears it and shows the default profile picture in place of the zoom
 * image.
 */
package account.photo

import account2.AccountManager
import android.view.View
import app.api4.ApiResult
import com.bumptech.glide.Glide
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity
import toast.ToastHelper
import ui.binding.ZoomImageBinding

class PreviewStateObserver(private val activity: PreviewZoomImageActivity) : (ApiResult<Void>) -> Unit {
        override fun invoke(it: ApiResult<Void>) {
            when(it) {
                is ApiResult.Empty -> {
                    activity.showLoading(true)
                }
                is ApiResult.Failure -> {
                    activity.dismissLoading()
                    ToastHelper.showToast(activity, it.message.toString(), 102)
                }
                is ApiResult.Success -> {
                    AccountManager.loadAccount(activity)
                    activity.dismissLoading()

                    // Clearing linkUrl also means ChoosePhotoOptionsAction leaves out the delete
                    // option the next time the list opens.
                    if(activity.linkUrl != "") {
                        activity.linkUrl = ""
                        activity.binding.let { it as ZoomImageBinding }.let {
                            Glide.with(activity)
                                .load(R.drawable.ic_profilpic_default)
                                .into(
                                    it.thumbnailView
                                )
                            it.thumbnailView.visibility = View.VISIBLE
                            // The zoom image is hidden so only the thumbnail with the default
                            // picture stays visible.
                            it.zoomImage.visibility = View.GONE
                        }

                    }
                }
                else -> {}
            }
        }
    }
