package tradebinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a stock's maintenance banner (maintenanceLayout), looked up in the screen's root; the
 * demo trade screen binds it from its own root and shows or hides it by the stock's flag.
 * app.trade.marketorder calls maintenanceLayout llMaintenance.
 */
public final class MaintenanceBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final LinearLayout maintenanceLayout;
   @NonNull
   public final LinearLayout llMaintenance;

   private MaintenanceBinding(@NonNull View rootView, @NonNull LinearLayout maintenanceLayout) {
      this.rootView = rootView;
      this.maintenanceLayout = llMaintenance = maintenanceLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static MaintenanceBinding bind(@NonNull View rootView) {
      int id = R.id.maintenanceLayout;
      LinearLayout maintenanceLayout = app.util.ViewFinder.findChildViewById(id, rootView);
      if (maintenanceLayout != null) {
         return new MaintenanceBinding(rootView, maintenanceLayout);
      }
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
