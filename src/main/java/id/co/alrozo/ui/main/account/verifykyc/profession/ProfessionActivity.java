/*
 * Shows a searchable list of professions as GeneralModel items, relabelled as occupations when the
 * KEY_IS_OCCUPATION extra is true. Only on a first creation does onCreate show the loading state
 * and run a ProfessionLoadTask on the ApiClient executor of a local ChooseIdentityPresenter. That
 * task gets a ProfessionCallback holding the presenter, and the search watcher is attached at the
 * same time. The ProfessionView methods below turn a result into screen state: showProfessions
 * fills the list or shows the empty text, showError opens a dialog that closes the screen, and
 * showMessage switches the panels.
 */
package id.co.alrozo.ui.main.account.verifykyc.profession;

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
import app.api3.ProfessionLoadTask;
import app.kyc.identity.ChooseIdentityPresenter;
import app.network.ActionCallback;
import profession.ProfessionCallback;
import profession.ProfessionSearchWatcher;
import profession.ProfessionView;
import app.dialog3.AppHelper;

import id.co.alrozo.R;
import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.List;

public class ProfessionActivity extends BaseActivity implements ProfessionView {
    /**
     * Keys for showMessage, whose switch uses these constants directly as case labels.
     */
    private static final String STATE_EMPTY = "empty";
    private static final String STATE_LOADING = "loading";
    private static final String STATE_NORMAL = "normal";

    @BindView(R.id.tvToolbarTitle)
    public TextView tvToolbarTitle;

    @BindView(R.id.recyclerViewProfession)
    public RecyclerView recyclerViewProfession;

    @BindView(R.id.vsProfession)
    public ViewSwitcher vsProfession;

    @BindView(R.id.pbProfession)
    public ProgressBar pbProfession;

    @BindView(R.id.layoutProfession)
    public LinearLayout layoutProfession;

    @BindView(R.id.tvProfessionEmpty)
    public TextView tvProfessionEmpty;
    @BindView(R.id.etSearchProfession)
    public EditText etSearchProfession;

    /**
     * Replaced on each non-empty list; untouched on null or empty.
     */
    public ProfessionAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profession);
        ButterKnife.bind(this);
        // The presenter is a local variable, so once onCreate returns this activity keeps no field
        // for it, and only the callback built below refers to it from here.
        ChooseIdentityPresenter presenter = new ChooseIdentityPresenter(this);
        presenter.view = this;

        // Only a fresh start with null saved state shows the loader, starts the fetch and adds the
        // search watcher; when the screen is recreated with saved state, none of these run here.
        if (savedInstanceState == null) {
            showMessage(STATE_LOADING);
            ApiClient apiClient = presenter.apiClient;
            ProfessionCallback callback = new ProfessionCallback(presenter);
            // The task takes the client and the number 1 as given.
            apiClient.executor.execute(new ProfessionLoadTask(apiClient, 1), callback);
            etSearchProfession.addTextChangedListener(new ProfessionSearchWatcher(this));
        }

        // getExtras is null when the intent carries no extras, hence the check; a missing key
        // reads as false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("KEY_IS_OCCUPATION", false)) {
                tvToolbarTitle.setText(getString(R.string.occupation));
                etSearchProfession.setHint(getString(R.string.search_occupation));
            }
        }
    }

    @Override
    public final void showProfessions(List<GeneralModel> professions) {
        // Null or size zero shows the empty text and returns before any adapter work.
        if (professions == null || professions.size() <= 0) {
            showMessage(STATE_EMPTY);
            return;
        }
        adapter = new ProfessionAdapter(professions, new ProfessionAdapter.ProfessionItemListener() {
        });
        recyclerViewProfession.setAdapter(adapter);
        // Each non-empty call builds a new adapter and sets a vertical, non-reversed layout
        // manager before revealing the list.
        recyclerViewProfession.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        showMessage(STATE_NORMAL);
    }

    @Override
    public final void showError(String error) {
        // The icon is the warning drawable resolved from the theme attribute, and the OK action
        // calls finish, so an error closes the screen.
        this.helper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this),
                "Error",
                error,
                "OK", new ActionCallback() {
                    @Override
                    public void onAction() {
                        finish();
                    }
                });
    }

    /**
     * Works as a two-child toggle: showNext runs only when the switcher shows the wrong child.
     * Example: after loading, empty finds the progress bar and flips to the text, while normal
     * hides the switcher and flips it only if it still shows the progress bar. A string matching
     * no constant changes nothing.
     */
    @Override
    public final void showMessage(String message) {
        // vsProfession switches between the progress bar and the empty text
        switch (message) {
            case STATE_NORMAL:
                vsProfession.setVisibility(View.GONE);
                layoutProfession.setVisibility(View.VISIBLE);
                if (vsProfession.getCurrentView() == pbProfession) {
                    vsProfession.showNext();
                }
                break;
            case STATE_EMPTY:
                vsProfession.setVisibility(View.VISIBLE);
                layoutProfession.setVisibility(View.GONE);
                if (vsProfession.getCurrentView() == pbProfession) {
                    vsProfession.showNext();
                }
                break;
            case STATE_LOADING:
                vsProfession.setVisibility(View.VISIBLE);
                layoutProfession.setVisibility(View.GONE);
                if (vsProfession.getCurrentView() == tvProfessionEmpty) {
                    vsProfession.showNext();
                }
                break;
        }
    }
}
