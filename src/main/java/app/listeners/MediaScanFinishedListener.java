package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import events.EventDispatcher;
import utils.ScanFinishedEvent;

/**
 * Ignores path and uri, so one shared instance serves every scan. Each completed scan posts one
 * ScanFinishedEvent.
 */
public final class MediaScanFinishedListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanFinishedListener INSTANCE = new MediaScanFinishedListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        EventDispatcher.getDefault().post(new ScanFinishedEvent());
    }
}
