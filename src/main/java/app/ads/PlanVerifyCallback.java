/*
 * Handles the Retrofit reply to a plan verification request made for a purchase. When the reply
 * succeeds and its flag is the text "true", it dismisses progress, stores the returned plans on
 * the activity and marks matching weekly, monthly or yearly plans active in AppPrefs and on
 * screen. It then shows a payment success dialog with the order details and logs a Firebase
 * Analytics event. A network failure dismisses progress and shows a toast.
 */
package app.ads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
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

public class PlanVerifyCallback implements Callback<VeryfyPlan> {
    public final ActivityPremium activity;
    /**
     * Supplies the purchase time, order id and SKUs that are shown in the dialog and logged.
     */
    public final Purchase purchase;

    public PlanVerifyCallback(ActivityPremium activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onFailure(Call<VeryfyPlan> call, Throwable th) {
        AppUtils.dismissProgress();
        Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<VeryfyPlan> call, Response<VeryfyPlan> response) {
        if (response.isSuccessful()) {
            // Any flag other than the exact text "true" returns without dismissing progress or
            // telling the user.
            if (response.body().getFlag().equals("true")) {
                AppUtils.dismissProgress();
                activity.planList = response.body().getData();
                for (int i = 0; i < activity.planList.size(); i++) {
                    // Each plan is tested against the weekly, then monthly, then yearly SKU; a
                    // match sets that pref to "true", shows its amount label and highlights its
                    // layout.
                    if (activity.planList.get(i).getPlanActive().equals(activity.weeklySku)) {
                        AppPrefs.setActiveWeekly("true");
                        activity.weekAmountText.setVisibility(View.VISIBLE);
                        activity.weeklyLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_purchase));
                    } else if (activity.planList.get(i).getPlanActive().equals(activity.monthlySku)) {
                        AppPrefs.setActiveMonthly("true");
                        activity.monthAmountText.setVisibility(View.VISIBLE);
                        activity.monthlyLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_purchase));
                    } else if (activity.planList.get(i).getPlanActive().equals(activity.yearlySku)) {
                        AppPrefs.setActiveYearly("true");
                        activity.yearAmountText.setVisibility(View.VISIBLE);
                        activity.yearlyLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_purchase));
                    } else {
                        // A plan matching no SKU clears all three prefs, even those set earlier in
                        // the loop, so order matters: plans [other, weekly] leave weekly as
                        // "true", while [weekly, other] leave it empty.
                        AppPrefs.setActiveWeekly("");
                        AppPrefs.setActiveMonthly("");
                        AppPrefs.setActiveYearly("");
                    }
                }
                Objects.requireNonNull(activity);
                Dialog dialog = new Dialog(activity, R.style.ios_sheet_style);
                dialog.setContentView(R.layout.dialog_payment_success);
                TextView dateText = (TextView) dialog.findViewById(R.id.txtDate);
                TextView timeText = (TextView) dialog.findViewById(R.id.txtTime);
                TextView userNameText = (TextView) dialog.findViewById(R.id.txtUName);
                TextView emailText = (TextView) dialog.findViewById(R.id.txtUMail);
                TextView orderIdText = (TextView) dialog.findViewById(R.id.txtOrderId);
                ImageView copyIdImage = (ImageView) dialog.findViewById(R.id.imgCopyId);
                // The time is the purchase timestamp in the device's time zone on a 12-hour clock;
                // for example, 14:05 shows as 02:05 PM in an English locale.
                Date purchaseDate = new Date(purchase.getPurchaseTime());
                String time = new SimpleDateFormat("hh:mm aa").format(purchaseDate);
                String orderId = purchase.getOrderId();
                // The date label shows today's date as day-month-year, not the purchase date.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date today = new Date();
                today.getTime();
                dateText.setText(dateFormat.format(today));
                timeText.setText(time);
                orderIdText.setText(orderId);
                userNameText.setText(AppPrefs.getUserName());
                emailText.setText(AppPrefs.getEmail());
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                bundle.putString("Purchase", "Purchase");
                // String.valueOf writes the SKU list in list form, for example [some_sku].
                bundle.putString("Purchase_Plan", String.valueOf(purchase.getSkus()));
                firebaseAnalytics.logEvent("select_content", bundle);
                // The copy icon's listener holds the order id, and the fab's listener holds the
                // activity and this dialog.
                copyIdImage.setOnClickListener(new MultiActionViewListener(activity, orderId));
                dialog.findViewById(R.id.fab).setOnClickListener(new DialogActionClickListener(activity, dialog));
                // show() throws BadTokenException when the activity's window is no longer valid,
                // such as after the activity has finished; that case is only printed.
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
            // An unsuccessful HTTP reply only shows this toast and leaves progress as it was.
            Toast.makeText(activity, "Something wrong! try again", Toast.LENGTH_SHORT).show();
        }
    }
}
