/*
 * Runs the resend cooldown on the ForgotPassword screen. Each tick shows the remaining time as
 * mm:ss and keeps the resend control disabled in black. When the count ends, the label is cleared
 * and resend is enabled again in the app color.
 */
package app.auth;

import android.os.CountDownTimer;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;

import java.util.concurrent.TimeUnit;

public class ForgotPasswordResendTimer extends CountDownTimer {
    public final ForgotPassword activity;

    public ForgotPasswordResendTimer(ForgotPassword activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes come from the total minutes minus the minutes in whole hours, and seconds from
        // the total seconds minus the seconds in whole minutes. For example, 44000 ms gives 0 and
        // 44, shown as 00:44, and 75000 ms would give 01:15.
        String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

        // Disabling on every tick, not only once, keeps resend blocked for the whole countdown.
        activity.resendText.setEnabled(false);
        activity.resendText.setTextColor(activity.getResources().getColor(R.color.black));
        activity.timerText.setText(time);
    }

    @Override
    public void onFinish() {
        activity.timerText.setText("");
        activity.resendText.setEnabled(true);
        activity.resendText.setTextColor(activity.getResources().getColor(R.color.appColor));
    }
}
