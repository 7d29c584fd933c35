/*
 * Shows a searchable list of nationality strings, relabelled for countries when the
 * KEY_NAME_COUNTRY_ACTIVITY extra is true. onCreate binds the views and builds a
 * ChangeAddressPresenter whose view field points back at this activity. It then switches to the
 * loading state and runs a CountryLoadTask on the presenter's ApiClient executor, passing a
 * NationalityLoadCallback that holds the presenter. The NationalityView methods below turn a
 * result into screen state: showNationalities fills the list or falls to the empty state,
 * showError opens a dialog that closes the screen, and showState flips the visible panels.
 */
package id.co.alrozo.ui.main.account.verifykyc.nationality;

import android.os.Bundle;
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
import app.api3.CountryLoadTask;
import nationality.ChangeAddressPresenter;
import nationality.NationalityLoadCallback;
import nationality.NationalitySearchWatcher;
import nationality.NationalityView;
import app.network.ActionCallback;
import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.List;

/**
 * Lists nationalities, or countries when opened with KEY_NAME_COUNTRY_ACTIVITY set. The list is
 * fetched each time the screen is made, and a search box is watched by NationalitySearchWatcher.
 */
public class NationalityActivity extends BaseActivity implements NationalityView {
    /**
     * Keys accepted by showState; its switch matches the same text as literals, so a changed value
     * here must be changed there too.
     */
    private static final String STATE_EMPTY = "empty";
    private static final String STATE_LOADING = "loading";
    private static final String STATE_NORMAL = "normal";

    /**
     * Made anew in each onCreate; its apiClient supplies the executor that runs the fetch.
     */
    public ChangeAddressPresenter presenter;

    @BindView(R.id.recyclerViewNationality)
    public RecyclerView recyclerViewNationality;

    @BindView(R.id.vsNationality)
    public ViewSwitcher vsNationality;

    @BindView(R.id.pbNationality)
    public ProgressBar pbNationality;

    @BindView(R.id.layoutNationality)
    public LinearLayout layoutNationality;

    @BindView(R.id.tvNationalityEmpty)
    public TextView tvNationalityEmpty;

    @BindView(R.id.etSearchNationality)
    public EditText etSearchNationality;

    @BindView(R.id.tvToolbarTitle)
    public TextView tvToolbarTitle;

    /**
     * Replaced by a new adapter on each non-empty list; left as it was when the list is null or
     * empty.
     */
    public NationalityAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nationality);
        ButterKnife.bind(this);

        presenter = new ChangeAddressPresenter(this);
        // The view field is set after the constructor as well, and the loading call below reads
        // the activity back through it with a cast.
        presenter.view = this;

        // A missing extra reads as false, which keeps the layout's own title and hint.
        boolean isCountryActivity = getIntent().getBooleanExtra("KEY_NAME_COUNTRY_ACTIVITY", false);
        if (isCountryActivity) {
            tvToolbarTitle.setText(getResources().getString(R.string.country));
            // The hint is two strings joined by one space, the search word first and the country
            // word second.
            etSearchNationality.setHint(getResources().getString(R.string.search_only) + " " + getResources().getString(R.string.country));
        }

        // Every creation, a recreated one too, shows the loader, starts the fetch and attaches the
        // search watcher, as the fetched list is not kept in the saved state.
        ((NationalityView) presenter.view).showState(STATE_LOADING);
        ApiClient apiClient = presenter.apiClient;
        NationalityLoadCallback callback = new NationalityLoadCallback(presenter);
        // The task takes the client and the number 2 as given, and the callback is handed the
        // presenter rather than the activity.
        apiClient.executor.execute(new CountryLoadTask(apiClient, 2), callback);
        // A new watcher that points at this activity is added on every creation.
        etSearchNationality.addTextChangedListener(new NationalitySearchWatcher(this));
    }

    @Override
    public final void showNationalities(List<String> nationalities) {
        // Null and size zero both show the empty text and return before the adapter or layout
        // manager is touched.
        if (nationalities == null || nationalities.size() <= 0) {
            showState(STATE_EMPTY);
            return;
        }
        adapter = new NationalityAdapter(nationalities, new NationalityAdapter.NationalityItemListener() {
        });
        recyclerViewNationality.setAdapter(adapter);
        // Every non-empty call sets a new adapter and a vertical, non-reversed layout manager
        // before the list is revealed.
        recyclerViewNationality.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        showState(STATE_NORMAL);
    }

    @Override
    public final void showError(String error) {
        // The icon is the drawable resolved from the theme's iconPopupWarning attribute, while the
        // title and button texts are fixed English strings.
        this.helper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupWarning,
                this),
                "Error",
                error,
                "OK",
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        // Pressing OK closes the screen, so any error ends it instead of offering
                        // a retry.
                        finish();
                    }
                });
    }

    /**
     * Each state gives the switcher and the list layout opposite visibility. On this two-child
     * switcher, showNext toggles the shown child, so it runs only when the wrong child is shown.
     * Example: after loading the progress bar is current, and empty flips to the text; a second
     * empty finds the text current and leaves it. A string matching no case changes nothing.
     */
    @Override
    public final void showState(String state) {
        // vsNationality switches between the progress bar and the empty text
        switch (state) {
            case "normal":
                vsNationality.setVisibility(View.GONE);
                layoutNationality.setVisibility(View.VISIBLE);
                // Normal hides the switcher but still leaves it on the empty text, so a later
                // empty call needs no flip.
                if (vsNationality.getCurrentView() == pbNationality) {
                    vsNationality.showNext();
                }
                break;
            case "loading":
                vsNationality.setVisibility(View.VISIBLE);
                layoutNationality.setVisibility(View.GONE);
                if (vsNationality.getCurrentView() == tvNationalityEmpty) {
                    vsNationality.showNext();
                }
                break;
            case "empty":
                vsNationality.setVisibility(View.VISIBLE);
                layoutNationality.setVisibility(View.GONE);
                if (vsNationality.getCurrentView() == pbNationality) {
                    vsNationality.showNext();
                }
                break;
        }
    }
}
