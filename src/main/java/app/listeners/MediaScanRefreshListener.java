package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import events.EventDispatcher;
import utils.RefreshEvent;

/**
 * Ignores path and uri, so one instance serves all scans. Each completion posts a RefreshEvent.
 */
public final class MediaScanRefreshListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanRefreshListener INSTANCE = new MediaScanRefreshListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        EventDispatcher.getDefault().post(new RefreshEvent());
    }
}
