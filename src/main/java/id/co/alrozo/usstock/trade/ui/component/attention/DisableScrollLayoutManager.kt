/*
 * Linear layout manager that reports no vertical scrolling, so lists using it never scroll
 * vertically.
 */
package id.co.alrozo.usstock.trade.ui.component.attention

import androidx.recyclerview.widget.LinearLayoutManager

class DisableScrollLayoutManager protected constructor() : LinearLayoutManager(null) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
