/*
 * Returns the tapped province to whoever started ProvinceActivity: its id and name go into the
 * result intent as extras, the result is set to RESULT_OK, and the activity finishes.
 */
package id.co.alrozo.core.core_common.shared_activity.province

import android.app.Activity
import android.content.Intent

class ProvinceSelectionListener(private val activity: ProvinceActivity) : ProvinceAdapter.ProvinceClickListener {

   override fun onProvinceSelected(provinceId: String, provinceName: String) {
      val resultIntent = Intent().apply {
         putExtra("KEY_NAME_PROVINCE_ID", provinceId)
         putExtra("KEY_NAME_PROVINCE", provinceName)
      }
      activity.setResult(Activity.RESULT_OK, resultIntent)
      activity.finish()
   }
}
