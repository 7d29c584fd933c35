// Stand-in for the PIN keypad library's keypad (com.andrognito.pinlockview is not served here): digit keys 1-9
// and 0 with a delete key; it builds the PIN, fills the attached indicator dots and tells its listener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The keypad is a LinearLayout of plain Buttons, unlike the library's PinLockView, which is a
 * RecyclerView keypad styled from XML attributes; here attrs reach only the superclass.
 */
public class PinLockView extends LinearLayout {
    static final int DEFAULT_PIN_LENGTH = 6;
    private final StringBuilder pin = new StringBuilder();
    private int pinLength = DEFAULT_PIN_LENGTH;
    private PinLockListener listener;
    private IndicatorDots dots;
    private Custom_linear_fingerprint fingerprintKey;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "\u232B"}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            for (String key : keys) {
                if (key.isEmpty()) {
                    // The bottom-left key is the fingerprint key, hidden until the screen shows it.
                    fingerprintKey = new Custom_linear_fingerprint(context, null);
                    fingerprintKey.setGravity(Gravity.CENTER);
                    TextView label = new TextView(context);
                    label.setText("Fingerprint");
                    fingerprintKey.addView(label);
                    fingerprintKey.setVisibility(INVISIBLE);
                    row.addView(fingerprintKey, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                    continue;
                }
                Button button = new Button(context);
                button.setText(key);
                button.setEnabled(!key.isEmpty());
                if ("\u232B".equals(key)) {
                    button.setOnClickListener(v -> delete());
                } else if (!key.isEmpty()) {
                    button.setOnClickListener(v -> press(key.charAt(0)));
                }
                row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        this.dots = dots;
        dots.pinLength = pinLength;
        dots.updateDot(pin.length());
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (dots != null) {
            dots.pinLength = pinLength;
            dots.updateDot(pin.length());
        }
    }

    public void setmShowFingerprintButton(boolean show) {
        fingerprintKey.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void reset() {
        resetPinLockView();
    }

    public void resetPinLockView() {
        pin.setLength(0);
        if (dots != null) dots.updateDot(0);
    }

    private void press(char digit) {
        if (pin.length() >= pinLength) return;
        pin.append(digit);
        if (dots != null) dots.updateDot(pin.length());
        if (listener == null) return;
        if (pin.length() == pinLength) {
            listener.onComplete(pin.toString());
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void delete() {
        if (pin.length() == 0) return;
        pin.setLength(pin.length() - 1);
        if (dots != null) dots.updateDot(pin.length());
        if (listener == null) return;
        if (pin.length() == 0) {
            listener.onEmpty();
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }
}
