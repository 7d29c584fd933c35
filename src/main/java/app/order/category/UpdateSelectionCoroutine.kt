/*
 * Marks as selected the categories whose id equals the chosen one, using copies, and resubmits
 * them to the adapter.
 */
package app.order.category

import id.co.alrozo.usstock.history.ui.order.OrderFragment

fun OrderFragment.updateSelection(selectedCategory: OrderCategoryItem) {
    categories = categories.map { it.copy(isSelected = it.id == selectedCategory.id) }.toMutableList()
    adapter.submitList(categories)
}
