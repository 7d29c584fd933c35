/*
 * Lets the user pick a province from a list loaded from a remote service. onCreate binds the
 * views, sets fade transitions, observes the view model's search results, posts a loading state
 * and starts the province request. The search field's watcher and the request callback work
 * through the view model and this activity, and updateViewState switches between the content,
 * loading and empty views. ProvinceSelectionListener returns the chosen province to the caller.
 * onPause and onResume post lifecycle events on the default EventBus.
 */
package id.co.alrozo.core.core_common.shared_activity.province

import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.auth5.ProvincesCall
import app.auth5.RestServiceHolder
import app.main2.BaseActivity2
import app.main2.ViewModelResult
import app.binding3.SwitcherBinding
import chatroom.ScreenStateObserver
import app.eventbus.EventBusLifecycle
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import org.greenrobot.eventbus.EventBus
import province.ui.ProvinceSearchCallback
import province.ui.ProvinceSearchWatcher
import province.ui.ProvinceViewModel
import province.ProvinceViewModelFactory
import state.LivenessEvent
import util.findChildViewById

class ProvinceActivity : BaseActivity2<SwitcherBinding>() {
   
   /**
    * Created on first access through a factory that wraps a RestServiceHolder bound to this
    * activity.
    */
   private val viewModel: ProvinceViewModel by viewModels {
      ProvinceViewModelFactory(RestServiceHolder(this))
   }
   
   /**
    * Same pattern as the other lookups: the first required view that cannot be found in lookup
    * order is reported, and all eight views found go into the binding.
    */
   override fun inflateBinding(): SwitcherBinding {
      val view = layoutInflater.inflate(R.layout.activity_province_shared, null, false)
      // Required views are looked up in order; the first missing one is reported
      var missingId = R.id.etSearchProvince
      val searchField = findChildViewById(R.id.etSearchProvince, view) as EditText?
      if (searchField != null) {
         missingId = R.id.layoutProvince
         val provinceLayout = findChildViewById(R.id.layoutProvince, view) as LinearLayout?
         if (provinceLayout != null) {
            missingId = R.id.pbProvince
            val progress = findChildViewById(R.id.pbProvince, view) as ProgressBar?
            if (progress != null) {
               missingId = R.id.recyclerViewProvince
               val recyclerView = findChildViewById(R.id.recyclerViewProvince, view) as RecyclerView?
               if (recyclerView != null) {
                  missingId = R.id.toolbar
                  val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                  if (toolbar != null) {
                     missingId = R.id.tvProvinceEmpty
                     val emptyText = findChildViewById(R.id.tvProvinceEmpty, view) as TextView?
                     if (emptyText != null) {
                        missingId = R.id.vsProvince
                        val switcher = findChildViewById(R.id.vsProvince, view) as ViewSwitcher?
                        if (switcher != null) {
                           return SwitcherBinding(
                              view as LinearLayout, searchField, provinceLayout, progress,
                              recyclerView, toolbar, emptyText, switcher
                           )
                        }
                     }
                  }
               }
            }
         }
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }
   
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(binding.rootView)
      
      // A fade is used for both enter and exit; the status bar and navigation bar backgrounds are
      // excluded so they stay visible and do not fade with the content.
      val slideTransition: Transition = Fade()
      slideTransition.excludeTarget(android.R.id.statusBarBackground, true)
      slideTransition.excludeTarget(android.R.id.navigationBarBackground, true)

      window.enterTransition = slideTransition
      window.exitTransition = slideTransition
      
      // Search results are delivered through ScreenStateObserver, which is tied to this activity's
      // lifecycle.
      viewModel.searchResultsAlias.observe(this, ScreenStateObserver(this, 1))
      // Null when the launching intent has no "KEY_NAME_KYC_IDENTITY_TYPE" extra.
      kycIdentityType = intent.getStringExtra("KEY_NAME_KYC_IDENTITY_TYPE")
      
      // Show the loading state, then request the province list
      val provinceViewModel = viewModel
      // The loading result is posted before the request starts; postValue delivers it on the main
      // thread later rather than right away.
      provinceViewModel.provinceResult.postValue(ViewModelResult(isLoading = true))
      val repository = provinceViewModel.repository
      val callback = ProvinceSearchCallback(provinceViewModel)
      // ProvincesCall runs through the repository's serviceCaller, and ProvinceSearchCallback
      // passes the outcome back to the same view model.
      repository.serviceCaller.execute(ProvincesCall(repository), callback)
      
      // Each text change in the search field goes to ProvinceSearchWatcher, which gets this
      // activity.
      binding.inputField.addTextChangedListener(
         ProvinceSearchWatcher(
            this
         )
      )
      binding.toolbar.setNavBackListener {
         finish()
      }
   }
   
   /**
    * Nothing in this class assigns adapter, so it stays null unless it is set from outside.
    */
   @JvmField var kycIdentityType: String? = null
   @JvmField var adapter: ProvinceAdapter? = null
   /**
    * Shows either contentLayout or the switcher, and uses showNext to flip the switcher to the
    * child each state needs; showNext is called only when the wrong child is showing, so repeating
    * the same state does not flip it back. Strings other than the three listed change nothing.
    */
   fun updateViewState(viewState: String) {
      when (viewState) {
         "normal" -> binding.run {
            viewSwitcher.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            if (viewSwitcher.currentView == progressBar) {
               viewSwitcher.showNext()
            }
         }
         "loading" -> binding.run {
            viewSwitcher.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
            // If the switcher is showing titleView, flip it so that "loading" shows the other
            // child.
            if (viewSwitcher.currentView == titleView) {
               viewSwitcher.showNext()
            }
         }
         "empty" -> binding.run {
            viewSwitcher.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
            if (viewSwitcher.currentView == progressBar) {
               viewSwitcher.showNext()
            }
         }
      }
   }
   
   /**
    * Adds nothing beyond the superclass behaviour.
    */
   override fun onEnterAnimationComplete() {
      super.onEnterAnimationComplete()
   }
   
   override fun onPause() {
      super.onPause()
      // Tells EventBus subscribers that the screen has left the foreground; onResume posts the
      // matching RESUMED event.
      EventBus.getDefault().post(EventBusLifecycle(LivenessEvent.PAUSED))
   }
   
   override fun onResume() {
      super.onResume()
      EventBus.getDefault().post(EventBusLifecycle(LivenessEvent.RESUMED))
   }
   
   companion object {
      const val DEFAULT_CODE = 0
   }
}
