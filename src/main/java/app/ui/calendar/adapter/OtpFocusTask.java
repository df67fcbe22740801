/*
 * Runnable that clicks OtpFragment's first OTP box, then asks the input method manager to show the
 * soft keyboard for that box.
 */
package app.ui.calendar.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.velrovo.periodtracker.ui.login.view.OtpFragment;

/**
 * وظیفهٔ تمرکز روی فیلد OTP و نمایش صفحه‌کلید.
 */
public class OtpFocusTask implements Runnable {
    public final OtpFragment fragment;

    public OtpFocusTask(OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.otpPlace1.performClick();
            // getActivity can return null after the fragment is detached. The catch logs that
            // failure, or a failure from the service lookup, instead of letting it end the app.
            try {
                //noinspection ConstantConditions
                InputMethodManager imm =
                        (InputMethodManager)  fragment.getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.showSoftInput(fragment.otpPlace1, InputMethodManager.SHOW_FORCED);
            }catch (Exception e){e.printStackTrace();}
    }
}
