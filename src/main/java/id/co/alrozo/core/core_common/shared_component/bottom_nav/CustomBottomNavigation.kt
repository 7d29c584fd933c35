/*
 * A horizontal bottom navigation bar that builds one equal-width item view for each menu entry,
 * taken either from a menu resource named in its XML attributes or from a list set at runtime.
 * Each item shows a title, styled with an active or inactive text appearance, and an icon. The
 * icon is either a Lottie animation or a pair of static images, looked up by the item's id among
 * the resources given to setItemResources. Selection is tracked by position: setSelectedItem
 * restyles the old and new items, plays or resets their icons, then calls the listener.
 * populateItems rebuilds every item view and applies whatever resources are already stored, so
 * resources and menu items may be set in either order.
 */
package id.co.alrozo.core.core_common.shared_component.bottom_nav

import styleable.Styleables
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.RawRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import id.co.alrozo.R

/**
 * Only the two-argument constructor exists, so the bar is created with an attribute set, which may
 * be null, and a default style attribute of 0.
 */
class CustomBottomNavigation(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private var onItemSelectedListener: ((Int) -> Unit)? = null
    /**
     * Starts at 0, so the first item is drawn as selected on the first build, and
     * setSelectedItem(0) then returns early without calling the listener.
     */
    private var selectedPosition = INITIAL_POSITION
    private var previousPosition = INITIAL_POSITION

    /**
     * Public and mutable, but changing it directly does not rebuild the views; setMenuItems clears
     * it, refills it and calls populateItems.
     */
    val menuItems = mutableListOf<MenuItem>()
    /**
     * Keyed by menu item id, not by position, so a resource follows its item when the items are
     * reordered. An entry whose id matches no item is stored but never shown.
     */
    private val itemResources = mutableMapOf<Int, ItemResource>()
    /**
     * Filled only by populateItems and index-aligned with menuItems, so itemViews[i] is the view
     * for menuItems[i].
     */
    private val itemViews = mutableListOf<ViewGroup>()


    /**
     * 0 means the attribute was absent; the two text appearances are skipped when they are 0.
     */
    private var menuResId: Int = 0
    private var activeTextAppearance: Int = 0
    private var inactiveTextAppearance: Int = 0


    init {
        orientation = LinearLayout.HORIZONTAL
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        val a =
            context.obtainStyledAttributes(
                attrs,
                Styleables.CustomBottomNavigation,
                0,
                0
            )

        try {
            // The attributes are read by index in Styleables.CustomBottomNavigation: 2 is the
            // menu, 0 the active text appearance and 1 the inactive one. With null attrs each read
            // returns the default 0.
            menuResId =
                a.getResourceId(2, 0)
            activeTextAppearance =
                a.getResourceId(0, 0)
            inactiveTextAppearance =
                a.getResourceId(1, 0)
        } catch (e: Exception) {
            e.message
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            a.recycle()
        }

        // Items are built only when a positive menu resource id was given; otherwise the bar stays
        // empty until setMenuItems is called.
        if (menuResId != 0 && menuResId > 0) {
            this.menuResId = menuResId
            menuItems.clear()

            try {
                // The popup menu only serves as a holder for the inflated menu resource
                val popupMenu = PopupMenu(context, this)
                popupMenu.menuInflater.inflate(menuResId, popupMenu.menu)
                val menu = popupMenu.menu

                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    // A null title becomes an empty string rather than skipping the item.
                    val itemTitle = menuItem.title?.toString() ?: ""
                    val itemId = menuItem.itemId

                    menuItems.add(MenuItem(itemId, itemTitle))
                }

                // If inflating the menu throws, menuItems stays empty and the error is only
                // logged.
                populateItems()
            } catch (e: Exception) {
                Log.e("CustomBottomNavigation", "Failed to build menu items", e)
            }
        }
    }

    private fun applyTextAppearance(
        textView: TextView?, isSelected: Boolean
    ) {
        textView ?: return
        // A resource id of 0 leaves the TextView's current styling untouched.
        val textAppearanceResId =
            if (isSelected) activeTextAppearance else (inactiveTextAppearance ?: 0)
        if (textAppearanceResId != 0) {
            try {
                TextViewCompat.setTextAppearance(textView, textAppearanceResId)
            } catch (e: Exception) {
                e.message
            }
        }
    }


    private fun playSelectedIconAnimation() {
        // Also guards against itemViews being shorter than menuItems, since either list can change
        // on its own.
        if (selectedPosition < 0 || selectedPosition >= menuItems.size || selectedPosition >= itemViews.size) return

        val selectedItemId = menuItems[selectedPosition].id
        val resource = itemResources[selectedItemId] ?: return
        val itemView = itemViews[selectedPosition]

        when (resource) {
            is ItemResource.LottieAnimation -> {
                val lottieView = itemView.findViewById<LottieAnimationView>(R.id.icon)
                // A hidden Lottie view means updateItemIcon had no animation for this item or
                // failed to load it, so nothing is played.
                if (lottieView != null && lottieView.isVisible) {
                    try {
                        // Rewinding to progress 0 makes each selection replay the animation from
                        // its first frame, not from the end frame where updateItemIcon parks a
                        // selected icon.
                        lottieView.setProgress(0f)
                        lottieView.speed = 1f
                        lottieView.playAnimation()
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }

            is ItemResource.StaticImage -> {}
        }
    }


    private fun populateItems() {
        // Every item view is rebuilt from scratch, so any state held in the old views is
        // discarded.
        removeAllViews()
        itemViews.clear()

        if (menuItems.isEmpty()) return

        val inflater = LayoutInflater.from(context)

        menuItems.forEachIndexed { index, menuItem ->
            val itemView = try {
                // attachToRoot is false so the view gets this bar's LayoutParams type but is only
                // added by addView below. If the layout fails to inflate, a bare vertical
                // LinearLayout stands in and the lookups below create the title and icons inside
                // it.
                inflater.inflate(R.layout.bottom_nav_item, this, false) as ViewGroup
            } catch (e: Exception) {
                e.message
                LinearLayout(context).apply {
                    orientation = VERTICAL
                    layoutParams = LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f
                    )
                }
            }

            var textView = itemView.findViewById<TextView>(R.id.title)
            if (textView == null) {
                textView = TextView(context).apply {
                    id = R.id.title
                    text = menuItem.title
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                }
                itemView.addView(textView)
            }


            var lottieView = itemView.findViewById<LottieAnimationView>(R.id.icon)
            if (lottieView == null) {
                lottieView = LottieAnimationView(context).apply {
                    id = R.id.icon
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    isVisible = false
                }
                // Inserted at index 0, so in a vertical item the icon sits above the title.
                itemView.addView(lottieView, 0)
            }

            var staticImageView = itemView.findViewById<ImageView>(R.id.static_icon)
            if (staticImageView == null) {
                staticImageView = ImageView(context).apply {
                    id = R.id.static_icon
                    // Shares the same LayoutParams object as the Lottie view, so both icons take
                    // the same size.
                    layoutParams = lottieView.layoutParams
                    isVisible = false
                }
                try {
                    // The static image is also added at index 0, which places it before the Lottie
                    // view.
                    itemView.addView(
                        staticImageView,
                        0
                    )
                } catch (e: Exception) {
                    e.message
                }
            }

            // A width of 0 with weight 1 gives every item an equal share; with 4 items, each takes
            // a quarter of the bar's width.
            itemView.layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            )

            textView.text = menuItem.title
            val isSelected = index == selectedPosition
            applyTextAppearance(textView, isSelected)

            // The lambda captures this item's position, so a tap goes through the same checks as a
            // call to setSelectedItem.
            itemView.setOnClickListener { setSelectedItem(index) }

            addView(itemView)
            itemViews.add(itemView)
        }

        // A second pass runs once every view exists, so it can set the icons for the current
        // resources and selection.
        val itemsToUpdate = minOf(itemViews.size, menuItems.size)
        for (index in 0 until itemsToUpdate) {
            val itemView = itemViews[index]
            val menuItem = menuItems[index]
            val isSelected = index == selectedPosition
            applyTextAppearance(itemView.findViewById(R.id.title), isSelected)
            updateItemIcon(itemView, menuItem.id, isSelected)
        }

        // Plays the animation of the item that starts selected, if its icon is a Lottie animation.
        playSelectedIconAnimation()
    }


    /**
     * Both icon views are hidden first, then only the one matching the stored resource is shown.
     * An item with no resource ends up with no visible icon.
     */
    private fun updateItemIcon(itemView: ViewGroup, itemId: Int, isSelected: Boolean) {
        val lottieView = itemView.findViewById<LottieAnimationView>(R.id.icon)
        val staticView = itemView.findViewById<ImageView>(R.id.static_icon)

        if (lottieView == null && staticView == null) return

        lottieView?.isVisible = false
        staticView?.isVisible = false

        val resource = itemResources[itemId] ?: return

        when (resource) {
            is ItemResource.LottieAnimation -> {
                if (lottieView != null) {
                    lottieView.isVisible = true
                    try {
                        lottieView.setAnimation(resource.resId)
                        lottieView.enableMergePathsForKitKatAndAbove(true)
                        // A selected item is parked on its last frame (progress 1) and an
                        // unselected one on its first (progress 0), both paused.
                        lottieView.setProgress(if (isSelected) 1f else 0f)
                        lottieView.pauseAnimation()
                    } catch (e: Exception) {
                        e.message
                        // A failed load hides the view, which later stops
                        // playSelectedIconAnimation and setSelectedItem from playing it.
                        lottieView.isVisible = false
                    }
                }
            }

            is ItemResource.StaticImage -> {
                if (staticView != null) {
                    staticView.isVisible = true
                    try {
                        val resIdToShow =
                            if (isSelected) resource.activeResId else resource.inactiveResId
                        staticView.setImageResource(resIdToShow)
                    } catch (e: Exception) {
                        e.message
                        staticView.isVisible = false
                    }
                }
            }
        }
    }

    fun setSelectedItem(index: Int) {
        // Out-of-range indexes, including the -1 from setSelectedItemId, and taps on the current
        // item are ignored, so the listener fires only on a real change.
        if (index < 0 || index >= menuItems.size || index == selectedPosition) {
            return
        }

        previousPosition = selectedPosition
        selectedPosition = index

        // The views are restyled only when both positions have views; the listener is still called
        // at the end either way.
        if (selectedPosition >= 0 && selectedPosition < itemViews.size && previousPosition >= 0 && previousPosition < itemViews.size && selectedPosition < menuItems.size && previousPosition < menuItems.size) {
            val newSelectedView = itemViews[selectedPosition]
            val oldSelectedView = itemViews[previousPosition]

            applyTextAppearance(newSelectedView.findViewById(R.id.title), true)
            applyTextAppearance(oldSelectedView.findViewById(R.id.title), false)

            if (selectedPosition >= 0 && selectedPosition < menuItems.size && selectedPosition < itemViews.size) {
                val selectedItemId = menuItems[selectedPosition].id
                itemResources[selectedItemId]?.let { resource ->
                    val itemView = itemViews[selectedPosition]
                    when (resource) {
                        is ItemResource.LottieAnimation -> {
                            val lottieView =
                                itemView.findViewById<LottieAnimationView>(R.id.icon)
                            if (lottieView != null && lottieView.isVisible) {
                                try {
                                    lottieView.setProgress(0f)
                                    lottieView.speed = 1f
                                    lottieView.playAnimation()
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }

                        is ItemResource.StaticImage -> {
                            val staticView =
                                itemView.findViewById<ImageView>(R.id.static_icon)
                            if (staticView != null && staticView.isVisible) {
                                try {
                                    // The active image is set only if updateItemIcon left the view
                                    // visible, that is, if it loaded a static image for this item.
                                    staticView.setImageResource(resource.activeResId)
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }
                }
            }


            if (previousPosition >= 0 && previousPosition < menuItems.size && previousPosition < itemViews.size) {
                val previousSelectedItemId = menuItems[previousPosition].id
                itemResources[previousSelectedItemId]?.let { resource ->
                    val itemView = itemViews[previousPosition]
                    when (resource) {
                        is ItemResource.LottieAnimation -> {
                            val lottieView =
                                itemView.findViewById<LottieAnimationView>(R.id.icon)
                            if (lottieView != null && lottieView.isVisible) {
                                try {
                                    // The item being left goes back to its first frame and stops,
                                    // matching how updateItemIcon shows unselected items.
                                    lottieView.setProgress(0f)
                                    lottieView.cancelAnimation()
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }

                        is ItemResource.StaticImage -> {
                            val staticView =
                                itemView.findViewById<ImageView>(R.id.static_icon)
                            if (staticView != null && staticView.isVisible) {
                                try {
                                    staticView.setImageResource(resource.inactiveResId)
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    }
                }
            }
        }

        // Receives the new position, not the item id; getSelectedItemId turns it into the id.
        onItemSelectedListener?.invoke(index)
    }


    fun setSelectedItemId(itemId: Int) {
        // An unknown id gives -1, which setSelectedItem ignores.
        val index = menuItems.indexOfFirst { it.id == itemId }
        setSelectedItem(index)
    }

    fun getSelectedItemId(): Int {
        // Returns -1 when there is no valid selection, for example when the menu is empty or the
        // selected position is past the end of the list.
        return if (selectedPosition < 0 || selectedPosition >= menuItems.size) -1 else menuItems[selectedPosition].id
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.onItemSelectedListener = listener
    }


    /**
     * An empty map is ignored and keeps the current resources; any other map replaces all of them.
     * A positive Int becomes a Lottie animation. A Pair of two positive Ints becomes a static
     * image, with the first as the inactive image and the second as the active one. Any other
     * value, including null and 0, leaves that item without an icon.
     */
    fun setItemResources(resources: Map<Int, Any?>) {
        if (resources.isEmpty()) return
        itemResources.clear()
        resources.forEach { (itemId, resourceData) ->
            when (resourceData) {
                is Int -> {
                    if (resourceData > 0) {
                        itemResources[itemId] = ItemResource.LottieAnimation(resourceData)
                    } else {
                        resourceData.toString()
                    }
                }

                is Pair<*, *> -> {
                    val first = resourceData.first
                    val second = resourceData.second
                    if (first is Int && second is Int && first > 0 && second > 0) {
                        itemResources[itemId] =
                            ItemResource.StaticImage(first, second)
                    }
                }
            }
        }

        // When the views are not built yet, the stored resources are applied later by
        // populateItems.
        if (itemViews.isNotEmpty()) {
            val itemsToUpdate = minOf(itemViews.size, menuItems.size)
            for (index in 0 until itemsToUpdate) {
                if (index < 0 || index >= itemViews.size || index >= menuItems.size) continue
                val itemView = itemViews[index]
                val menuItem = menuItems[index]
                updateItemIcon(itemView, menuItem.id, index == selectedPosition)
            }
            playSelectedIconAnimation()
        }
    }

    /**
     * Re-applies which icon of each item is visible (its animation or static image, or none), for
     * the current resources and selection, as setItemResources does after a change.
     */
    fun setupCirclesVisibility() {
        val itemsToUpdate = minOf(itemViews.size, menuItems.size)
        for (index in 0 until itemsToUpdate) {
            updateItemIcon(itemViews[index], menuItems[index].id, index == selectedPosition)
        }
    }

    fun setAnimations(animations: Map<Int, Int>) {
        if (animations.isEmpty()) return
        // Widens the values to Any? so the map fits setItemResources, where each positive value
        // becomes a Lottie animation.
        val resources = animations.mapValues { entry -> entry.value }
        setItemResources(resources)
    }


    fun setStaticImages(images: Map<Int, Pair<Int, Int>>) {
        if (images.isEmpty()) return
        // Each pair must be (inactive, active), in the order setItemResources reads them.
        val resources =
            images.mapValues { entry -> Pair(entry.value.first, entry.value.second) }
        setItemResources(resources)
    }

    /**
     * The selected position is not reset. If the new list is shorter than that position, no item
     * is drawn as selected and getSelectedItemId returns -1.
     */
    fun setMenuItems(items: List<MenuItem>) {
        items.isEmpty()
        this.menuItems.clear()
        this.menuItems.addAll(items)
        items.size
        populateItems()
    }


    /**
     * The id is the key into itemResources and the value returned by getSelectedItemId.
     */
    data class MenuItem(@IdRes val id: Int, val title: String)

    /**
     * Sealed, so the when blocks above cover both kinds of icon without an else branch.
     */
    sealed class ItemResource {
        data class StaticImage(val inactiveResId: Int, val activeResId: Int) :
            ItemResource()

        data class LottieAnimation(@RawRes val resId: Int) :
            ItemResource()
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }
}
