package app.ads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tallator.pdfview.editdocument.fennelin.Ads.ActivityPremium;
import com.tallator.pdfview.editdocument.fennelin.Model.VeryfyPlan;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.AppPrefs;
import app.AppUtils;
import app.listeners.DialogActionClickListener;
import app.listeners.MultiActionViewListener;
import androidx.core.content.ContextCompat;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On a successful check, this records active plans in AppPrefs, highlights their layouts, and
 * shows a receipt dialog for the purchase given at construction.
 */
public class PlanVerifyCallback implements Callback<VeryfyPlan> {
    public final ActivityPremium activity;
    public final Purchase purchase;

    public PlanVerifyCallback(ActivityPremium activity0, Purchase purchase0) {
        this.activity = activity0;
        this.purchase = purchase0;
    }

    @Override
    public void onFailure(Call<VeryfyPlan> call, Throwable th) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", 0).show();
    }

    @Override
    public void onResponse(Call<VeryfyPlan> call, Response<VeryfyPlan> response) {
        if (response.isSuccessful()) {
            // The flag is compared as the string "true". Any other value returns with nothing
            // changed on screen.
            if (response.body().getFlag().equals("true")) {
                AppUtils.dismissProgress();
                activity.planList = response.body().getData();
                // A plan matching none of the three fields clears all three prefs, including any
                // set by earlier plans in this same loop. List order therefore decides the final
                // prefs.
                for (int i = 0; i < activity.planList.size(); i++) {
                    if (activity.planList.get(i).getPlanActive().equals(activity.weeklySku)) {
                        AppPrefs.setActiveWeekly("true");
                        // 0 is View.VISIBLE.
                        activity.weekAmountText.setVisibility(0);
                        activity.weeklyLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_purchase));
                    } else if (activity.planList.get(i).getPlanActive().equals(activity.monthlySku)) {
                        AppPrefs.setActiveMonthly("true");
                        activity.monthAmountText.setVisibility(0);
                        activity.monthlyLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_purchase));
                    } else if (activity.planList.get(i).getPlanActive().equals(activity.yearlySku)) {
                        AppPrefs.setActiveYearly("true");
                        activity.yearAmountText.setVisibility(0);
                        activity.yearlyLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_purchase));
                    } else {
                        AppPrefs.setActiveWeekly("");
                        AppPrefs.setActiveMonthly("");
                        AppPrefs.setActiveYearly("");
                    }
                }
                ActivityPremium activity0 = activity;
                Purchase purchase0 = purchase;
                Objects.requireNonNull(activity0);
                Dialog dialog = new Dialog(activity0, R.style.ios_sheet_style);
                dialog.setContentView(R.layout.dialog_payment_success);
                TextView textView = (TextView) dialog.findViewById(R.id.txtDate);
                TextView textView2 = (TextView) dialog.findViewById(R.id.txtTime);
                TextView textView3 = (TextView) dialog.findViewById(R.id.txtUName);
                TextView textView4 = (TextView) dialog.findViewById(R.id.txtUMail);
                TextView textView5 = (TextView) dialog.findViewById(R.id.txtOrderId);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.imgCopyId);
                // The time label comes from purchaseTime, where a missing value gives 0. The date
                // label shows the current date, not the purchase date.
                Date date = new Date(purchase0.getPurchaseTime());
                String format = new SimpleDateFormat("hh:mm aa").format(date);
                String optString = purchase0.getOrderId();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date date2 = new Date();
                date2.getTime();
                textView.setText(simpleDateFormat.format(date2));
                textView2.setText(format);
                textView5.setText(optString);
                textView3.setText(AppPrefs.getUserName());
                textView4.setText(AppPrefs.getEmail());
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity0);
                Bundle bundle = new Bundle();
                bundle.putString("Purchase", "Purchase");
                bundle.putString("Purchase_Plan", String.valueOf(purchase0.getSkus()));
                firebaseAnalytics.logEvent("select_content", bundle);
                imageView.setOnClickListener(new MultiActionViewListener(activity0, optString));
                dialog.findViewById(R.id.fab).setOnClickListener(new DialogActionClickListener(activity0, dialog));
                // Showing can throw BadTokenException once the activity's window is gone. The
                // dialog is then skipped and only the trace is printed.
                try {
                    dialog.show();
                    return;
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
        } else {
            Toast.makeText(activity, "Something wrong! try again", 0).show();
        }
    }
}
