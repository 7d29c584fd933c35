/*
 * Shows the authenticator setup step: onCreate reads a URL and a secret key from the launching
 * intent, draws the URL as a QR code and prints the key as text, or hides the QR image when the
 * key is null or empty. The url and secretKey fields are the shared state; onCreate fills them,
 * and the two click handlers, wired through the view binding, read secretKey afterwards. Copying
 * puts the key on the clipboard, and continuing hands the key to GAuthActivity.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_2;

import com.google.zxing.MultiFormatWriter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api3.ApiClient;
import app.api3.PrefAccessor;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.shared.twoFactor.gauth.GAuthActivity;

import java.util.HashMap;
import java.util.Map;

public class GoogleAuthStep2Activity extends BaseActivity {

    @BindView(R.id.ivGoogleAuthQrCode)
    public ImageView ivGoogleAuthQrCode;
    @BindView(R.id.tvGoogleAuthCode)
    public TextView tvGoogleAuthCode;

    /**
     * Both fields are replaced in onCreate by the intent extras, which are null when an extra is
     * absent; the empty defaults only hold before onCreate runs.
     */
    public String url = "";
    public String secretKey = "";


    @OnClick(R.id.tvCopyCode)
    public void copyCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("address", secretKey);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.has_been_copied), Toast.LENGTH_SHORT).show();
    }

    // Encodes the text as a 1200x1200 QR code bitmap; returns null if it cannot be encoded.
    public static Bitmap generateQrCode(String url) {
        BitMatrix result;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Level H is ZXing's highest error correction, so the code stays readable with more
            // damage at the cost of denser modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            result = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, 1200, 1200, hints);
        } catch (IllegalArgumentException | com.google.zxing.WriterException iae) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // One int per module in row-major order: pixel (x, y) lands at index y * w + x, so for w =
        // 1200 the point (5, 2) goes to 2405.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 uses two bytes per pixel, so a 1200 by 1200 image takes 2,880,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, 1200, 0, 0, w, h);
        return bitmap;
    }


    @OnClick(R.id.btContinue)
    public void continueToNextStep() {
        Intent intent = new Intent(this, GAuthActivity.class);
        intent.putExtra("INTENT_SECRET_KEY_GAUTH", secretKey);
        intent.putExtra("called_from", "INTENT_ENABLE_GAUTH");
        startActivity(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_auth_step_2);
        ButterKnife.bind(this);
        new PrefAccessor();
        new ApiClient(this);

        url = getIntent().getStringExtra("INTENT_EXTRA_URL");
        secretKey = getIntent().getStringExtra("INTENT_SECRET_KEY_GAUTH");

        if (secretKey != null && !secretKey.equals("")) {
            try {
                Bitmap bitmap = generateQrCode(url);
                ivGoogleAuthQrCode.setImageBitmap(bitmap);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            tvGoogleAuthCode.setText(secretKey);
        } else {
            ivGoogleAuthQrCode.setVisibility(View.GONE);
        }

    }
}
