/*
 * Shows the KYC result screen, where one button's click is handled by ResultClickAction. When
 * finishing, it reads the stored user preferences object and picks one of two main activities by
 * class name, based on liteProMode. It then clears the task's activity stack with finishAffinity.
 * Any failure while reading preferences counts as mode 0, and a failed launch shows a "page not
 * found" toast.
 */
package id.co.alrozo.feature.kyc.ui.result

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import app.main2.BaseActivity2
import id.co.alrozo.kyc.R
import ui.binding4.LinearButtonBinding
import kyc3.ResultClickAction
import preferences.UserPreferences
import database2.PrefsHelper
import util.findChildView
import util.setSafeClickListener

class ResultActivity : BaseActivity2<LinearButtonBinding>() {
    // Looks up every required view; the first one missing is reported by its resource name.
    override fun inflateBinding(): LinearButtonBinding {
        val view = layoutInflater.inflate(R.layout.activity_result, null, false)
        // Same first-missing-view tracking as the other screens: missingId names the view whose
        // lookup failed.
        var missingId = R.id.btExploreApp
        val btExploreApp = findChildView(R.id.btExploreApp, view) as Button?
        if (btExploreApp != null) {
            missingId = R.id.ivResult
            if ((findChildView(R.id.ivResult, view) as ImageView?) != null) {
                // ivResult is only checked for presence; only the root and the button go into the
                // binding.
                return LinearButtonBinding(view as LinearLayout, btExploreApp)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSafeClickListener(binding!!.button, ResultClickAction(this))
    }


    override fun finishActivity() {
        val context = context

        // With a null context nothing happens at all: no navigation and no finishAffinity.
        if (context!=null) {


            var liteProMode :Int? =0
            var userPrefs :UserPreferences? = null
            try {
                PrefsHelper.ObjectReader()
                // Any exception while reading is swallowed, which leaves userPrefs null and leads
                // to mode 0 below.
                userPrefs = PrefsHelper.ObjectReader.read(
                    context,
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data"
                ) as UserPreferences?
            }catch (ex:Exception){

            }



            // A missing object, a null field or an exception all give 0. Only exactly 1 selects
            // pro; for example, a value of 2 goes to the lite screen.
            liteProMode = if (userPrefs != null) {
                try {
                    userPrefs.liteProMode ?: 0
                }catch (ex:Exception){
                    0
                }
            } else {
                0
            }
            if (liteProMode ==1) {
                try {
                    val intent = Intent()
                    // The target is named only by a string, so if no such activity exists,
                    // startActivity throws and the catch shows the toast instead.
                    intent.setClassName(context.packageName , "id.co.alrozo.feature.main.pro.MainActivity")
                    context.startActivity(intent)
                }catch (ex:Exception){
                    Toast.makeText(context,id.co.alrozo.R.string.page_not_found,Toast.LENGTH_SHORT).show()
                }
            } else {
                try {
                    val intent = Intent()
                    intent.setClassName(context.packageName , "id.co.alrozo.feature.main.lite.MainActivity")
                    context.startActivity(intent)
                }catch (ex:Exception){
                    Toast.makeText(context,id.co.alrozo.R.string.page_not_found,Toast.LENGTH_SHORT).show()
                }

            }
            // Runs after either branch, even when the launch failed, so the KYC stack is closed in
            // every case with a context.
            finishAffinity()
        }

    }
}
