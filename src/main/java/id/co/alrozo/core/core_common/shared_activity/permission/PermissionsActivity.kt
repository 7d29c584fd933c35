/*
 * Shows a permission explanation screen built from a JSON navigation contract in the launching
 * intent, and closes once every permission it lists is granted. inflateBinding checks that the
 * layout has every required view; onCreate fills in the title, illustration and reason and wires
 * up the back and check buttons. onResume checks the permissions again each time the screen comes
 * back to the foreground. finishActivity turns permissionState into one call on the shared
 * PermissionChecker.callback, then clears that callback and finishes.
 */
package id.co.alrozo.core.core_common.shared_activity.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.main2.BaseActivity2
import app.binding3.LinearFormBinding
import com.google.gson.Gson
import contract.PermissionNavigationContract
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import permission.PermissionChecker
import permission2.PermissionCheckClickAction
import state.PermissionState
import util.findChildViewById
import util.setSafeClickListener
import androidx.core.content.ContextCompat

class PermissionsActivity : BaseActivity2<LinearFormBinding>() {

   /**
    * Parsed once, on first access, from the "KEY_NAVIGATION" extra; if the extra is absent, json
    * is null and Gson returns null, so every later use goes through safe calls.
    */
   private val navigationLazy by lazy {
      val json = intent.extras?.getString("KEY_NAVIGATION")
      Gson().fromJson(json, PermissionNavigationContract::class.java) as PermissionNavigationContract?
   }

   /**
    * Public read-only access to the same lazily parsed contract, used by onResume.
    */
   val navigationContract get() = navigationLazy

   override fun inflateBinding(): LinearFormBinding {
      val view = layoutInflater.inflate(R.layout.activity_permissions, null, false)
      // Required views are looked up in order; the first missing one is reported
      var missingId = R.id.btnCheck
      val button = findChildViewById(R.id.btnCheck, view) as Button?
      if (button != null) {
         missingId = R.id.ivIllustration
         val illustration = findChildViewById(R.id.ivIllustration, view) as ImageView?
         if (illustration != null) {
            missingId = R.id.ivInformation
            if (findChildViewById(R.id.ivInformation, view) as ImageView? != null) {
               missingId = R.id.ivSecure
               if (findChildViewById(R.id.ivSecure, view) as ImageView? != null) {
                  val root = view as LinearLayout
                  missingId = R.id.toolbar
                  val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                  if (toolbar != null) {
                     missingId = R.id.tvDescReason
                     val reasonText = findChildViewById(R.id.tvDescReason, view) as TextView?
                     if (reasonText != null) {
                        missingId = R.id.tvDescSecure
                        if (findChildViewById(R.id.tvDescSecure, view) as TextView? != null) {
                           missingId = R.id.tvTitle
                           val titleText = findChildViewById(R.id.tvTitle, view) as TextView?
                           if (titleText != null) {
                              missingId = R.id.tvTitleReason
                              if (findChildViewById(R.id.tvTitleReason, view) as TextView? != null) {
                                 missingId = R.id.tvTitleSecure
                                 if (findChildViewById(R.id.tvTitleSecure, view) as TextView? != null) {
                                    // Only six of the ten looked-up views go into the binding; the
                                    // other four are checked for presence only.
                                    return LinearFormBinding(
                                       root, button, illustration, toolbar, reasonText, titleText
                                    )
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // The thrown message names the first view in lookup order that could not be found.
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }

   /**
    * Starts as Denied and is set to Granted only in onResume here, so leaving by back before every
    * permission is granted makes finishActivity call onRationale.
    */
   var permissionState: PermissionState =
      PermissionState.Denied

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      with(binding) {
         secondText.text =
            navigationLazy?.title
         navigationLazy?.illustration?.let(imageView::setImageResource)
         firstText.text =
            navigationLazy?.reason
         // Back leaves with RESULT_CANCELED and no transition animation. This path goes through
         // finishActivity, so the callback is notified for the current state and cleared.
         toolbar.setNavBackListener {
            setResult(
               RESULT_CANCELED
            )
            finishActivity()
            overridePendingTransition(
               0, 0
            )
         }
         // A tap hands the check to PermissionCheckClickAction, which receives this activity.
         button.setSafeClickListener(PermissionCheckClickAction(this@PermissionsActivity))
      }
   }

   override fun onResume() {
      super.onResume()
      var isAllOk = true
      // Example: with [CAMERA, LOCATION] and CAMERA denied, isAllOk becomes false and the screen
      // stays open; with a null contract or an empty list, nothing is checked, isAllOk stays true
      // and the screen finishes as Granted.
      navigationContract?.permissions?.forEach { permission ->
         if (ContextCompat.checkSelfPermission(
               applicationContext, permission
            ) == PackageManager.PERMISSION_DENIED
         ) {
            isAllOk = false
         }
      }
      if (isAllOk) {
         permissionState = PermissionState.Granted
         finishActivity()
      }
   }

   override fun finishActivity() {
      // Each state maps to exactly one callback method: Denied to onRationale, Granted to
      // onGranted, PermanentlyDenied to onDenied.
      when (permissionState) {
         PermissionState.Denied -> {
            PermissionChecker.callback?.onRationale()
         }
         PermissionState.Granted -> {
            PermissionChecker.callback?.onGranted()
         }
         PermissionState.PermanentlyDenied -> {
            PermissionChecker.callback?.onDenied()
         }
      }
      // Cleared after notifying, so a second call to finishActivity notifies nothing.
      PermissionChecker.callback = null
      finish()
   }

   companion object {
      const val DEFAULT_CODE = 0
   }
}
