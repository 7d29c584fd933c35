/*
 * Shows the news screen. It inflates the news layout into a binding that needs both a fragment
 * container and a toolbar. After the base class has run its onCreate, it wires the toolbar's back
 * control to a ClickDispatcher.
 */
package id.co.alrozo.feature.news.ui

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import ui.bindings.LinearLayoutBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import chatroom.ClickDispatcher
import app.util.ViewFinder

class NewsActivity : BaseActivity2<ViewBinding>() {

    override fun inflateBinding(): ViewBinding {
        // Binds the layout's views and reports the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_news, null, false)
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // already names the view that was not found. For example, a present container with an
        // absent toolbar throws with the toolbar's resource name.
        var missingId = R.id.fragmentContainer
        if (ViewFinder.findChildViewById(R.id.fragmentContainer, view) as FragmentContainerView? != null) {
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
            if (toolbar != null) {
                return LinearLayoutBinding(view as LinearLayout, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(statusBar: Bundle?) {
        super.onCreate(statusBar)
        (binding!! as LinearLayoutBinding).toolbar.setNavBackListener(ClickDispatcher(this, 13))
    }

    companion object {
        /** Read by the shared Java click dispatcher; it holds no state. */
        const val DEFAULT_VALUE = 0
    }
}
