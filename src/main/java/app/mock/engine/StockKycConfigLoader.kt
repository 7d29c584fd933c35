/*
 * Serves the need-additional KYC config fixture only when param is exactly need_additional, and
 * otherwise the no-need fixture.
 */
package app.mock.engine

import app.context.FileStorage

class StockKycConfigLoader(private val param: String) : () -> String {

    override fun invoke(): String {
        return if(param == "need_additional") FileStorage.readAsset("stock-kyc-config_need_additional.json")
        else FileStorage.readAsset("stock-kyc-config_no_need_additional.json")
    }
}
