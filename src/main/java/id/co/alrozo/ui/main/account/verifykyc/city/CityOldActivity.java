/*
 * Lists the cities of a province whose id arrives in the intent, and switches between a loading
 * spinner, an empty message and the list. onCreate makes a presenter whose view is this activity,
 * shows loading, then runs a city list task with a callback that wraps the presenter. The
 * presenter's replies come in through showCities and showError. A search watcher on the input
 * field is given this activity.
 */
package id.co.alrozo.ui.main.account.verifykyc.city;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api3.ApiClient;
import api.CityListTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import citylist.AccountChangeCallback;
import citylist.AccountChangePresenter;
import citylist.AccountChangeView;
import citylist.CitySearchWatcher;

import app.network.ActionCallback;

import id.co.alrozo.R;
import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.List;

import app.dialog3.AppHelper;

public class CityOldActivity extends BaseActivity implements AccountChangeView {

    public static final int STATE_NORMAL = 0;

    @BindView(R.id.recyclerViewCity)
    public RecyclerView recyclerViewCity;
    @BindView(R.id.vsCity)
    public ViewSwitcher vsCity;
    @BindView(R.id.pbCity)
    public ProgressBar pbCity;
    @BindView(R.id.layoutCity)
    public LinearLayout layoutCity;
    @BindView(R.id.etSearchCity)
    public EditText etSearchCity;
    @BindView(R.id.tvCityEmpty)
    public TextView tvCityEmpty;

    /**
     * Null until showCities receives a non-empty list, and replaced on each such call.
     */
    public CityAdapter cityAdapter;

    @Override public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        AccountChangePresenter presenter = new AccountChangePresenter(this);
        presenter.view = this;
        // The request and the search watcher are set up on every creation, including when the
        // activity is restored.
        {
            // A missing extra yields null, which is passed on to the task as it is.
            String idProvince = getIntent().getStringExtra("KEY_NAME_PROVINCE_ID");
            ((AccountChangeView) presenter.view).showState("loading");
            ApiClient apiClient = presenter.apiClient;
            AccountChangeCallback callback = new AccountChangeCallback(presenter);
            apiClient.executor.execute(new CityListTask(apiClient, idProvince, 1), callback);
            etSearchCity.addTextChangedListener(new CitySearchWatcher(this));
        }
    }

    @Override
    public void showState(String state) {
        // vsCity is checked against pbCity and tvCityEmpty, and showNext moves it off the wrong
        // one. For "empty" while the spinner shows, showNext brings up the empty text. "normal"
        // hides the switcher but still moves it off the spinner. Any other string changes nothing.
        switch (state) {
            case "loading":
                vsCity.setVisibility(View.VISIBLE);
                layoutCity.setVisibility(View.GONE);
                if (vsCity.getCurrentView() == tvCityEmpty) {
                    vsCity.showNext();
                }
                break;
            case "empty":
                vsCity.setVisibility(View.VISIBLE);
                layoutCity.setVisibility(View.GONE);
                if (vsCity.getCurrentView() == pbCity) {
                    vsCity.showNext();
                }
                break;
            case "normal":
                vsCity.setVisibility(View.GONE);
                layoutCity.setVisibility(View.VISIBLE);
                if (vsCity.getCurrentView() == pbCity) {
                    vsCity.showNext();
                }
                break;
        }
    }

    @Override
    public void showCities(List<GeneralModel> city) {
        // A null or empty list both lead to the empty state.
        if (city != null && city.size() > 0) {
            cityAdapter = new CityAdapter(city, new CityAdapter.OnItemClickListener() {
            });
            // The adapter and layout manager are rebuilt on every call rather than updated in
            // place.
            recyclerViewCity.setAdapter(cityAdapter);
            recyclerViewCity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

            showState("normal");
        } else {
            showState("empty");
        }
    }

    @Override
    public void showError(String message) {
        // Pressing OK finishes the activity, so any error leaves this screen.
        this.helper.showInfoDialog(
                AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this),
                "Error",
                message,
                "OK",
                new ActionCallback() {
                    @Override public void onAction() {
                        finish();
                    }
                });
    }
}
