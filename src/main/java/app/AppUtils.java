package app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q9.m0_2;
import q9.p0_2;

/**
 * Static helpers shared across screens. The progress dialog is one static instance, so it serves
 * whichever screen last called createProgress.
 */
public class AppUtils {

    /**
     * createProgress replaces this instance each time. showProgress and dismissProgress act on the
     * most recent one.
     */
    public static Dialog progressDialog;

    // Resolves the database for the default app and registers a one-time listener on the "pdfill" node
    public static void setupDatabase() {
        String firebaseRootNode;
        com.google.firebase.FirebaseApp firebaseApp = com.google.firebase.FirebaseApp.getInstance();

        firebaseApp.a();
        String firebaseDatabaseURL = firebaseApp.c.c;
        if (firebaseDatabaseURL == null) {
            firebaseApp.a();
            if (firebaseApp.c.g == null) {
                throw new l9.b_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            firebaseApp.a();
            firebaseRootNode = "https://" + firebaseApp.c.g + "-default-rtdb.firebaseio.com";
        } else {
            firebaseRootNode = firebaseDatabaseURL;
        }

        l9.f_2 database;
        // The URL must be non-empty and must point at the database root. A URL that carries a path
        // throws instead of being trimmed.
        synchronized (l9.f_2.class) {
            if (TextUtils.isEmpty(firebaseRootNode)) {
                throw new l9.b_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            com.google.android.gms.common.internal.f_2.i(firebaseApp, "Provided FirebaseApp must not be null.");
            firebaseApp.a();
            l9.g_2 databaseComponent = firebaseApp.d.a(l9.g_2.class);
            com.google.android.gms.common.internal.f_2.i(databaseComponent, "Firebase Database component is not present.");
            t9.d_2 parsedUrl = t9.h_2.c(firebaseRootNode);
            if (!parsedUrl.b.isEmpty()) {
                throw new l9.b_2("Specified Database URL '" + firebaseRootNode
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            database = databaseComponent.a(parsedUrl.a);
        }
        // database.c is created once under a lock on the instance. Later calls reuse it.
        synchronized (database) {
            if (database.c == null) {
                Objects.requireNonNull(database.a);
                database.c = q9.t_2.a(database.b, database.a, database);
            }
        }
        q9.k_2 repo = database.c;

        q9.h_2 rootPath = q9.h_2.n2;
        v9.i_2 defaultParams = v9.i_2.i;
        // All listeners hang off this single child node under the root path.
        String firebaseRootNodeName = "pdfill";
        Objects.requireNonNull(firebaseRootNodeName, "Can't pass null for argument 'pathString' in child()");
        if (rootPath.isEmpty()) {
            t9.i_2.b(firebaseRootNodeName);
        } else {
            t9.i_2.a(firebaseRootNodeName);
        }

        q9.h_2 childPath = rootPath.h(new q9.h_2(firebaseRootNodeName));
        l9.m_2 reference = new l9.c_2(repo, childPath);

        RemoteConfigLoader configLoadListener = new RemoteConfigLoader();
        m0_2 registration = new m0_2(reference.a, new l9.j_2(reference, configLoadListener), new v9.j_2(reference.b, reference.c));

        p0_2 eventManager = p0_2.b;
        // The registration is filed under its own key. When registration.e().b() is false, it is
        // also filed under a second key derived from it, so a lookup by either key finds it.
        synchronized (eventManager.a) {
            List<q9.f_2> list = eventManager.a.get(registration);
            if (list == null) {
                list = new ArrayList<>();
                eventManager.a.put(registration, list);
            }
            list.add(registration);
            if (!registration.e().b()) {
                q9.f_2 relatedRegistration = registration.a(v9.j_2.a(registration.e().a));
                List<q9.f_2> list2 = eventManager.a.get(relatedRegistration);
                if (list2 == null) {
                    list2 = new ArrayList<>();
                    eventManager.a.put(relatedRegistration, list2);
                }
                list2.add(registration);
            }
            registration.c = true;

            // registration.b is assigned only after these checks, so it must still be null when
            // this block runs.
            t9.h_2.b(!registration.g(), "");
            t9.h_2.b(registration.b == null, "");
            registration.b = eventManager;
        }

        // The registration is handed to reference.a only after all bookkeeping above has finished.
        reference.a.l(new l9.l_2(reference, registration));

    }

    /**
     * Bottom sheet showing the given header and trial text. The upgrade button and the close icon
     * both get listeners bound to this sheet.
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
     * Does nothing when no dialog exists or it is already hidden. Errors during dismiss are
     * logged, not thrown.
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

    /**
     * Must run before showProgress. The dialog cannot be cancelled by back or an outside touch, so
     * callers must call dismissProgress.
     */
    public static void createProgress(Context activity){
        progressDialog = new Dialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_loading);
        progressDialog.setCancelable(false);
    }

    /**
     * If createProgress was never called, the exception from the null dialog is only logged.
     */
    public static void showProgress(){
        try{
            progressDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pins font scale to 1 so the system font size does not change layouts. scaledDensity then
     * equals density; for example, density 2.0 gives 2.0.
     */
    public static void resetFontScale(Configuration configuration, Activity activity) {
        configuration.fontScale = (float) 1;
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
