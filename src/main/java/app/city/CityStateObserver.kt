/*
 * Renders each city result state onto CityActivity. Empty shows the loading indicator. Success and
 * Failure both dismiss it, then either bind a list adapter or show an error dialog. Any other
 * value, including null, only dismisses loading.
 */
package app.city

import app.api4.ApiResult
import app.api4.GeneralModel2
import app.api4.ListPayload
import bindings.ActivityCityBinding
import id.co.alrozo.core.core_common.shared_activity.city.CityActivity
import id.co.alrozo.core.core_common.shared_activity.city.CityAdapter
import id.co.alrozo.core.core_common.shared_activity.city.CityResultListener

class CityStateObserver(private val activity : CityActivity) : Function1<ApiResult<ListPayload<GeneralModel2>>?, Unit> {

    override fun invoke(v: ApiResult<ListPayload<GeneralModel2>>?) {
        when (v) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                val result = v.data
                val list = result?.items
                // A null payload, null items or an empty list all end in the "empty" view state.
                // Only a non-empty list reaches "normal".
                if(list != null){
                    if(list.size > 0){
                        // A fresh adapter is built on every Success and stored on the activity, so
                        // the search watcher filters this adapter.
                        activity.adapter = CityAdapter(list, CityResultListener(activity))
                        (activity.binding!! as ActivityCityBinding).recyclerViewCity.setAdapter(activity.adapter)
                        activity.setViewState("normal")
                    }
                    else{
                        activity.setViewState("empty")
                    }
                }
                else{
                    activity.setViewState("empty")
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                val message = v.message
                val attrs = activity.theme.obtainStyledAttributes(
                    intArrayOf(id.co.alrozo.R.attr.iconPopupWarning)
                )
                // Index 0 is the single attribute requested above; -1 comes back when the theme
                // does not resolve it.
                val icon = attrs.getResourceId(
                    0, -1
                )
                // The styled attributes are recycled only after the icon id has been read from
                // them.
                attrs.recycle()
                activity.ratingDialog.showInfoDialog(
                    icon, "Error", message ?: "", "OK", ActivityFinisher(activity)
                )
            }
            else ->{
                activity.dismissLoading()
            }
        }
    }

}
