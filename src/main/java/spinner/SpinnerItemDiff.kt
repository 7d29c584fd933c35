package spinner

import androidx.recyclerview.widget.DiffUtil
import spinner2.SpinnerBottomSheetItem

/** Entries are the same when their keys match; their contents when every field matches. */
class SpinnerItemDiff : DiffUtil.ItemCallback<SpinnerBottomSheetItem>() {
    override fun areItemsTheSame(oldItem: SpinnerBottomSheetItem, newItem: SpinnerBottomSheetItem) =
        oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: SpinnerBottomSheetItem, newItem: SpinnerBottomSheetItem) =
        oldItem == newItem
}
