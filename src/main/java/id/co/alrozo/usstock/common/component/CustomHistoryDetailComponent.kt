package id.co.alrozo.usstock.common.component

import android.content.Context
import android.util.AttributeSet

/**
 * The order / history detail rows component under the common components' package, where the order
 * confirmation layouts (activity_order_confirmation, fragment_order_confirmation_demo) and their
 * bindings name it. A class rather than an alias, so that layout inflation and Java find it.
 */
class CustomHistoryDetailComponent(context: Context, attrs: AttributeSet?) :
    id.co.alrozo.usstock.history.custom.CustomHistoryDetailComponent(context, attrs)
