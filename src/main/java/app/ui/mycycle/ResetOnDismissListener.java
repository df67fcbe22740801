package app.ui.mycycle;

import android.content.DialogInterface;

import com.velrovo.periodtracker.ui.dashboard.myCycle.MyCycleFragment;

public class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    public final MyCycleFragment fragment;

    public ResetOnDismissListener(MyCycleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets toastMessage to null on dismiss. The observers in this package skip null values.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.cycleViewModel.repository.toastMessage.j(null);
        // The dialog's result observer goes with it, so the next opening adds the only one.
        fragment.cycleViewModel.repository.toastMessage.removeObserver(fragment.nameResultObserver);
    }
}
