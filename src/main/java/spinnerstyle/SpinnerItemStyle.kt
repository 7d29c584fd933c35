package spinnerstyle

/** The row style of the spinner sheet's list: [type] 1 and 2 single choice, 3 radio buttons (SpinnerDialogFragment.dialogType). */
class SpinnerItemStyle(val type: Int)
