package session

import androidx.lifecycle.c0_2
import app.fund.FundUseCase
import app.status.model.AssetDetail

/**
 * The coin the user opened from the wallet, as the coin address screen reads it: the token asset
 * detail FundUseCase keeps (the withdraw form reads the same LiveData as FundUseCase.pnlAlias).
 */
object AssetSession {
    val selectedAsset: c0_2<AssetDetail> get() = FundUseCase.pnlLiveData
}
