package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import org.greenrobot.eventbus.EventBus;
import app.FileListChangedEvent;

/**
 * Ignores path and uri, so one instance serves all scans. Each completion posts a FileListChangedEvent.
 */
public final class MediaScanRefreshListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanRefreshListener INSTANCE = new MediaScanRefreshListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        EventBus.getDefault().post(new FileListChangedEvent());
    }
}
