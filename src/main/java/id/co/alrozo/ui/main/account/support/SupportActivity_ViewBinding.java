/*
 * Binds the support layout's views to the activity by hand. For each of the four views it looks
 * the view up, checks its type through ViewBinder and attaches a listener that calls the matching
 * SupportActivity method. No result is stored in a field; only the click wiring remains.
 */
package id.co.alrozo.ui.main.account.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class SupportActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SupportActivity_ViewBinding(SupportActivity supportActivity, View view) {
    // The base binding runs first, so base-class views are bound before these.
    super(supportActivity, view);
    View helpCenterView = ViewBinder.b(view, R.id.llHelpCenter, "field 'llHelpCenter' and method 'helpCenter'");
    ViewBinder.a(helpCenterView, R.id.llHelpCenter, "field 'llHelpCenter'", LinearLayout.class);
    helpCenterView.setOnClickListener(new HelpCenterClickListener(supportActivity));
    View emailView = ViewBinder.b(view,  R.id.llEmail , "field 'llEmail' and method 'email'");
    ViewBinder.a(emailView, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    emailView.setOnClickListener(new EmailClickListener(supportActivity));
    View liveChatView = ViewBinder.b(view,  R.id.llLiveChat ,"field 'llLiveChat' and method 'liveChat'");
    ViewBinder.a(liveChatView, R.id.llLiveChat, "field 'llLiveChat'", LinearLayout.class);
    liveChatView.setOnClickListener(new LiveChatClickListener(supportActivity));
    View arrowBackView = ViewBinder.b(view, R.id.ivArrowBack,"field 'ivArrowBack' and method 'backAction'");
    ViewBinder.a(arrowBackView, R.id.ivArrowBack, "field 'ivArrowBack'", ImageView.class);
    arrowBackView.setOnClickListener(new BackClickListener(supportActivity));
  }
}
