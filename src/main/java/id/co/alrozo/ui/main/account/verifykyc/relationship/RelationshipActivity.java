/*
 * Shows the relationship choices for identity verification as a RelationshipView. onCreate builds
 * a ChooseIdentityPresenter for this view and, on a fresh start only, sets the loading state and
 * runs a load task on the presenter's API client executor with a RelationshipCallback. Results
 * return through showRelationships, which fills the list and picks the normal or empty state, or
 * through showError, whose OK button closes the screen.
 */
package id.co.alrozo.ui.main.account.verifykyc.relationship;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api3.ApiClient;
import api.CameraInitThread;
import app.network.ActionCallback;
import app.kyc.identity.ChooseIdentityPresenter;
import app.dialog3.AppHelper;

import relationships.RelationshipCallback;
import relationships.RelationshipView;

import id.co.alrozo.R;
import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.List;

public class RelationshipActivity extends BaseActivity implements RelationshipView {

    @BindView(R.id.recyclerViewRelationship)
    public RecyclerView recyclerViewRelationship;

    /**
     * Its two children are expected to be pbRelative and tvRelativeEmpty; showState toggles
     * between them with showNext.
     */
    @BindView(R.id.vsRelative)
    public ViewSwitcher vsRelative;

    @BindView(R.id.pbRelative)
    public ProgressBar pbRelative;

    @BindView(R.id.tvRelativeEmpty)
    public TextView tvRelativeEmpty;

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship);
        // binding variable
        ButterKnife.bind(this);
        // init presenter
        ChooseIdentityPresenter presenter = new ChooseIdentityPresenter(this);
        presenter.view = this;

        // When restored from saved state no request is made and no state is set, so the views
        // start as the layout declares them.
        if (savedInstanceState == null) {
            showState("loading");
            // load data
            ApiClient apiClient = presenter.apiClient;
            RelationshipCallback callback = new RelationshipCallback(presenter);
            // request the relationship list and deliver it to the presenter
            apiClient.taskExecutor.execute(new CameraInitThread(apiClient, 0), callback);
        }
    }

    @Override
    public final void showState(String state) {
        // loading and empty show the switcher and hide the list; normal shows the list and leaves
        // the hidden switcher on the empty text, so the next loading call flips back to the
        // progress bar.
        switch (state) {
            case "loading":
                vsRelative.setVisibility(View.VISIBLE);
                recyclerViewRelationship.setVisibility(View.GONE);
                if (vsRelative.getCurrentView() == tvRelativeEmpty) {
                    vsRelative.showNext();
                }
                break;

            case "normal":
                vsRelative.setVisibility(View.GONE);
                recyclerViewRelationship.setVisibility(View.VISIBLE);
                // check current view is progress
                if (vsRelative.getCurrentView() == pbRelative) {
                    vsRelative.showNext();
                }
                break;

            case "empty":
                vsRelative.setVisibility(View.VISIBLE);
                recyclerViewRelationship.setVisibility(View.GONE);
                // check current view is progress
                if (vsRelative.getCurrentView() == pbRelative) {
                    vsRelative.showNext();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void showError(String error) {
        this.helper.showInfoDialog(AppHelper.resolveThemeAttr(R.attr.iconPopupWarning, this),
                "Error",
                error, "OK", new ActionCallback() {
                    @Override
                    public final void onAction() {
                        RelationshipActivity.this.finish();
                    }
                });
    }

    @Override
    public final void showRelationships(List<GeneralModel> models) {
        // A null or empty list goes to the empty state without touching the current adapter;
        // otherwise a new adapter and layout manager replace the old ones.
        if (models != null && models.size() > 0) {
            RelationshipAdapter adapter = new RelationshipAdapter(models, new RelationshipAdapter.RelationshipAdapterListener() {
            });

            // Create layout manager
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

            // set adapter
            recyclerViewRelationship.setAdapter(adapter);
            recyclerViewRelationship.setLayoutManager(layoutManager);

            showState("normal");
        } else {
            showState("empty");
        }
    }
}
