/*
 * Implements ActionMode.Callback so that no action mode ever starts, because onCreateActionMode
 * returns false and the other callbacks do nothing.
 */
package edittext

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class ActionModeCallbackStub : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
}
