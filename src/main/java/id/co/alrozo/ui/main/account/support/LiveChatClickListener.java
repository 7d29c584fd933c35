/*
 * Forwards a click, received through the ButterKnifeClickListener base, to the support screen's
 * liveChat method, which navigates to the chat room.
 */
package id.co.alrozo.ui.main.account.support;

import binding.ButterKnifeClickListener;

public final class LiveChatClickListener extends ButterKnifeClickListener {
  public final SupportActivity target;

  public LiveChatClickListener(SupportActivity supportActivity) {
    this.target = supportActivity;
  }

  @Override
  public final void doClick() {
    this.target.liveChat();
  }
}
