/*
 * Assigns each view field of ProfessionActivity from a layout root. The base binding runs first.
 * Then every field is found by its id through findRequiredView and cast to the field's declared
 * widget class through castView, and both calls carry the field's name as text.
 */
package id.co.alrozo.ui.main.account.verifykyc.profession;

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

public class ProfessionActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * target receives the views, and source is the view searched by id.
     */
    public ProfessionActivity_ViewBinding(ProfessionActivity target, View source) {
        // Runs the BaseActivity_ViewBinding constructor with the same target and source before any
        // field below is set.
        super(target, source);

        // tvToolbarTitle is the field onCreate relabels when the occupation extra is set. As on
        // every line here, the id and name are repeated across both calls, so renaming one means
        // changing all four places.
        target.tvToolbarTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'"), R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.recyclerViewProfession = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.recyclerViewProfession, "field 'recyclerViewProfession'"), R.id.recyclerViewProfession, "field 'recyclerViewProfession'", RecyclerView.class);
        target.vsProfession = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.vsProfession, "field 'vsProfession'"), R.id.vsProfession, "field 'vsProfession'", ViewSwitcher.class);
        // pbProfession, like tvProfessionEmpty below, is compared by showMessage against the
        // switcher's current child, so that check relies on it being bound.
        target.pbProfession = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.pbProfession, "field 'pbProfession'"), R.id.pbProfession, "field 'pbProfession'", ProgressBar.class);
        target.layoutProfession = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.layoutProfession, "field 'layoutProfession'"), R.id.layoutProfession, "field 'layoutProfession'", LinearLayout.class);
        target.etSearchProfession = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.etSearchProfession, "field 'etSearchProfession'"), R.id.etSearchProfession, "field 'etSearchProfession'", EditText.class);
        // The empty text is the switcher's other child, the one that showMessage flips to for the
        // empty state.
        target.tvProfessionEmpty = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvProfessionEmpty, "field 'tvProfessionEmpty'"), R.id.tvProfessionEmpty, "field 'tvProfessionEmpty'", TextView.class);
    }
}
