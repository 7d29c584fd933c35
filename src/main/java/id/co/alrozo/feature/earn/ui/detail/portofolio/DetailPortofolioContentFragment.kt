/*
 * Shows a portfolio card list inside a host activity. It inflates its layout into a
 * CardListBinding and passes each update of the activity-scoped view model's portfolio state to a
 * PortfolioListObserver built on this fragment, so the activity and its other fragments share that
 * state.
 */
package id.co.alrozo.feature.earn.ui.detail.portofolio

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.main2.BaseFragment
import app.binding2.CardListBinding
import earn.detail.DetailPortofolioViewModel
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.component.CustomCardList
import app.portfolio2.PortfolioListObserver
import util.ViewLookup

class DetailPortofolioContentFragment : BaseFragment<CardListBinding>() {

    val viewModel: DetailPortofolioViewModel by activityViewModels()

    override fun createBinding(): CardListBinding {
        val view = layoutInflater.inflate(R.layout.fragment_detail_portofolio_content, null, false)
        // If the list view is missing, this fails at once and names the resource, rather than
        // building a binding with a null list; the root is cast to LinearLayout, so any other root
        // type throws.
        val list = ViewLookup.findChildViewById<CustomCardList>(R.id.cclDetailPortfolio, view)
        if (list == null) {
            val resourceName = view.resources.getResourceName(R.id.cclDetailPortfolio)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return CardListBinding(view as LinearLayout, list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner stops updates once the view is destroyed, even while the
        // fragment lives on.
        viewModel.portfolioState.observe(viewLifecycleOwner, PortfolioListObserver(this))
    }
}
