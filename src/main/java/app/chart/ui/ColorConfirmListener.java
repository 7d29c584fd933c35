/*
 * Handles the confirm button of a color dialog for one indicator row. The click stores the
 * activity's focused index as the picked color in preferences, reads a color back from those
 * preferences, formats it as "#AARRGGBB" and writes that string into the adapter item at the saved
 * position. That row is then refreshed and the dialog closed. The activity's adapter must be set
 * before the click, or the handler throws.
 */
package app.chart.ui;

import android.content.DialogInterface;
import android.graphics.Color;

import id.co.alrozo.R;
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorValueActivity;
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting;
import id.co.alrozo.lib.lib_chart.chart.indicators.IndicatorValue;

import java.util.Arrays;
import java.util.Locale;

import app.chart.adapter.IndicatorValueAdapter;
import kotlin.jvm.internal.Intrinsics;
import prefs.ColorPrefsViewModel;

/**
 * Stores the picked color and applies it, as an ARGB hex string, to the indicator value at
 * {@code position}.
 */
public final class ColorConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Activity that supplies the preferences, the focused index and the adapter; fixed at
     * construction.
     */
    public final SettingIndicatorValueActivity activity;
    /**
     * Adapter index of the indicator value to recolor.
     */
    public final int position;
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingIndicatorValueActivity activity = this.activity;
        int position = this.position;

    Intrinsics.checkNotNullParameter(activity, "this$0");
    IIndicatorSetting iIndicatorSetting = SettingIndicatorValueActivity.currentSetting;
    ColorPrefsViewModel colorPrefsViewModel = (ColorPrefsViewModel) activity.getPreferencesLazy().getValue();
    int pickedColor = activity.getFocusedIndex();
    colorPrefsViewModel.preferences.edit().putInt("color_picker_COLOR", pickedColor).apply();
    // The color is read back through getColor with the white resource and the "color_picker" name,
    // not taken from pickedColor directly.
    int colorInt = ((ColorPrefsViewModel) activity.getPreferencesLazy().getValue()).getColor(R.color.white, "color_picker");
    int alpha = Color.alpha(colorInt);
    int red = Color.red(colorInt);
    int green = Color.green(colorInt);
    int blue = Color.blue(colorInt);
    Locale locale = Locale.getDefault();
    // Each channel becomes two uppercase hex digits in ARGB order: alpha 255, red 0, green 128,
    // blue 255 gives "FF0080FF", so hex is "#FF0080FF".
    String format = String.format(locale, "%02X%02X%02X%02X", Arrays.copyOf(new Object[]{Integer.valueOf(alpha), Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue)}, 4));
    Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
    String hex = "#" + format;
    IndicatorValueAdapter indicatorValueAdapter = activity.adapter;
    if (indicatorValueAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
    Intrinsics.checkNotNullParameter(hex, "hex");
    IndicatorValue indicatorValue = (IndicatorValue) indicatorValueAdapter.getItems().get(position);
    indicatorValue.setColor(hex);
    indicatorValueAdapter.notifyItemChanged(position);
    if (dialogInterface != null) {
        dialogInterface.dismiss();
    }
    }

    public ColorConfirmListener(SettingIndicatorValueActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
