/*
 * Click listener on the TradeComponent buy/sell form. Kind 0 submits an order, kind 1 passes the
 * amount-field and down-direction values to adjustPriceOrAmount, and any other kind applies the
 * 50% preset. Submission first needs AppHelper.ensureLoggedIn to pass, then either a stored
 * additional-info flag or an approved KYC status. A blocked user gets a dialog matching the KYC
 * state: a one-button notice when pending, a re-KYC prompt, or a welcome prompt to start filling
 * in data. A cleared user gets TradeComponent.showConfirmationDialog with side-specific totals and
 * order lists.
 */
package app.trade.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeComponent;

import java.util.ArrayList;

import app.network.TextResultCallback;
import app.dialog3.AlertDismissListener;
import app.dialog3.AppHelper;
import app.dialog3.DialogHelper;
import app.dialog3.KycSkipListener;
import app.dialog3.KycStartListener;
import app.market.model.DataOpenOrderModel;
import androidx.viewbinding.ViewBinding;
import database2.PrefsHelper;
import databinding.FragmentTradeLeftViewFormbuysellBinding;
import user.profile.ProfileResponse;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects the branch in onClick and trade is the form it acts on; both are fixed at
 * construction.
 */
public final class TradeSubmitListener implements View.OnClickListener {
    public final int kind;
    public final TradeComponent trade;

    public TradeSubmitListener(TradeComponent trade, int kind) {
        this.kind = kind;
        this.trade = trade;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TradeComponent tradeComponent = trade;
                int i = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent, "this$0");
                // A false result from ensureLoggedIn ends the click with no further work.
                if (AppHelper.ensureLoggedIn(tradeComponent.getContext(), true)) {
                    Context context = tradeComponent.getContext();
                    // The created instances are discarded.
                    new PrefsHelper.PrefsReader();
                    new PrefsHelper.PrefsEntry();
                    new PrefsHelper.PrefsEntry();

                    boolean additionalInfoStatus;
                    // A null context reads as empty text. parseBoolean returns true only for
                    // "true" in any letter case, so empty, null or any other stored text gives
                    // false and sends the flow into the KYC check.
                    String additionalInfo = context == null ? ""
                            : PrefsHelper.PrefsReader.readString(context, "SHARED_PREF_KEY_REQUIRED_ADDITIONAL_INFO", "additional_data");

                    try {
                        additionalInfoStatus = Boolean.parseBoolean(additionalInfo);
                    } catch (Exception e) {
                        additionalInfoStatus = false;
                    }

                    // The helper is built before any branch needs it. The pending branch stores
                    // its dialog in alertDialog, and the other two prompts are shown through the
                    // helper.
                    DialogHelper dialogHelper = new DialogHelper(context);

                    // Only a non-approved KYC status clears this flag; a true additional-info flag
                    // skips the check and leaves it set.
                    boolean canProceed = true;

                    if (!additionalInfoStatus) {
                        ProfileResponse profile = AppHelper.getUserProfile();
                        String statuskyc = "";

                        // Any exception while reading the status, such as from a null profile, is
                        // swallowed and leaves statuskyc empty, which counts as not approved.
                        try {
                            String status = profile.getProfile().getStatusKyc();
                            if (status != null) {
                                statuskyc = status;
                            }
                        } catch (Exception e) {
                        }

                        // equalsIgnoreCase lets "approved" in any case through; every other value,
                        // empty included, shows one of the dialogs below.
                        if (!statuskyc.equalsIgnoreCase("APPROVED")) {
                            if (AppHelper.isStatusPending()) {
                                String title = context.getString(R.string.data_being_processed_title);
                                String message = context.getString(R.string.data_being_processed_detail);
                                Drawable image = ContextCompat.getDrawable(context, R.drawable.ic_kyc_diproses);
                                String primary = context.getString(R.string.go_back);

                                // The callback ignores its result, so the pending notice triggers
                                // no follow-up through it.
                                TextResultCallback launcher = result -> { };

                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                // "layout_inflater" is the LAYOUT_INFLATER_SERVICE name. The
                                // one-button layout is inflated with no parent and then filled
                                // with the title, message, image and button text.
                                View v = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_one_button, null);
                                ImageView ivImage = (ImageView) v.findViewById(R.id.ivImage);
                                TextView tvtitle = (TextView) v.findViewById(R.id.tvTitle);
                                TextView tvsubtitle = (TextView) v.findViewById(R.id.tvSubTitle);
                                Button btok = (Button) v.findViewById(R.id.btOk);
                                tvtitle.setText(title);
                                tvsubtitle.setText(message);
                                ivImage.setImageDrawable(image);
                                btok.setText(primary);
                                builder.setView(v);
                                dialogHelper.alertDialog = builder.create();
                                // getWindow is called after create but before show. Color 0 is
                                // fully transparent in ARGB, so only the inflated layout's own
                                // drawing shows.
                                dialogHelper.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                dialogHelper.alertDialog.show();
                                // The OK button gets its listener after the dialog is shown,
                                // paired with the helper and the empty result callback.
                                btok.setOnClickListener(new AlertDismissListener(dialogHelper, launcher));
                            } else {
                                ProfileResponse profile2 = AppHelper.getUserProfile();

                                boolean isReKyc = false;

                                try {
                                    // Unlike the approved check, "REKYC" must match exactly, case
                                    // included. A failure to read the profile leaves isReKyc false
                                    // and falls through to the welcome prompt.
                                    Boolean result = "REKYC".equals(profile2.getProfile().getStatusKyc());
                                    if (result != null) {
                                        isReKyc = result.booleanValue();
                                    }
                                } catch (Exception e) {
                                }

                                // Both prompts share the image, message and button labels. They
                                // differ in title and in listener: KycSkipListener here, and
                                // KycStartListener for the welcome prompt.
                                if (isReKyc) {
                                    String title = context.getString(R.string.re_kyc_wd_title);
                                    String message = context.getString(R.string.subtitle_popup_kyc);
                                    Drawable image = ContextCompat.getDrawable(context, R.drawable.ic_kyc_belum_diisi);
                                    String primary = dialogHelper.context.getString(R.string.start_fill_data);
                                    String secondary = dialogHelper.context.getString(R.string.skip);

                                    dialogHelper.showTwoButtonDialog(dialogHelper.context, title, message, image, primary, secondary, new KycSkipListener(dialogHelper));
                                } else {
                                    String title = context.getString(R.string.welcome_aboard);
                                    Drawable image = ContextCompat.getDrawable(context, R.drawable.ic_kyc_belum_diisi);
                                    String primary = dialogHelper.context.getString(R.string.start_fill_data);
                                    String secondary = dialogHelper.context.getString(R.string.skip);
                                    String message = dialogHelper.context.getString(R.string.subtitle_popup_kyc);

                                    dialogHelper.showTwoButtonDialog(dialogHelper.context, title, message, image, primary, secondary, new KycStartListener(dialogHelper));
                                }
                            }
                            // Reached after any of the three dialogs, so a non-approved user never
                            // reaches the confirmation dialog on this tap.
                            canProceed = false;
                        }
                    }

                    if (canProceed) {
                        ViewBinding viewBinding = tradeComponent.getBinding();
                        Intrinsics.checkNotNull(viewBinding);
                        String price = ((FragmentTradeLeftViewFormbuysellBinding) viewBinding).priceInput.getText().toString();
                        // Only an exact "idr" base currency runs this check. A null from
                        // removePointString throws here, outside the try below, and propagates out
                        // of onClick.
                        if (tradeComponent.getBaseCurrency().equals("idr")) {
                            Intrinsics.checkNotNullExpressionValue(AppHelper.removePointString(price), "removePointString(price)");
                        }

                        ViewBinding viewBinding2 = tradeComponent.getBinding();
                        Intrinsics.checkNotNull(viewBinding2);
                        String amount = ((FragmentTradeLeftViewFormbuysellBinding) viewBinding2).amountInput.getText().toString();
                        // The amount check needs both an "idr" base currency and the exact side
                        // "Buy".
                        if (tradeComponent.getBaseCurrency().equals("idr") && Intrinsics.areEqual(tradeComponent.getSide(), "Buy")) {
                            Intrinsics.checkNotNullExpressionValue(AppHelper.removePointString(amount), "removePointString(amount)");
                        }

                        String balanceStr;

                        // Side must be exactly "Buy" or "Sell", otherwise nothing is shown. Buy
                        // passes the total input text and orderHistory. Sell passes the amount
                        // and openOrders. Both pass the coin name (the unit the sheet shows).
                        try {
                            String side = tradeComponent.getSide();
                            if (Intrinsics.areEqual(side, "Buy")) {
                                ArrayList<DataOpenOrderModel> openOrders = tradeComponent.getOrderHistory();
                                ViewBinding viewBinding3 = tradeComponent.getBinding();
                                Intrinsics.checkNotNull(viewBinding3);
                                balanceStr = ((FragmentTradeLeftViewFormbuysellBinding) viewBinding3).totalInput.getText().toString();
                                String coin = tradeComponent.getCoinName();
                                tradeComponent.showConfirmationDialog(balanceStr, "Buy", coin, openOrders);
                            } else if (Intrinsics.areEqual(side, "Sell")) {
                                ArrayList<DataOpenOrderModel> openOrders = tradeComponent.getOpenOrders();
                                balanceStr = tradeComponent.getAmount();
                                String coin2 = tradeComponent.getCoinName();
                                tradeComponent.showConfirmationDialog(balanceStr, "Sell", coin2, openOrders);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
            break;
            // Kind 1 passes the component's amount-field and down-direction values to
            // adjustPriceOrAmount; TradePercentListener kind 1 uses the same direction with 0 in
            // place of the field.
            case 1: {
                TradeComponent tradeComponent2 = trade;
                int i2 = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent2, "this$0");
                tradeComponent2.adjustPriceOrAmount(tradeComponent2.getAMOUNT_FIELD(), tradeComponent2.getSTEP_DIRECTION_DOWN());
            }
            break;
            // Any kind above 1 is the 50% preset: 0.5 goes to setPercentageAmount with the
            // tv50Percent label.
            default: {
                TradeComponent tradeComponent3 = trade;
                int i3 = TradeComponent.NO_SELECTION;
                Intrinsics.checkNotNullParameter(tradeComponent3, "this$0");
                ViewBinding viewBinding4 = tradeComponent3.getBinding();
                Intrinsics.checkNotNull(viewBinding4);
                TextView tv50Percent = ((FragmentTradeLeftViewFormbuysellBinding) viewBinding4).tv50Percent;
                Intrinsics.checkNotNullExpressionValue(tv50Percent, "binding.tv50Percent");
                tradeComponent3.setPercentageAmount(0.5, tv50Percent);
            }
            break;
        }
    }
}
