/*
 * Holds the widget settings pair-list result in one LiveData written by WidgetSettingsCallback.
 */
package widget.settings.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.pairs.model.PairsResponse
import widget.WidgetDependencies

class WidgetSettingsViewModel(
    val widgetSettingsController: WidgetDependencies
) : ViewModel() {

    var mutableState = MutableLiveData<ApiResult<PairsResponse>>()

    /**
     * Bound once at construction; reassigning mutableState later leaves this on the old instance.
     */
    val state: MutableLiveData<ApiResult<PairsResponse>> = mutableState
}
