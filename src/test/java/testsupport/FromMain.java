package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tallator.pdfview.editdocument.fennelin.Model.BaseFile;
import com.tallator.pdfview.editdocument.fennelin.Other.Main;
import com.tallator.pdfview.editdocument.fennelin.PdfToJpg.FilePick;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.FilePickAdapter;

/** A job started as a person starts it: Main's tab, a tile, the screen it opens, the file picked there. */
public final class FromMain {

    private FromMain() {
    }

    /** Starts Main, shows the tab, taps the tile and returns the screen it starts, of the given type. */
    public static <T extends Activity> T tapTile(int tab, int tile, Class<T> screen) {
        // A device has a shared storage volume (Main asks whether the app may manage it).
        ShadowEnvironment.addExternalDir("emulated");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, next).setup().get();
        if (started instanceof FilePick) {
            // The picker's list comes from the media store, through a loader off the main thread.
            waitFor(() -> ((FilePick) started).progressBar.getVisibility() == View.GONE);
        }
        return started;
    }

    /** Answers the screen's request for a file (the system's document picker) with the file at path. */
    public static void pick(Activity screen, String path) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names the picker lists, in its order. */
    public static List<String> listed(FilePick picker) {
        List<String> names = new ArrayList<>();
        for (BaseFile file : picker.adapter.fileList) {
            names.add(file.getName());
        }
        return names;
    }

    /** Taps the picker's row of the named file, which opens the row's sheet. */
    public static void tapRow(FilePick picker, String name) {
        RecyclerView list = picker.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            FilePickAdapter.FileHolder row = (FilePickAdapter.FileHolder) list.getChildViewHolder(list.getChildAt(i));
            if (row.titleView.getText().toString().equals(name)) {
                row.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for " + name + " in " + listed(picker));
    }
}
