/*
 * Runs the resend countdown: each tick lowers viewModel.resendSeconds, shows it in parentheses on
 * timerText and sets progressBar to whole seconds left; on finish the timer text and bar are
 * hidden, the resend button is shown and enabled, and resendSeconds goes back to 60.
 */
package app.ui.login.viewmodel;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.text.util.StringUtils;

public class ResendCountdown extends CountDownTimer {

    public final LoginViewModel viewModel;
    public final TextView timerText;
    public final ProgressBar progressBar;
    public final TextView resendButton;

    public ResendCountdown(
            LoginViewModel viewModel,
            long countDownSeconds,
            long interval,
            TextView timerText,
            ProgressBar progressBar,
            TextView resendButton) {
        // CountDownTimer reads this first argument as milliseconds, whatever the parameter is
        // named.
        super(countDownSeconds, interval);
        this.viewModel = viewModel;
        this.timerText = timerText;
        this.progressBar = progressBar;
        this.resendButton = resendButton;
    }

    @Override
    public void onFinish() {
        timerText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        resendButton.setVisibility(View.VISIBLE);
        resendButton.setEnabled(true);
        viewModel.resendSeconds = 60;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        viewModel.resendSeconds--;
        timerText.setText(StringUtils.newBuilder("ارسال مجدد کد (").append(viewModel.resendSeconds).append(")").toString());
        // Integer division floors: 4700 ms left gives progress 4.
        progressBar.setProgress((int) (millisUntilFinished / 1000));
    }

}
