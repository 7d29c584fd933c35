package app.kyc.form2;

import ui.binding4.ScrollEditFormBinding;

/**
 * Only the binding is held. scrollView is read when run() executes, not at construction.
 */
public final class ScrollRunnable implements Runnable {

    public final ScrollEditFormBinding binding;

    public ScrollRunnable(ScrollEditFormBinding scrollEditFormBinding) {
        this.binding = scrollEditFormBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScrollEditFormBinding binding = this.binding;
        // 130 is View.FOCUS_DOWN
        binding.scrollView.f(130);
    }
}
