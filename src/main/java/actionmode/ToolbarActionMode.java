/*
 * Implements the action mode on top of an ActionBarContextView. Title, subtitle, custom view and
 * title-optional settings are forwarded to that view. The MenuBuilder is created here, and its
 * events are routed back to the ActionModeCallback. Because this instance registers itself as the
 * menu's callback, item selections become onActionItemClicked calls and menu mode changes trigger
 * invalidate. A guard flag makes finish fire the destroy callback at most once.
 */
package actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionMode2 implements MenuBuilder.Callback {
    public ActionModeCallback callback;
    public ActionBarContextView contextView;
    public Context context;
    public WeakReference<View> customViewRef;
    public boolean finished;
    public MenuBuilder menu;

    public ToolbarActionMode(Context context, ActionBarContextView contextView, ActionModeCallback callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // The menu uses the context view's own context, and its items default to show-as-action if
        // room (1 is MenuItem.SHOW_AS_ACTION_IF_ROOM).
        MenuBuilder defaultShowAsAction = new MenuBuilder(contextView.getContext()).setDefaultShowAsAction(1);
        this.menu = defaultShowAsAction;
        // This registration is what connects onMenuItemSelected and onMenuModeChange below;
        // without it, menu clicks would not reach the ActionModeCallback.
        defaultShowAsAction.setCallback(this);
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        // The resource overloads resolve the string through the constructor's context, then
        // delegate to the CharSequence overload, so both paths end at the context view.
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final void setTitleOptional(boolean z) {
        this.titleOptional = z;
        this.contextView.setTitleOptional(z);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.x;
    }

    @Override
    public final void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Only a weak reference is kept, so this mode does not keep a discarded custom view alive.
        // Passing null clears the reference, and getCustomView then returns null.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void invalidate() {
        // Re-runs the creation callback on the existing menu instead of building a new one.
        this.callback.onCreateActionMode(this, this.menu);
    }

    @Override
    public final void finish() {
        // The finished flag turns repeat calls into no-ops, so onDestroyActionMode runs at most
        // once per instance.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call creates a new inflater bound to the context view's context.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            // This can return null even after setCustomView if the view has since been
            // garbage-collected.
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public final void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
        // A menu mode change first refreshes the menu through invalidate. It then calls into the
        // context view's menu presenter, but only when that presenter is set.
        invalidate();
        ActionMenuPresenter actionMenuPresenter = this.contextView.d;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.d();
        }
    }
}
