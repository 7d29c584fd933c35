/*
 * Maps a tapped navigation index to a page id and selects it when that page is enabled. It then
 * aligns the navigation and the pager with the view model's position.
 */
package app.main2

import id.co.alrozo.core.core_common.shared_component.bottom_nav.CustomBottomNavigation

class TabSelectAction(
    private val activity: BaseMainActivity<*>,
    private val navigation: CustomBottomNavigation
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        val index = p1
        // An index outside the menu, e.g. 5 with four items, is looked up as -1.
        val resolvedMenuId = if (index >= 0 && index < navigation.menuItems.size) {
            navigation.menuItems[index].id
        } else {
            -1
        }
        val pageId = activity.getPageIds()?.get(resolvedMenuId)
        pageId ?: return
        // For a disabled page the view model is unchanged, so the steps below move the navigation
        // and pager back to the previous position.
        if (activity.isPageEnabled(pageId)) {
            activity.viewModel.mutableLiveData.value = pageId
        }
        val position = activity.viewModel.liveData.value
        position ?: return
        navigation.setSelectedItem(position)
        activity.mainViewPager.setCurrentItem(position)
    }
}
