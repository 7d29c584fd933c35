/*
 * Handles check-box changes for one BradaRoModel row: it writes the new checked state into the
 * model, then tells the adapter's item listener, if there is one, which model changed.
 */
package app.recycler;

import android.widget.CompoundButton;

import app.bradaro.BradaRoModel;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final BradaRoModel item;
  public final BradaRoAdapter owner;

  public CheckChangeListener(BradaRoModel item, BradaRoAdapter owner) {
    this.item = item;
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    BradaRoModel model = this.item;
    BradaRoAdapter adapter = this.owner;
    // The model is updated before the listener is called, so the listener sees the new selected
    // state when it reads the model.
    model.setSelected(isChecked);
    BradaRoAdapter.BradaRoItemListener listener = adapter.listener;
    // The listener field is read on each change, so a listener set or cleared after this object
    // was made still applies, and a null listener just skips the callback.
    if (listener != null) {
      listener.onItemChecked(model);
    }
  }
}
