/*
 * Row state for a selectable coin: icon, name, and a selected flag that defaults to false.
 */
package app.pairs.model

data class SelectCoinModel(
  var icon:String?=null,
  var name:String?=null,
  var isSelected:Boolean = false
)
