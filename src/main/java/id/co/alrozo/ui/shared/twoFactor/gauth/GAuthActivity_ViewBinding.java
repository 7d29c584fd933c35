/*
 * Binds the authenticator-code screen's views after the base activity binding runs. It fills six
 * fields from the source view and throws if an id is missing or holds the wrong view type. It also
 * attaches debounced listeners to the back arrow and the lost-code text. The continue button gets
 * no listener here; GAuthActivity.onCreate sets one.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.pin.AuthPinView;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;
import butterknife.internal.Utils;

public class GAuthActivity_ViewBinding extends BaseActivity_ViewBinding {

     public GAuthActivity_ViewBinding(GAuthActivity target, View source) {
          super(target, source);

          target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
          // One lookup serves both the field cast and the click listener for the same view.
          View view = Utils.findRequiredView(source, R.id.ivArrowBack, "field 'ivArrowBack' and method 'onArrowBackClick'");
          target.ivArrowBack = Utils.castView(view, R.id.ivArrowBack, "field 'ivArrowBack'", ImageView.class);
          view.setOnClickListener(new ArrowBackClickListener(target));
          target.tvToolbarTitle = Utils
               .castView(Utils.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'"), R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
          target.pvGAuth = Utils
               .castView(Utils.findRequiredView(source, R.id.pvGAuth, "field 'pvGAuth'"), R.id.pvGAuth, "field 'pvGAuth'", AuthPinView.class);
          target.btContinue = Utils
               .castView(Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue'"), R.id.btContinue, "field 'btContinue'", Button.class);
          // The view variable is reused for the lost-code text, since the arrow reference is no
          // longer needed.
          view = Utils.findRequiredView(source, R.id.btLostYourGAuth, "field 'btLostYourGAuth' and method 'onLostYourGAuthClick'");
          target.btLostYourGAuth = Utils
               .castView(view, R.id.btLostYourGAuth, "field 'btLostYourGAuth'", TextView.class);
          view.setOnClickListener(new LostGAuthClickListener(target));
     }
}
