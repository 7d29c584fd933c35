/*
 * Assigns each view field of NationalityActivity from a layout root. The base binding runs first.
 * Then every field is found by its id through findRequiredView and cast to the field's declared
 * widget class through castView, and both calls carry the field's name as text.
 */
package id.co.alrozo.ui.main.account.verifykyc.nationality;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class NationalityActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * target receives the views, and source is the view searched by id.
     */
    public NationalityActivity_ViewBinding(NationalityActivity target, View source) {
        // Runs the BaseActivity_ViewBinding constructor with the same target and source before any
        // field below is set.
        super(target, source);

        // Each line pairs one id with one field. The id and name given to castView repeat those
        // given to findRequiredView, so renaming a field or id means changing all four places.
        target.recyclerViewNationality = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.recyclerViewNationality, "field 'recyclerViewNationality'"), R.id.recyclerViewNationality, "field 'recyclerViewNationality'", RecyclerView.class);
        target.vsNationality = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.vsNationality, "field 'vsNationality'"), R.id.vsNationality, "field 'vsNationality'", ViewSwitcher.class);
        target.pbNationality = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.pbNationality, "field 'pbNationality'"), R.id.pbNationality, "field 'pbNationality'", ProgressBar.class);
        target.layoutNationality = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.layoutNationality, "field 'layoutNationality'"), R.id.layoutNationality, "field 'layoutNationality'", LinearLayout.class);
        target.etSearchNationality = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.etSearchNationality, "field 'etSearchNationality'"), R.id.etSearchNationality, "field 'etSearchNationality'", EditText.class);
        // tvNationalityEmpty and pbNationality are the two views that showState compares against
        // the switcher's current child, so its checks rely on both being bound.
        target.tvNationalityEmpty = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvNationalityEmpty, "field 'tvNationalityEmpty'"), R.id.tvNationalityEmpty, "field 'tvNationalityEmpty'", TextView.class);
        // tvToolbarTitle is the field onCreate relabels for the country mode.
        target.tvToolbarTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'"), R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    }
}
