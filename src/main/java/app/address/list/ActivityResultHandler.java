/*
 * Handles the result of a launched activity for one of two screens, chosen by the resultType fixed
 * at construction: 0 treats target as CoinListAddressActivity, and any other value treats it as
 * CoinWDStep1Activity. For the address list, an OK result whose intent carries an update message
 * shows that message as a toast. For the withdraw screen, an OK result with data resets the inputs
 * and writes the SCAN_RESULT extra into the address field, while any non-OK result shows the
 * failed-scan toast. The target is cast without a check, so its type must match resultType or a
 * ClassCastException is thrown.
 */
package app.address.list;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import id.co.alrozo.R;
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;
import toast.ToastHelper;
import app.main2.BaseActivity2;
import viewbinding.WithdrawBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
   public final int resultType;
   public final BaseActivity2 target;

   @Override
   public final void onActivityResult(ActivityResult result) {
      switch(this.resultType) {
      case 0:
         CoinListAddressActivity addressActivity = (CoinListAddressActivity)this.target;
         ActivityResult addressResult = (ActivityResult)result;
         int defaultFlag = CoinListAddressActivity.DEFAULT_FLAG;
         Intrinsics.checkNotNullParameter(addressActivity, "this$0");
         // -1 is Activity.RESULT_OK, so a cancelled result shows nothing on this path.
         if (addressResult.getResultCode() == -1) {
            Intent data = addressResult.getData();
            String message;
            if (data != null) {
               message = data.getStringExtra("KEY_NAME_RESULT_UPDATE_ADDRESS_OR_USERNAME");
            } else {
               message = null;
            }

            if (message != null) {
               ToastHelper.showToast(addressActivity, message, 101, false, 0, 24);
            }
         }
         break;
      default:
         CoinWDStep1Activity withdrawActivity = (CoinWDStep1Activity)this.target;
         ActivityResult scanResult = (ActivityResult)result;
         int stepFlag = CoinWDStep1Activity.DEFAULT_FLAG;
         Intrinsics.checkNotNullParameter(withdrawActivity, "this$0");
         // An OK result with null data does nothing here: the inputs are not reset and no toast is
         // shown.
         if (scanResult.getResultCode() == -1) {
            Intent scanData = scanResult.getData();
            if (scanData != null) {
               withdrawActivity.resetInputs();
               WithdrawBinding binding = withdrawActivity.getBinding();
               Intrinsics.checkNotNull(binding);
               ((WithdrawBinding)binding).etAddress.setText(scanData.getStringExtra("SCAN_RESULT"));
            }
         } else {
            // This runs for every non-OK code, including a plain cancel.
            String errorMessage = withdrawActivity.getResources().getString(R.string.msg_failed_scan_qr);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "resources.getString(id.c…tring.msg_failed_scan_qr)");
            ToastHelper.showToast(withdrawActivity, errorMessage, 104, false, 0, 24);
         }

         return;
      }

   }

   public ActivityResultHandler(BaseActivity2 target, int resultType) {
      this.resultType = resultType;
      this.target = target;
   }
}
