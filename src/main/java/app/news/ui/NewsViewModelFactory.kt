package app.news.ui

import androidx.lifecycle.a_2
import data.NewsRepositoryImpl
import app.news.NewsRepository
import id.co.alrozo.feature.news.ui.NewsFragment

class NewsViewModelFactory(owner: NewsFragment, repository: NewsRepositoryImpl) :
    a_2(owner) {
    /**
     * The repository is held under its NewsRepository interface type.
     */
    private val viewModel: NewsRepository = repository
}
