/*
 * Returns the clicked city name under KEY_NAME_CITY with RESULT_OK, then closes the city screen.
 */
package id.co.alrozo.core.core_common.shared_activity.city

import android.app.Activity
import android.content.Intent

class CityResultListener(private val activity: CityActivity) :
    CityAdapter.OnCityClickListener {
    override fun onCityClick(city: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("KEY_NAME_CITY", city)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
