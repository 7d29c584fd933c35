/*
 * Copies each emitted flag into the fragment's hasAlarmList, which BradaRoClickHandler checks on
 * each click.
 */
package pelrolor

import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment

class AlarmEnabledObserver(private val pelroLorFragment: PelroLorFragment) : Function1<Boolean, Unit> {
    override fun invoke(isBradaRoEnable: Boolean) {
        pelroLorFragment.hasAlarmList = isBradaRoEnable
    }
}
