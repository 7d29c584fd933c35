/*
 * Shows a searchable list of the cities in one province and switches between the list, a progress
 * bar and an empty message. onCreate sets the results to loading, runs the cities request with a
 * callback built on the same view model, wires the search field and the back button, and then
 * hands result changes to CityStateObserver. setViewState picks the visible views by a state name.
 * Resume and pause each post a reset event on the default EventBus.
 */
package id.co.alrozo.core.core_common.shared_activity.city

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.api4.ApiResult
import app.main2.BaseActivity2
import bindings.ActivityCityBinding
import cities.CityResultsCallback
import app.city.CityStateObserver
import app.city.CityViewModel
import app.city.CityViewModelFactory
import app.city.SearchTextWatcher
import events.EventLifecycle
import org.greenrobot.eventbus.EventBus
import liveness.LivenessEvent
import app.auth5.CitiesCall
import app.auth5.RestServiceHolder

class CityActivity : BaseActivity2<ViewBinding>() {
    private val viewModel by viewModels<CityViewModel> {
        CityViewModelFactory(RestServiceHolder(this))
    }

    var adapter: CityAdapter? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun inflateBinding(): ViewBinding = ActivityCityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, this becomes an empty string, and that string is still sent as
        // the province id.
        val provinceId = intent.getStringExtra("KEY_NAME_PROVINCE_ID").orEmpty()

        // Show loading, then request the cities of the given province
        val cityViewModel = viewModel
        // This is set before the call is executed, so cityResults begins in the loading state that
        // the observer at the end will see.
        cityViewModel.mutableCityResults.value = ApiResult.Loading()
        val repository = cityViewModel.repository
        val callback = CityResultsCallback(cityViewModel)
        repository.serviceCaller.execute(CitiesCall(repository, provinceId), callback)

        (binding as ActivityCityBinding).etSearchCity.addTextChangedListener(
            SearchTextWatcher(this)
        )
        (binding as ActivityCityBinding).toolbar.setNavBackListener {
            finish()
        }
        viewModel.cityResults.observe(this, Observer(CityStateObserver(this)))
    }

    /**
     * An unknown name changes nothing. vsCity calls showNext only when it holds the wrong child.
     * For "loading" it moves off the empty text. For "normal" and "empty" it moves off the
     * progress bar.
     */
    fun setViewState(stateName: String) {
        when (stateName) {
            "normal" -> {
                (binding as ActivityCityBinding).vsCity.visibility = View.GONE
                (binding as ActivityCityBinding).layoutCity.visibility = View.VISIBLE
                if ((binding as ActivityCityBinding).vsCity.currentView == (binding as ActivityCityBinding).pbCity) (binding as ActivityCityBinding).vsCity.showNext()
            }
            "empty" -> {
                (binding as ActivityCityBinding).vsCity.visibility = View.VISIBLE
                (binding as ActivityCityBinding).layoutCity.visibility = View.GONE
                if ((binding as ActivityCityBinding).vsCity.currentView == (binding as ActivityCityBinding).pbCity) (binding as ActivityCityBinding).vsCity.showNext()
            }
            "loading" -> {
                (binding as ActivityCityBinding).vsCity.visibility = View.VISIBLE
                (binding as ActivityCityBinding).layoutCity.visibility = View.GONE
                if ((binding as ActivityCityBinding).vsCity.currentView == (binding as ActivityCityBinding).tvCityEmpty) (binding as ActivityCityBinding).vsCity.showNext()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same event is posted when the screen comes to the front and when it leaves.
        EventBus.getDefault()
            .post(EventLifecycle(LivenessEvent.Reset))
    }

    override fun onPause() {
        super.onPause()

        EventBus.getDefault().post(EventLifecycle(LivenessEvent.Reset))
    }
}
