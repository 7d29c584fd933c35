package id.co.alrozo.core.core_animation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import databinding.BaseAnimationBinding
import id.co.alrozo.R
import util.ViewUtils

/**
 * Subclasses supply their own binding, and its root is placed inside the shared animation
 * container.
 */
abstract class BaseAnimationFragment<V : ViewBinding> : BaseFragment<ViewBinding>() {

    abstract val contentView: V

    /**
     * Depends on binding holding the BaseAnimationBinding from createBinding. The subclass root is
     * added only after super has set up the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as BaseAnimationBinding).contentLayout.addView(contentView.root)
    }

    /**
     * Final, so subclass content is always wrapped by this layout. Subclasses provide their own
     * view through contentView.
     */
    final override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_base_animation, null, false)
        // The content container must exist in the inflated layout
        val layout = ViewUtils.findChildViewById(R.id.contentView, view) as FrameLayout?
        if (layout == null) {
            val resourceName = view.resources.getResourceName(R.id.contentView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return BaseAnimationBinding(view as FrameLayout, layout)
    }
}
