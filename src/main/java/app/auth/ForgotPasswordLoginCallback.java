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

import nl.u_2;

public class ForgotPasswordLoginCallback implements nl.d_2<ChangePassword> {
    public final ForgotPassword activity;

    public ForgotPasswordLoginCallback(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void b(nl.b_2<ChangePassword> call, u_2<ChangePassword> response) {
        if (response.a()) {
            AppUtils.dismissProgress();
            if (response.b.getFlag().equals("true")) {
                Toast.makeText(activity, response.b.getMessage(), Toast.LENGTH_SHORT).show();
                AppPrefs.setUserId(response.b.getuId());
                AppPrefs.setToolId(response.b.getToolId());
                AppPrefs.setUserName(response.b.getUsername());
                AppPrefs.setEmail(response.b.getEmail());
                AppPrefs.setFcmId(response.b.getFcmId());
                AppPrefs.setAndroidId(response.b.getAndroidId());
                AppPrefs.setCheckNotification(response.b.getNotificationStatus());
                AppPrefs.setToken(response.b.getRegisterToken());
                AppPrefs.setReferNo(response.b.getReferedNumber());
                AppPrefs.setTotalCoin(response.b.getCoins());

                List<PlanCheck> check = response.b.getData();
                if (!check.isEmpty()) {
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
                intent.putExtra("email", response.b.getEmail());
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, response.b.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(nl.b_2<ChangePassword> call, Throwable throwable) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }

}
