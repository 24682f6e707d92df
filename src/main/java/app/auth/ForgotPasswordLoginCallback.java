/*
 * Handles the reply to the final forgot-password step, which logs the user in directly. On flag
 * "true" it copies the returned profile into AppPrefs and recomputes the plan flags. It then sets
 * the login status, opens Main with the email and closes the ForgotPassword screen. A flag other
 * than "true" shows only the server message and stores nothing. HTTP errors and transport failures
 * show a generic toast.
 */
package app.auth;

import android.content.Intent;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.Model.ChangePassword;
import com.tallator.pdfview.editdocument.fennelin.Model.PlanCheck;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.User.ForgotPassword;

import java.util.List;

import app.AppPrefs;
import app.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordLoginCallback implements Callback<ChangePassword> {
    public final ForgotPassword activity;

    public ForgotPasswordLoginCallback(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ChangePassword> call, Response<ChangePassword> response) {
        if (response.isSuccessful()) {
            AppUtils.dismissProgress();
            if (response.body().getFlag().equals("true")) {
                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // These values overwrite whatever AppPrefs held before; later screens read the
                // session from AppPrefs rather than from this response.
                AppPrefs.setUserId(response.body().getuId());
                AppPrefs.setToolId(response.body().getToolId());
                AppPrefs.setUserName(response.body().getUsername());
                AppPrefs.setEmail(response.body().getEmail());
                AppPrefs.setFcmId(response.body().getFcmId());
                AppPrefs.setAndroidId(response.body().getAndroidId());
                AppPrefs.setCheckNotification(response.body().getNotificationStatus());
                AppPrefs.setToken(response.body().getRegisterToken());
                AppPrefs.setReferNo(response.body().getReferedNumber());
                AppPrefs.setTotalCoin(response.body().getCoins());

                // The list is processed before login status is set, so the plan flags are already
                // in place when Main starts.
                List<PlanCheck> check = response.body().getData();
                if (!check.isEmpty()) {
                    // Each entry's active plan is compared with the stored weekly, monthly and
                    // yearly ids. A match sets that flag to "true", and an entry matching none
                    // clears all three. Order therefore matters: [weekly, unknown] ends with every
                    // flag cleared, while [unknown, weekly] ends with only weekly "true". An empty
                    // list leaves the earlier flags untouched.
                    for (int i = 0; i < check.size(); i++) {
                        if (check.get(i).getPlan_active().equals(AppPrefs.getPdfRemoveWeekly())) {
                            AppPrefs.setActiveWeekly("true");
                        } else if (check.get(i).getPlan_active().equals(AppPrefs.getPdfRemoveMonthly())) {
                            AppPrefs.setActiveMonthly("true");
                        } else if (check.get(i).getPlan_active().equals(AppPrefs.getPdfRemoveYearly())) {
                            AppPrefs.setActiveYearly("true");
                        } else {
                            AppPrefs.setActiveWeekly("");
                            AppPrefs.setActiveMonthly("");
                            AppPrefs.setActiveYearly("");
                        }
                    }
                }
                AppPrefs.setLoginStatus("Yes");
                Intent intent = new Intent(activity, Main.class);
                intent.putExtra("email", response.body().getEmail());
                // finish() after startActivity drops ForgotPassword from the back stack, so Back
                // from Main does not return to the reset flow.
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.dismissProgress();
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ChangePassword> call, Throwable throwable) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }

}
