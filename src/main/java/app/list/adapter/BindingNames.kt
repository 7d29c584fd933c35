package app.list.adapter

import android.widget.ImageView
import android.widget.TextView
import app.binding3.DataListBinding
import app.binding3.InfoItemBinding

/*
 * The row bindings keep their views under the layout's ids; the adapters of this package read
 * them under shorter names. These name the same views.
 */

/** The row's name text (tvListItem). */
internal val DataListBinding.item: TextView get() = tvListItem

/** The description under the name (tvListDesc). */
internal val DataListBinding.desc: TextView get() = tvListDesc

internal val DataListBinding.icon: ImageView get() = ivIcon

/** The check mark of the selected row. */
internal val DataListBinding.check: ImageView get() = ivCheck

/** The "more" arrow shown when the item has more behind it. */
internal val DataListBinding.arrowRight: ImageView get() = ivArrowRight

internal val InfoItemBinding.icon: ImageView get() = ivIconInfoWalletTransaction

/** Bound from R.id.tvDesc: the item's description. */
internal val InfoItemBinding.title: TextView get() = tvDescInfoWalletTransaction

/** Bound from R.id.tvName: the item's name. */
internal val InfoItemBinding.subtitle: TextView get() = tvTitleInfoWalletTransaction
