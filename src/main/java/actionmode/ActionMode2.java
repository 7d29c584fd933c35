/*
 * Defines an abstract contextual action mode and its callback interface. The mode holds a title,
 * an optional subtitle, a custom view and a MenuBuilder. A host drives the callback through
 * creation, preparation, item clicks and destruction, and passes the mode object itself into each
 * call.
 */
package actionmode;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionMode2 {
    public boolean titleOptional;
    /**
     * No method here reads or writes this value; its meaning belongs to whoever sets it.
     */
    public Object tag;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuBuilder getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(int i);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setTitle(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleOptional(boolean z);

    public interface ActionModeCallback {
        boolean onActionItemClicked(ActionMode2 actionMode2, MenuItem menuItem);

        boolean onCreateActionMode(ActionMode2 actionMode2, MenuBuilder menuBuilder);

        void onDestroyActionMode(ActionMode2 actionMode2);

        boolean onPrepareActionMode(ActionMode2 actionMode2, MenuBuilder menuBuilder);
    }
}
