/*
 * Routes several unrelated callback interfaces through one object: each method casts target to the
 * type its caller expects, and type picks a branch only where one method serves more than one
 * caller. Camera callbacks filter or count incoming images and chain a future step. UI callbacks
 * close a screen, handle a photo result, react to a menu click, or reload delete-account data. No
 * state is kept beyond the two constructor values, so a target that does not match the method
 * being called fails with ClassCastException.
 */
package app.analytics4

import app.network.ActionCallback
import account.RepositoryAction
import account.RepositoryCall
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import deleteaccount.confirm.DeleteAccountCallback
import deleteaccount.DeleteAccountCallback as DeleteAccountReasonCallback
import holder.ContextHolder
import id.co.alrozo.R
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepone.DeleteAccountReasonActivity
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity
import id.co.alrozo.ui.main.account.support.SupportActivity
import id.co.alrozo.ui.main.account.security.change_password.UnitAction
import id.co.alrozo.ui.shared.twoFactor.otpverification.option.OTPVerificationOptionActivity
import app.analytics4.c0_2
import app.analytics4.i2_2
import tasks.TaskRunner
import app.util.CommonHelpers
import zendesk.commonui.PhotoPickerLifecycleObserver
import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.CameraCaptureResultImageInfo
import com.google.common.util.concurrent.ListenableFuture

/**
 * Only apply, onImageAvailable and onRefresh read type; the other callbacks always cast target the
 * same way.
 */
class ListenerDispatcher(val target: Any, val type: Int) :
    AsyncFunction<Any?, Any?>, ImageReaderProxy.OnImageAvailableListener, ActionCallback, OnFailureListener,
    CustomSwipeRefreshLayout.OnRefreshListener,
    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener,
    ActivityResultCallback<Any?> {
    /**
     * A holder whose context is not an Activity throws ClassCastException instead of finishing
     * anything.
     */
    override fun onAction() {
        val context = (target as ContextHolder).context
        (context as Activity).finish()
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any?): ListenableFuture<Any?> {
        when (type) {
            0 -> {
                val pipeline = target as c0_2.c_2
                val enabled = obj as Boolean?
                val future: ListenableFuture<*>
                // Only an explicit true runs the extra step; false and null both return an already
                // completed future holding null, so the chain goes on without waiting.
                if (enabled == true) {
                    val timeout = pipeline.f
                    val cameraControl = pipeline.c
                    // The listener is built from pipeline.f and a FunctionDispatcher of type 1,
                    // registered through pipeline.c.d, and its b future is what the chain gets
                    // back.
                    val listener = c0_2.e(timeout, FunctionDispatcher(1))
                    cameraControl.d(listener)
                    future = listener.b
                } else {
                    future = Futures.immediateFuture(null)
                }
                return future as ListenableFuture<Any?>
            }

            else -> {
                // Every type other than 0 ignores obj and returns whatever target.d.g() produces.
                return (target as androidx.camera.view.a_2).d.g() as ListenableFuture<Any?>
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val photoPickerLifecycleObserver = target as PhotoPickerLifecycleObserver
        val taken = result as Boolean?
        photoPickerLifecycleObserver.g = photoPickerLifecycleObserver.c.invoke()
        if (taken!!) {
            photoPickerLifecycleObserver.b.onPhotoTaken(photoPickerLifecycleObserver.g)
        }
    }

    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        when (type) {
            0 -> {
                val zslControl = target as i2_2
                bufferImage(zslControl, imageReader)
            }
            else -> {
                val imageAnalysis = target as androidx.camera.core.j_2
                // The counter c is only changed while holding the monitor of a, so arrivals on
                // different threads do not lose increments; j runs outside the lock.
                synchronized(imageAnalysis.a) {
                    imageAnalysis.c = imageAnalysis.c + 1
                }
                imageAnalysis.j(imageReader)
            }
        }
    }

    /**
     * The exception itself is dropped; the callback only learns of the failure through onComplete.
     */
    override fun onFailure(exception: Exception) {
        val callback = target as TaskRunner.Callback
        callback.onComplete()
    }


    /**
     * Always returns true, so every click counts as handled, including ids other than help and
     * logout, which do nothing.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as OTPVerificationOptionActivity

        when (item.itemId) {
            R.id.menu_help -> {
                activity.startActivity(Intent(activity, SupportActivity::class.java))
            }

            R.id.menu_logout -> {
                CommonHelpers.forceLogoutV3(activity, false, true, null, UnitAction(1) as () -> Unit)
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                activity.finishAffinity()
            }
        }
        return true
    }

    override fun onRefresh() {
        when (type) {
            2 -> {
                val deleteAccountReasonActivity = target as DeleteAccountReasonActivity
                val presenter = deleteAccountReasonActivity.providePresenter()
                presenter.view.showLoading()
                val repository = presenter.storage
                // The callback wraps the same presenter that showed loading, so that presenter
                // receives the outcome of RepositoryCall.
                val callback = DeleteAccountReasonCallback(presenter)
                repository.executor.execute(RepositoryCall(repository, 1), callback)
            }

            else -> {
                val deleteAccountConfimationActivity = target as DeleteAccountConfimationActivity
                val presenter = deleteAccountConfimationActivity.presenter
                presenter.view.showLoading()
                val repository = presenter.storage
                val callback = DeleteAccountCallback(presenter)
                repository.executor.execute(RepositoryAction(repository, 1), callback)
            }
        }
    }

    /**
     * Keeps only frames that carry capture metadata with focus settled and exposure and white
     * balance converged. Every other frame is closed at once, so the reader gets its buffer back.
     */
    private fun bufferImage(zslControl: i2_2, imageReader: ImageReaderProxy) {
        try {
            val image = imageReader.acquireLatestImage()
            if (image == null) return

            val info = image.imageInfo
            // When info carries no capture result, the image is closed and not handed on.
            val captureResult = if (info is CameraCaptureResultImageInfo) info.cameraCaptureResult else null
            if (captureResult == null) {
                image.close()
                return
            }
            // Example: AF PASSIVE_FOCUSED and AE CONVERGED with AWB still METERING gives good =
            // false. AE LOCKED is not CONVERGED either, so a locked exposure also rejects the
            // frame.
            val focused = captureResult.afState == CameraCaptureMetaData.AfState.LOCKED_FOCUSED ||
                    captureResult.afState == CameraCaptureMetaData.AfState.PASSIVE_FOCUSED
            val good = focused && captureResult.aeState == CameraCaptureMetaData.AeState.CONVERGED &&
                    captureResult.awbState == CameraCaptureMetaData.AwbState.CONVERGED

            if (good) {
                // The queue now owns the image, so it is not closed here.
                zslControl.c.enqueue(image)
            } else {
                image.close()
            }
        } catch (e: IllegalStateException) {
            e.message
            // An IllegalStateException is logged under the ZslControlImpl tag and swallowed, so no
            // image is queued for that call.
            Logger.e("ZslControlImpl", e.message.toString())
        }
    }
}
