/*
 * Binds the six views of CityOldActivity's layout to its fields after the base class has done its
 * own binding.
 */
package id.co.alrozo.ui.main.account.verifykyc.city;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class CityOldActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CityOldActivity_ViewBinding(CityOldActivity target, View source) {
    // The base binding runs first, so the fields it owns are set before this class sets the city
    // fields.
    super(target, source);

    // Each lookup throws if the id is missing from the layout, and each cast throws if the view
    // has a different class, so the layout must hold all six views with these types.
    target.recyclerViewCity = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewCity, "field 'recyclerViewCity'"), R.id.recyclerViewCity, "field 'recyclerViewCity'", RecyclerView.class);
    // showState compares the current child of this switcher with pbCity and tvCityEmpty, so both
    // are expected to sit inside it.
    target.vsCity = Utils.castView(Utils.findRequiredView(source, R.id.vsCity, "field 'vsCity'"), R.id.vsCity, "field 'vsCity'", ViewSwitcher.class);
    target.pbCity = Utils.castView(Utils.findRequiredView(source, R.id.pbCity, "field 'pbCity'"), R.id.pbCity, "field 'pbCity'", ProgressBar.class);
    target.layoutCity = Utils.castView(Utils.findRequiredView(source, R.id.layoutCity, "field 'layoutCity'"), R.id.layoutCity, "field 'layoutCity'", LinearLayout.class);
    target.etSearchCity = Utils.castView(Utils.findRequiredView(source, R.id.etSearchCity, "field 'etSearchCity'"), R.id.etSearchCity, "field 'etSearchCity'", EditText.class);
    target.tvCityEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tvCityEmpty, "field 'tvCityEmpty'"), R.id.tvCityEmpty, "field 'tvCityEmpty'", TextView.class);
  }
}
