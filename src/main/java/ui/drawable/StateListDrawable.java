package ui.drawable;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import androidx.annotation.NonNull;

/**
 * Drawable that shows the child whose state set is the first to match the
 * current {@link Drawable#setState state}, falling back to the
 * {@link StateSet#WILD_CARD} entry when none matches.
 */
@SuppressLint("RestrictedAPI")
public class StateListDrawable  extends ListStateHandler {
    public boolean mutated;
    public StateListState state;

    /**
     * Wraps a fresh StateListState sharing the given one's state sets, then picks the child for
     * the current state so it draws correctly before any setState call.
     */
    public StateListDrawable(StateListState state, Resources res) {
        setConstantState(new StateListState(state, this, res));
        onStateChange(getState());
    }

    @Override
    public final void applyTheme(@NonNull Resources.Theme theme) {
        super.applyTheme(theme);
        onStateChange(getState());
    }

    @Override
    public ContainerState cloneConstantState() {
        return copyState();
    }

    @Override
    public void setConstantState(@NonNull ContainerState state) {
        containerState = state;
        // Keeps the current selection index but re-resolves it against the new state's children;
        // lastDrawable is dropped because it belonged to the old state.
        int index = this.currentIndex;
        if (index >= 0) {
            Drawable drawable = state.getChild(index);
            currentDrawable = drawable;
            if (drawable != null) {
                initializeDrawable(drawable);
            }
        }
        lastDrawable = null;

        // The state field is only updated for a StateListState, and onStateChange needs it to be
        // non-null.
        if (state instanceof StateListState) {
            this.state = (StateListState) state;
        }
    }

    public StateListState copyState() {
        return new StateListState(state, this, null);
    }

    @Override
    @NonNull
    public Drawable mutate() {
        // Runs only once; cloneStates gives this drawable its own state-set arrays so edits no
        // longer reach drawables sharing the original constant state.
        if (!mutated) {
            super.mutate();
            state.cloneStates();
            mutated = true;
        }
        return this;
    }

    public StateListDrawable() {}

    // Selects the first matching child, or the wildcard entry when nothing matches.
    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        // The first matching entry wins, so entry order sets priority; if even the wildcard is
        // absent, -1 goes to selectDrawable.
        int idx = state.indexOfMatch(stateSet);
        if (idx < 0) {
            idx = state.indexOfMatch(StateSet.WILD_CARD);
        }
        // selectDrawable is called first so the || never skips it when the superclass already
        // reported a change.
        return selectDrawable(idx) || changed;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    public static class StateListState extends ContainerState {
        public int[][] stateSets;

        public StateListState(
                StateListState orig,
                StateListDrawable owner,
                Resources res) {
            super(orig, owner, res);

            if (orig != null) {
                // Shares the same array with orig until cloneStates replaces it.
                this.stateSets = orig.stateSets;
            } else {
                // One slot per child drawable, each null until filled.
                this.stateSets = new int[drawables.length][];
            }
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return new StateListDrawable(this, null);
        }

        @NonNull
        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawable(this, res);
        }

        @Override
        public void cloneStates() {
            // Deep copy: each inner array is cloned, and null entries stay null.
            var length = stateSets.length;
            var stateSets = new int[length][];
            for (int i = length - 1; i >= 0; i--) {
                stateSets[i] = this.stateSets[i] != null ? this.stateSets[i].clone() : null;
            }
            this.stateSets = stateSets;
        }

        /**
         * Returns the index of the first item that matches the specified
         * combination of state specs.
         *
         * @param stateSet The state specs to match against the state sets
         *                 within this list.
         * @return Index of the first state set that matches the specified
         * state specs, or -1 if no item is found.
         */
        public final int indexOfMatch(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            // Only the first numChildren entries are searched; stateSets can be longer.
            final int count = numChildren;
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
