/*
 * Shows the province list for identity verification as a ProvinceView. onCreate sets the loading
 * state, runs a load task on the presenter's API client executor with a ProvinceCallback bound to
 * the presenter, and attaches a search watcher to the input. Results arrive through showProvinces,
 * which builds the adapter and picks the normal or empty state, or through showError, whose dialog
 * closes the screen. showState is the one place that toggles the switcher and the list layout.
 */
package id.co.alrozo.ui.main.account.verifykyc.province;

import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api3.ApiClient;
import app.api3.ProfessionLoadTask;
import app.network.ActionCallback;
import app.dialog3.AppHelper;

import provinces.ProvinceCallback;
import id.co.alrozo.ui.main.account.verifykyc.province.ProvinceSearchWatcher;
import provinces.ProvincePresenter;
import provinces.ProvinceView;

import id.co.alrozo.R;
import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProvinceActivity extends BaseActivity implements ProvinceView {

    @BindView(R.id.recyclerViewProvince)
    public RecyclerView recyclerViewProvince;

    /**
     * Expected to hold pbProvince and tvProvinceEmpty as its two children; showState flips between
     * them with showNext, which toggles because a ViewSwitcher has two.
     */
    @BindView(R.id.vsProvince)
    public ViewSwitcher vsProvince;

    @BindView(R.id.pbProvince)
    public ProgressBar pbProvince;

    @BindView(R.id.layoutProvince)
    public LinearLayout layoutProvince;

    @BindView(R.id.etSearchProvince)
    public EditText etSearchProvince;

    @BindView(R.id.tvProvinceEmpty)
    public TextView tvProvinceEmpty;

    public static final int DEFAULT_CODE = 0;
    public ProvincePresenter presenter;
    /**
     * Replaced on each non-empty showProvinces call; null until the first such result.
     */
    public ProvinceAdapter adapter;
    /**
     * Read from the launching intent on every creation.
     */
    public String identityType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_shared);
        // binding variable
        ButterKnife.bind(this);
        // init presenter
        presenter = new ProvincePresenter(this);
        presenter.view = this;
        // add animation
        Transition fade = new Fade();
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        fade.excludeTarget(android.R.id.navigationBarBackground, true);
        getWindow().setEnterTransition(fade);
        getWindow().setExitTransition(fade);
        // Every creation reads the identity type, starts the request and attaches the search
        // watcher: the list is not saved, so a recreated activity loads it again.
        identityType = getIntent().getStringExtra("KEY_NAME_KYC_IDENTITY_TYPE");

        // load data
        ProvincePresenter provincePresenter = presenter;
        ((ProvinceView) provincePresenter.view).showState("loading");
        // The loading state is set before the task starts, so the progress bar is up before any
        // callback can reach showProvinces or showError.
        ApiClient apiClient = provincePresenter.apiClient;
        ProvinceCallback callback = new ProvinceCallback(provincePresenter);
        // request the province list and deliver it to the presenter
        apiClient.taskExecutor.execute(new ProfessionLoadTask(apiClient, 4), callback);

        // The watcher is given this activity; the adapter field is still null until the first
        // non-empty result arrives.
        etSearchProvince.addTextChangedListener(new ProvinceSearchWatcher(this));
    }

    @Override
    public final void showProvinces(List<GeneralModel> provinces) {
        // A null or empty list goes straight to the empty state and leaves any earlier adapter in
        // place. The check runs on the unfiltered list, so a list holding only id "999" still
        // reaches the normal state with an empty adapter.
        if (provinces != null && provinces.size() > 0) {
            // Stays null when no filtering applies, which makes the adapter call below use the
            // list as received.
            List<GeneralModel> items = null;

            // "ktp" and "sim" identities leave out the province with id "999"
            if (identityType != null) {
                if (identityType.equals("ktp") || identityType.equals("sim")) {
                    items = new ArrayList<>();

                    for (GeneralModel model : provinces) {
                        // Objects.equals keeps a model with a null id. Example: ids "11", "999",
                        // "31" with type "ktp" give "11", "31"; with any other type or a null type
                        // all three stay.
                        if (!Objects.equals(model.id, "999")) {
                            items.add(model);
                        }
                    }
                }
            }

            adapter = new ProvinceAdapter(items != null ? items : provinces, new ProvinceAdapter.ProvinceAdapterListener() {
            });

            recyclerViewProvince.setAdapter(adapter);
            // A new vertical layout manager is set with every result, alongside the new adapter.
            recyclerViewProvince.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            showState("normal");
        } else {
            showState("empty");
        }
    }

    @Override
    public final void showState(String state) {
        // loading and empty show the switcher and hide the list; normal does the reverse and moves
        // the hidden switcher to the empty text, so a later loading call flips it back to the
        // progress bar. Any other string changes nothing.
        switch (state) {
            case "loading":
                vsProvince.setVisibility(View.VISIBLE);
                layoutProvince.setVisibility(View.GONE);
                if (vsProvince.getCurrentView() == tvProvinceEmpty) {
                    vsProvince.showNext();
                }
                break;

            case "normal":
                vsProvince.setVisibility(View.GONE);
                layoutProvince.setVisibility(View.VISIBLE);
                if (vsProvince.getCurrentView() == pbProvince) {
                    vsProvince.showNext();
                }
                break;

            case "empty":
                vsProvince.setVisibility(View.VISIBLE);
                layoutProvince.setVisibility(View.GONE);
                if (vsProvince.getCurrentView() == pbProvince) {
                    vsProvince.showNext();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void showError(String error) {
        // helper comes from BaseActivity; choosing OK finishes the activity instead of retrying
        // the request.
        this.helper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this),
                "Error",
                error, "OK", new ActionCallback() {
                    @Override
                    public final void onAction() {
                        ProvinceActivity.this.finish();
                    }
                });
    }

    @Override
    public final void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }
}
