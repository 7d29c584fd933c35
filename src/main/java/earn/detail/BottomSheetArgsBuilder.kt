/*
 * Turns a loaded portfolio detail into a sheet ready to show. It packs the activity's stake id,
 * unit, icon, coin name and the maintenance flag into the sheet's arguments and stores the sheet
 * in activity.detailState, where a later click shows it. A null detail leaves the previous sheet
 * in place.
 */
package earn.detail

import android.os.Bundle
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity
import portfolio.PortfolioDetailResponse

internal class BottomSheetArgsBuilder(
    private val activity: DetailPortofolioActivity
) : (PortfolioDetailResponse?) -> Unit {
    override fun invoke(data: PortfolioDetailResponse?) {
        data?.let {
            // Only an explicit true counts, so a null isMaintenance means no maintenance.
            val maintenance = it.isMaintenance == true

            with(DetailPortofolioBottomSheet()) {
                // These keys must match the ones DetailPortofolioBottomSheet reads in
                // onViewCreated.
                arguments = Bundle().apply {
                    putString("stake_id", this@BottomSheetArgsBuilder.activity.stakeId);
                    putString("unit", this@BottomSheetArgsBuilder.activity.unit);
                    putString("url_icon", this@BottomSheetArgsBuilder.activity.icon);
                    putString("name", this@BottomSheetArgsBuilder.activity.coinName);
                    putBoolean("maintenance", maintenance)
                }
                this@BottomSheetArgsBuilder.activity.detailState = this
            }
        }
    }
}
