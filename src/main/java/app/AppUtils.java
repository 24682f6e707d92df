/*
 * Static helpers for activities: one shared progress dialog, a bottom-sheet upgrade prompt, a
 * font-scale reset, a clipboard copy and a one-shot database read. createProgress builds the
 * dialog, and showProgress and dismissProgress then show and hide it. progressDialog is a single
 * static field, so a second createProgress call replaces the dialog that the other two act on.
 * Calling showProgress before any createProgress fails inside its try and is only logged.
 */
package app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.R;


import com.google.firebase.database.FirebaseDatabase;

public class AppUtils {

    /**
     * Shared by every caller, and it holds the Context passed to the most recent createProgress
     * call.
     */
    public static Dialog progressDialog;

    // Registers a one-time listener on the "pdfill" node of the default app's database
    public static void setupDatabase() {
        FirebaseDatabase.getInstance().getReference("pdfill").addListenerForSingleValueEvent(new RemoteConfigLoader());
    }

    /**
     * Fills the header and trial text from the two strings. The upgrade button and the close icon
     * each get their own listener, and both listeners are given the sheet.
     */
    public static void showUpgradeDialog(Activity activity, String message, String trialMsg) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dailog_upgrade_premium, null);
        bottomSheetDialog.setContentView(view);

        ((TextView)view.findViewById(R.id.txtHeader)).setText(message);
        ((TextView)view.findViewById(R.id.freeTrialTextView)).setText(trialMsg);

        view.findViewById(R.id.startUpgradeButton).setOnClickListener(new app.listeners.MultiActionViewListener(activity, bottomSheetDialog));
        view.findViewById(R.id.imgClose).setOnClickListener(new app.pdfconvert.BottomSheetDismissListener(bottomSheetDialog,2));

        bottomSheetDialog.show();

    }

    /**
     * Does nothing when no dialog was created or when it is already hidden. A dismiss that throws,
     * for example after its window is gone, is only logged.
     */
    public static void dismissProgress(){
        try{
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void createProgress(Context context){
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_loading);
        // Back presses and outside taps can't close it, so it stays on screen until code dismisses
        // it.
        progressDialog.setCancelable(false);
    }

    public static void showProgress(){
        try{
            progressDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Makes text size ignore the system font setting. With fontScale 1, scaledDensity equals
     * density, so 16sp renders the same size as 16dp. The metrics are refreshed from the display
     * before they are pushed into the base context's resources.
     */
    public static void resetFontScale(Configuration configuration, Activity activity) {
        configuration.fontScale = 1f;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        activity.getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    @SuppressLint("WrongConstant")
    public static void copyToClipboard(Context context,String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text",text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
    }
}
