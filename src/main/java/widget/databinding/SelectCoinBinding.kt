package widget.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import androidx.viewbinding.ViewBinding

/**
 * The widget's coin picker (activity_widget_select_coin): toolbar, search field, the "select all"
 * box, the coin list and the view shown when nothing matches.
 */
class SelectCoinBinding(
    private val rootView: LinearLayout,
    val toolbar: CustomToolbarTextAlign,
    val searchInput: EditText,
    val filterCheckBox: CheckBox,
    val recyclerView: RecyclerView,
    val emptyView: View
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectCoinBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectCoinBinding {
            val view = inflater.inflate(R.layout.activity_widget_select_coin, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): SelectCoinBinding {
            fun <T : View> find(id: Int): T = ViewFinder.findChildViewById<T>(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return SelectCoinBinding(
                view as LinearLayout,
                find(R.id.toolbar),
                find(R.id.searchInput),
                find(R.id.filterCheckBox),
                find(R.id.recyclerView),
                find(R.id.emptyView)
            )
        }
    }
}
