/*
 * Binds four views of the relationship layout to RelationshipActivity's public fields once the
 * base binding has run; a missing id or a view of the wrong type makes the lookup throw, with the
 * quoted field name in the message.
 */
package id.co.alrozo.ui.main.account.verifykyc.relationship;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class RelationshipActivity_ViewBinding extends BaseActivity_ViewBinding {
    public RelationshipActivity_ViewBinding(RelationshipActivity target, View source) {
        super(target, source);

        // The ids match the @BindView annotations on RelationshipActivity, so renaming one needs
        // both places changed.
        target.recyclerViewRelationship = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewRelationship, "field 'recyclerViewRelationship'"), R.id.recyclerViewRelationship, "field 'recyclerViewRelationship'", RecyclerView.class);
        target.vsRelative = Utils.castView(Utils.findRequiredView(source, R.id.vsRelative, "field 'vsRelative'"), R.id.vsRelative, "field 'vsRelative'", ViewSwitcher.class);
        target.pbRelative = Utils.castView(Utils.findRequiredView(source, R.id.pbRelative, "field 'pbRelative'"), R.id.pbRelative, "field 'pbRelative'", ProgressBar.class);
        target.tvRelativeEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tvRelativeEmpty, "field 'tvRelativeEmpty'"), R.id.tvRelativeEmpty, "field 'tvRelativeEmpty'", TextView.class);
    }
}
