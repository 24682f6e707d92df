package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;
import app.RecentPdfDeleteEvent;

/**
 * Ignores path and uri, so one shared instance serves every scan. Each completed scan posts one
 * RecentPdfDeleteEvent.
 */
public final class MediaScanFinishedListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanFinishedListener INSTANCE = new MediaScanFinishedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        EventBus.getDefault().post(new RecentPdfDeleteEvent());
    }
}
