/*
 * Builds view models through the saved-state factory, so each gets its SavedStateHandle along with
 * the repository given here. The key and requested class are ignored, so every request yields a
 * NewsViewModel.
 */
package app.news.ui

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.news.NewsRepository
import id.co.alrozo.feature.news.ui.NewsFragment

class NewsViewModelFactory(owner: NewsFragment, repository: NewsRepository) :
    AbstractSavedStateViewModelFactory(owner, null) {
    private val viewModel: NewsRepository = repository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        NewsViewModel(viewModel, handle) as T
}
