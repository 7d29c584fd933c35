package session

import androidx.lifecycle.MutableLiveData
import app.fund.FundUseCase
import app.status.model.AssetDetail

/**
 * The coin the user opened from the wallet, as the coin address screen reads it: the token asset
 * detail FundUseCase keeps (the withdraw form reads the same LiveData as FundUseCase.pnlAlias).
 */
object AssetSession {
    val selectedAsset: MutableLiveData<AssetDetail> get() = FundUseCase.pnlLiveData
}
