/*
 * Lists the PDF files found anywhere under external storage, with a search box that narrows the
 * list by name. onCreateView wires the views and starts LoadFilesTask, which rescans on a pool
 * thread into a fresh pdfList and attaches a new PdfFileAdapter when it finishes. Swipe-to-refresh
 * is handed to ToolCallbacks. EventBus rename and delete events run RefreshFilesTask, which
 * rescans and passes the new list to the existing adapter. Both scans hold the fragment's monitor,
 * so only one fills a list at a time, and the fragment receives events only between onStart and
 * onStop.
 */
package app.toolmenu;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppUtils;
import app.FileListChangedEvent;
import app.GalleryRefreshEvent;
import app.listeners.PdfFileAdapter;
import app.pdfreader.listeners.ToolCallbacks;

import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.R;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileListFragment extends Fragment {
    public RecyclerView recyclerView;
    public PdfFileAdapter adapter;
    /**
     * Every scan replaces this with a new synchronized list, so anything holding the older
     * reference keeps the previous results.
     */
    public List<PdfDataType> pdfList = Collections.synchronizedList(new ArrayList<>());
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyView;
    public EditText searchEdit;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_files, container, false);

        recyclerView = rootView.findViewById(R.id.recycleDevicePdf);
        swipeRefresh = rootView.findViewById(R.id.swipePdfRecycle);
        emptyView = rootView.findViewById(R.id.llEmpty);
        searchEdit = rootView.findViewById(R.id.edSearch);

        // The returned helper is not kept; the call is made only to create or fetch the shared
        // instance.
        DbHelper.getInstance(getActivity());
        // Creates the progress dialog that LoadFilesTask later shows and dismisses through
        // AppUtils.
        AppUtils.createProgress(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs on the shared thread pool, so it can overlap a RefreshFilesTask; the synchronized
        // block in each task keeps their scans from running together.
        new LoadFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The view gets an adapter with the current list at once, which is empty on first
        // creation, before the scan finishes.
        adapter = new PdfFileAdapter(pdfList, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.updateFiles(pdfList);

        swipeRefresh.setOnRefreshListener(new ToolCallbacks(FileListFragment.this));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters again from the full list, and an empty string matches
                // every entry.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return rootView;
    }

    /**
     * Keeps entries whose lowercased name contains the lowercased text; for example, "rep" keeps
     * "Report.PDF".
     */
    @SuppressLint("NotifyDataSetChanged")
    private void filter(String text) {
        ArrayList<PdfDataType> filterList = new ArrayList<>();
        // A copy, as a scan may still be adding to pdfList on its own thread.
        for (PdfDataType pdfDataType : new ArrayList<>(pdfList)) {
            if (pdfDataType.getName().toLowerCase().contains(text.toLowerCase())) {
                filterList.add(pdfDataType);
            }
            // The adapter is refreshed after every scanned entry
            adapter.fileList = filterList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows progress in onPreExecute and again from the worker, rescans, then swaps in a new
     * adapter on the main thread.
     */
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgress();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected Void doInBackground(Void... voids) {
            // The show call is posted to the main looper because this method runs on a worker
            // thread.
            new Handler(Looper.getMainLooper()).post(AppUtils::showProgress);
            // One scan at a time, each into a fresh list, so a scan never adds to another's list.
            synchronized (FileListFragment.this) {
                pdfList = Collections.synchronizedList(new ArrayList<>());
                scanPdfFiles(Environment.getExternalStorageDirectory());
            }
            // The new adapter wraps the new list; it is attached to the RecyclerView only in
            // onPostExecute.
            adapter = new PdfFileAdapter(pdfList, getActivity());
            return null;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            AppUtils.dismissProgress();
            // The empty view appears only when the scan found no PDF at all.
            if(pdfList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(adapter);
            adapter.updateFiles(pdfList);
            // Text typed while the scan ran filters the new adapter too.
            filter(searchEdit.getText().toString());
        }
    }

    /**
     * Unlike LoadFilesTask, this shows no progress dialog, keeps the current adapter and stops the
     * swipe spinner.
     */
    public class RefreshFilesTask extends AsyncTask<Void, Void, Void> {

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected Void doInBackground(Void... voids) {
            // A fresh list, so the rescan replaces the old entries and the adapter's diff sees it.
            synchronized (FileListFragment.this) {
                pdfList = Collections.synchronizedList(new ArrayList<>());
                scanPdfFiles(Environment.getExternalStorageDirectory());
            }
            return null;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(pdfList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // Runs whether the refresh came from a swipe or from an event, so the spinner is
            // always cleared.
            swipeRefresh.setRefreshing(false);
            adapter.updateFiles(pdfList);
        }
    }

    // Recursively collects the PDF files below the given directory into pdfList
    public final void scanPdfFiles(File dir) {
        // listFiles returns null for a path that is not a directory or cannot be read, which ends
        // that branch without adding anything.
        final File[] files = dir.listFiles();
        if(files == null) return;
        for (int i = 0; i < files.length; i++) {
            if(files[i].isDirectory()) {
                // The walk goes depth-first, so a subfolder's files are added before the rest of
                // the current folder's files.
                scanPdfFiles(files[i]);
            } else {
                final String fileName = files[i].getName();
                // Only the exact endings .pdf and .PDF match, so a name such as "a.Pdf" is
                // skipped.
                if (fileName == null || !(fileName.endsWith(".pdf") || fileName.endsWith(".PDF"))) continue;
                final File pdfFile = files[i];
                PdfDataType pdf = new PdfDataType();
                pdf.setName(pdfFile.getName());
                pdf.setAbsolutePath(pdfFile.getAbsolutePath());
                pdf.setPdfUri(Uri.fromFile(pdfFile));
                pdf.setLength(pdfFile.length());
                pdf.setLastModified(pdfFile.lastModified());
                // pdfList is read on each add, so entries go into whichever list the enclosing
                // synchronized block just created.
                pdfList.add(pdf);
            }
        }
    }

    /**
     * A rename and a permanent delete both trigger the same full rescan.
     */
    @Subscribe
    public void onPdfRenameEvent(FileListChangedEvent event) {
        new RefreshFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onPermanentlyDeletedEvent(GalleryRefreshEvent event) {
        new RefreshFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started state.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
