package base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.api3.PrefAccessor;
import app.dialog.ProgressDialog2;
import app.dialog3.DialogHelper;

import id.co.alrozo.R;

/**
 * The base of the older KYC form fragments, which inflate and bind their own views in
 * onCreateView: like the screens' BaseActivity it holds the dialog helper, the loading dialog and
 * the stored-value reader, and shows or hides loading for its presenter.
 */
public class BaseFragment extends Fragment implements app.base.RequestCallback {

    public DialogHelper dialogHelper;

    public ProgressDialog2 progressDialog;

    public final PrefAccessor prefAccessor = new PrefAccessor();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initViews();
    }

    /** Builds the dialog helper and the loading dialog for the host, once it is attached. */
    public void initViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper(context);
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog2(context, context.getString(R.string.mencoba_login), true, true);
        }
    }

    @Override
    public void showLoading() {
        if (progressDialog != null && isAdded()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
