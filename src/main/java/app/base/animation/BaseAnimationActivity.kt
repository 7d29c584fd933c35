/*
 * Wraps each subclass's own view binding inside a shared animation layout. inflateBinding builds
 * the outer layout, and onCreate places the subclass's root view into that layout's content frame.
 */
package app.base.animation

import android.os.Bundle
import android.widget.FrameLayout
import app.main2.BaseActivity2
import app.util.ViewFinder
import databinding.BaseAnimationBinding
import id.co.alrozo.R
import androidx.viewbinding.ViewBinding

abstract class BaseAnimationActivity<V : androidx.viewbinding.ViewBinding> : BaseActivity2<ViewBinding>() {

    final override fun inflateBinding(): ViewBinding {
        // The layout is inflated with no parent, so its own root becomes the binding root and is
        // cast to FrameLayout. A missing contentView fails at once, naming its resource.
        val content = layoutInflater.inflate(R.layout.activity_base_animation, null, false)
        val contentLayout = ViewFinder.findView<FrameLayout>(R.id.contentView, content)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                content.resources.getResourceName(
                    R.id.contentView
                )))
        return BaseAnimationBinding(content as FrameLayout, contentLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bind = binding as BaseAnimationBinding
        // This relies on binding being the BaseAnimationBinding from inflateBinding. getBinding2's
        // root must not already have a parent, because addView rejects a view that has one.
        bind.contentLayout.addView(getBinding2().root)
    }

    abstract fun getBinding2(): V
}
