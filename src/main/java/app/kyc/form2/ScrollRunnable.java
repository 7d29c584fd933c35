/*
 * Scrolls the financial form's root scrolling container to its bottom each time it runs. As a
 * Runnable it can be queued to run later rather than immediately.
 */
package app.kyc.form2;

import databinding.FragmentFinancialBinding;

public final class ScrollRunnable implements Runnable {

    public final FragmentFinancialBinding binding;

    public ScrollRunnable(FragmentFinancialBinding scrollEditFormBinding) {
        this.binding = scrollEditFormBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentFinancialBinding binding = this.binding;
        // 130 is View.FOCUS_DOWN
        binding.getRoot().fullScroll(130);
    }
}
