/*
 * Wraps one startUpdateFlowForResult call so it can be run later. Splash supplies the update
 * manager and the request code, while the result goes to the given activity.
 */
package update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.tallator.pdfview.editdocument.fennelin.Intro.Splash;

/**
 * Starts the immediate in-app update flow for Splash's update info, with Splash's request code.
 */
public final class StartUpdateRunnable implements Runnable {
    public final Splash splash;
    public final AppUpdateInfo appUpdateInfo;
    /**
     * Receives the update flow's result under Splash.UPDATE_REQUEST_CODE.
     */
    public final Activity activity;

    public StartUpdateRunnable(Splash splash, AppUpdateInfo appUpdateInfo, Activity activity) {
        this.splash = splash;
        this.appUpdateInfo = appUpdateInfo;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A SendIntentException only prints its trace: no update starts and nothing is
            // retried.
            splash.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, Splash.UPDATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
