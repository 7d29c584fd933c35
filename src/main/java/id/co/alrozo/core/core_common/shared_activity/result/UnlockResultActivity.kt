/*
 * Shows the unlock result screen from activity_unlock_result and hands its button to
 * UnlockResultCloseListener. inflateBinding checks that both the button and the result image
 * exist, and throws if either is missing. finishActivity reads the saved settings object and
 * starts the pro or the lite main activity by its class name. It then finishes this activity's
 * whole affinity. If the context is null, none of this happens.
 */
package id.co.alrozo.core.core_common.shared_activity.result

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import app.main2.BaseActivity2
import app.binding3.RelativeButtonBinding
import app.unlock2.UnlockResultCloseListener
import app.util.findChildViewById
import app.util.setSafeClickListener
import androidx.viewbinding.ViewBinding
import id.co.alrozo.R
import preferences.UserPreferences
import database2.PrefsHelper

class UnlockResultActivity : BaseActivity2<ViewBinding>() {

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_unlock_result, null, false)
        // missingId follows the view being checked, so the exception names the first one not
        // found; for example, with btExploreApp present and ivResult absent, the message names
        // ivResult.
        var missingId = R.id.btExploreApp
        val button = findChildViewById(R.id.btExploreApp, view) as Button?
        if (button != null) {
            missingId = R.id.ivResult
            if ((findChildViewById(R.id.ivResult, view) as ImageView?) != null) {
                // ivResult is only checked for presence; the binding keeps just the root layout
                // and the button.
                return RelativeButtonBinding(view as RelativeLayout, button)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun finishActivity() {
        context?.let {
            // Saved lite/pro mode; 1 means pro
            val appMode =
                try {
                    // A failed read, a failed cast or a null mode gives 0, so the lite branch
                    // runs.
                    val userPref = PrefsHelper.SharedPrefsCache().getObject(
                        it, UserPreferences::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
                    ) as? UserPreferences
                    userPref?.let {
                        userPref.liteProMode ?: 0
                    } ?: 0
                }catch (ex: Exception){
                    0
                }
            if (appMode == 1) {
                try {
                    val intent = Intent()
                    intent.setClassName(it.packageName, "id.co.alrozo.feature.main.pro.MainActivity")
                    it.startActivity(intent)
                } catch (ex: Exception) {
                    // A start failure only shows a toast; finishAffinity below still runs.
                    Toast.makeText(it, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
            } else {
                try {
                    val intent = Intent()
                    intent.setClassName(it.packageName, "id.co.alrozo.feature.main.lite.MainActivity")
                    it.startActivity(intent)
                } catch (ex: Exception) {
                    Toast.makeText(it, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
            }
            // This runs in both branches, even after a failed start, so the screen closes either
            // way.
            finishAffinity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast matches the RelativeButtonBinding that inflateBinding returns, and it throws
        // if binding is null.
        val binding = binding!! as RelativeButtonBinding
        binding.button.setSafeClickListener(UnlockResultCloseListener(this))
    }
}
