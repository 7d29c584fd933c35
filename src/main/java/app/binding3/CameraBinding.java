/*
 * Holds references to a camera screen's views under a FrameLayout root: a CameraX preview, four
 * overlays for different documents and a selfie, and groups of buttons, image buttons, images,
 * layouts and texts. There is no inflate method here, so whoever creates it must find each view
 * and pass all twenty-two references to the constructor. Every field is final, so the set of views
 * is fixed for the binding's life.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_activity.camera.overlay.IDCardOverlayView;
import id.co.alrozo.core.core_common.shared_activity.camera.overlay.KitasOverlayView;
import id.co.alrozo.core.core_common.shared_activity.camera.overlay.PassportOverlayView;
import id.co.alrozo.core.core_common.shared_activity.camera.overlay.SelfieOverlayView;

public final class CameraBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * Each document type has its own overlay class, and this binding stores all four at once. It
   * selects none of them, so choosing which one to use is left to the caller.
   */
  @NonNull
  public final IDCardOverlayView idCardOverlay;

  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final ImageButton secondImageButton;

  @NonNull
  public final ImageButton thirdImageButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final KitasOverlayView kitasOverlay;

  @NonNull
  public final PassportOverlayView passportOverlay;

  /**
   * PreviewView from androidx.camera.view is the surface a camera preview renders into. It is kept
   * with the overlays so that both can be reached from one binding.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final SelfieOverlayView selfieOverlay;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public CameraBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull IDCardOverlayView idCardOverlay, @NonNull ImageButton firstImageButton,
      @NonNull ImageButton secondImageButton, @NonNull ImageButton thirdImageButton,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull KitasOverlayView kitasOverlay,
      @NonNull PassportOverlayView passportOverlay, @NonNull PreviewView previewView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull RelativeLayout thirdLayout, @NonNull RelativeLayout fourthLayout,
      @NonNull SelfieOverlayView selfieOverlay, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.idCardOverlay = idCardOverlay;
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.thirdImageButton = thirdImageButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.kitasOverlay = kitasOverlay;
    this.passportOverlay = passportOverlay;
    this.previewView = previewView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.selfieOverlay = selfieOverlay;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
