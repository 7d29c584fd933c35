/*
 * On click, clears the view model's isLoaded and loading flags, so the next non-Empty home result
 * calls requestHome again.
 */
package app.home

import android.view.View
import id.co.alrozo.feature.home.pro.ui.HomeFragment

class ToggleClickListener(private val owner: HomeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val viewModel = owner.homeProViewModel()
        viewModel.isLoaded = false
        viewModel.useCase.setLoading(false)
    }
}
