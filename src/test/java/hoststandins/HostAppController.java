// Stand-in for the parts of the host that a shadow can't give: the app's own AppController, with the
// device's media store (the `media` provider, MediaStoreProvider) and its system chooser (the
// activity that answers Intent.ACTION_CHOOSER; Robolectric resolves nothing for it, so a share that
// first checks resolveActivity would do nothing). robolectric.properties names it as the
// application of every run.
package hoststandins;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;

import com.tallator.pdfview.editdocument.fennelin.Utils.AppController;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Every test run uses this application class, so the setup below happens before each test's
 * activities are created.
 */
public class HostAppController extends AppController {

    @Override
    public void onCreate() {
        // Registered before super.onCreate, so anything the app does at startup already finds a
        // provider for the media authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ShadowPackageManager packages = shadowOf(getPackageManager());
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // Robolectric's package manager knows no chooser, so one is added once, under the
        // platform's package name.
        packages.addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        // resolveActivity matches implicit intents only against filters with CATEGORY_DEFAULT, so
        // the filter needs both the action and this category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(chooser, filter);
        super.onCreate();
    }
}
