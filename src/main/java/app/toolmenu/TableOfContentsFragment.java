/*
 * Shows a PDF's bookmark list and brings back the scroll position the user last left it at.
 * onCreate reads the path from the "pdf_path" argument and opens the default SharedPreferences.
 * onViewCreated binds the views and starts LoadContentsTask, which reads the bookmarks with Pdfium
 * off the main thread. onPostExecute then attaches the list and scrolls to the saved index.
 * onDestroy writes the first fully visible index back under a key built from the path.
 */
package app.toolmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.PDFView.ContentsAdapter;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TableOfContentsFragment extends Fragment {
    public Context context;

    public RecyclerView recyclerView;

    public ContentsAdapter contentsAdapter;
    public String pdfPath;

    public LinearLayout emptyView;
    /**
     * Read in doInBackground and used in onPostExecute; it stays 0 for a document with nothing
     * stored.
     */
    public int savedPosition = 0;
    public SharedPreferences    prefs;

    @Override
    public void onDestroy() {
        // The layout manager is only set once LoadContentsTask finishes, so it is null if the
        // fragment is destroyed before loading completes and no position is saved.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // first completely visible entry, or -1 when there is none
            final int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            // The position is stored under a key of its own for each document, so each document
            // opens at its own last index.
            prefs.edit().putInt("prefs_saved_state" + pdfPath, position).apply();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        prefs =  PreferenceManager.getDefaultSharedPreferences(context);
        if (getArguments() != null) {
            // Without arguments pdfPath stays null, and string concatenation then builds the
            // preference key ending in the text "null".
            this.pdfPath = getArguments().getString("pdf_path");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_table_contents, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView = view.findViewById(R.id.recyclerPdfTable);
        this.emptyView = view.findViewById(R.id.llEmpty);

        // Plain execute uses AsyncTask's serial executor, so this load waits behind any other
        // serially queued task.
        new LoadContentsTask().execute();
    }

    public class LoadContentsTask extends AsyncTask<Void, Void, Void> {

        public PdfiumCore pdfiumCore;
        public List<PdfDocument.Bookmark> contents = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            savedPosition = prefs.getInt("prefs_saved_state" + pdfPath, 0);
            // Any exception here, including a null pdfPath, leaves contents as the empty list it
            // started with. onPostExecute then shows the empty view.
            try {
                this.pdfiumCore = new PdfiumCore(TableOfContentsFragment.this.context);
                // Opens the file read-only through the content resolver as a file Uri built from
                // the path, and Pdfium parses it from that descriptor.
                PdfDocument pdfiumDocument = this.pdfiumCore.newDocument(TableOfContentsFragment.this.context.getContentResolver().openFileDescriptor(Uri.fromFile(new File(TableOfContentsFragment.this.pdfPath)), "r"));
                this.contents = this.pdfiumCore.getTableOfContents(pdfiumDocument);
                // The document is closed as soon as the bookmarks are read; the adapter only
                // receives the bookmark objects.
                this.pdfiumCore.closeDocument(pdfiumDocument);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (StackOverflowError error) {
                error.printStackTrace();
            }

            // Built on the worker thread even after a failure, in which case it wraps the initial
            // empty list.
            TableOfContentsFragment.this.contentsAdapter = new ContentsAdapter(TableOfContentsFragment.this.context, contents);

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            if (contents.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            // The only place a layout manager is set, which is what onDestroy relies on to tell
            // whether loading finished.
            TableOfContentsFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(TableOfContentsFragment.this.context, RecyclerView.VERTICAL, false));
            TableOfContentsFragment.this.recyclerView.setAdapter(TableOfContentsFragment.this.contentsAdapter);

            // Scrolling happens after setAdapter so the saved index is resolved against the newly
            // attached bookmark list.
            TableOfContentsFragment.this.recyclerView.getLayoutManager().scrollToPosition(savedPosition);

        }
    }
}
