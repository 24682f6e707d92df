/*
 * Lists recently opened PDFs from DbHelper in a RecyclerView, with an empty-state view when the
 * query returns nothing. LoadRecentTask does the first query and builds the adapter.
 * ReloadRecentTask runs on EventBus events, RefreshRecentTask runs on resume, and both requery and
 * push DiffUtil changes into the adapter. Typing in the search field replaces the adapter's items
 * with a name-filtered copy of pdfList. pdfList and adapter are shared fields that background
 * threads reassign and the main thread reads, and every task runs on the thread pool, so several
 * can overlap.
 */
package app.toolmenu;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppUtils;
import app.FileListChangedEvent;
import app.RecentPdfDeleteEvent;
import app.RecentPdfInsertEvent;
import app.listeners.ClickDispatcher;
import app.listeners.RecentPdfAdapter;
import app.pdfreader.listeners.ToolCallbacks;
import org.greenrobot.eventbus.EventBus;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.Model.FileDiffCallback;
import com.tallator.pdfview.editdocument.fennelin.Model.PdfDataType;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RecentFragment extends Fragment {
    /**
     * Holds the last full query result; filtering never shrinks it, only adapter.items.
     */
    public List<PdfDataType> pdfList = new ArrayList<>();
    public RecentPdfAdapter adapter;
    public LinearLayout emptyView;
    public Context context;
    public RecyclerView recyclerView;
    public FloatingActionButton deleteButton;
    public SwipeRefreshLayout swipeRefresh;
    public EditText searchField;
    public DbHelper dbHelper;
    public static final int DEFAULT_INDEX = 0;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.fragment_recent, container, false);

        // Captured once so background tasks can use it without calling getContext off the main
        // thread.
        context = getContext();

        dbHelper = DbHelper.getInstance(context);
        this.recyclerView = view.findViewById(R.id.recyclerRecentPdfHistory);
        this.emptyView = view.findViewById(R.id.llEmpty);
        this.swipeRefresh = view.findViewById(R.id.swipeRecentPdfRefresh);
        this.deleteButton = view.findViewById(R.id.fabDeleteRecent);
        this.searchField = view.findViewById(R.id.edSearch);

        // Runs before the load task, whose onPreExecute and doInBackground show this progress and
        // whose onPostExecute dismisses it.
        AppUtils.createProgress(getContext());

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The thread pool lets this task overlap the RefreshRecentTask started by onResume, which
        // is why the other tasks check for a null adapter.
        new LoadRecentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        this.swipeRefresh.setOnRefreshListener(new ToolCallbacks(this));

        deleteButton.setOnClickListener(new ClickDispatcher(this));

        this.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, and clearing the field matches every name because any
                // string contains the empty string.
                refreshRecyclerViewAdapterByFilterText(DEFAULT_INDEX, s.toString());
            }
        });

        return view;
    }

    /**
     * Sole place where the adapter is created and attached; until its onPostExecute runs,
     * recyclerView has no adapter.
     */
    public class LoadRecentTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AppUtils.showProgress();
        }

        protected Void doInBackground(Void... unused) {
            new Handler(Looper.getMainLooper()).post(AppUtils::showProgress);

            final DbHelper dbHelper = DbHelper.getInstance(context);

            // Empties the previous list object before the field is pointed at the fresh query
            // result, so any holder of the old object sees it empty.
            RecentFragment.this.pdfList.clear();
            RecentFragment.this.pdfList = dbHelper.getRecentPDFs();

            // The adapter is only constructed here; attaching it to the RecyclerView waits for
            // onPostExecute on the main thread.
            RecentFragment.this.adapter = new RecentPdfAdapter(pdfList, context);

            return null;
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            AppUtils.dismissProgress();

            if (RecentFragment.this.pdfList.isEmpty()) {
                RecentFragment.this.emptyView.setVisibility(View.VISIBLE);
            } else {
                RecentFragment.this.emptyView.setVisibility(View.GONE);
            }

            RecentFragment.this.recyclerView.setAdapter(RecentFragment.this.adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Started for rename, delete and insert events. It leaves pdfList unchanged when the view has
     * not been bound yet.
     */
    public class ReloadRecentTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            if (RecentFragment.this.recyclerView != null) {
                pdfList = dbHelper.getRecentPDFs();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            if (pdfList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            swipeRefresh.setRefreshing(false);

            // The first load has not built the adapter yet; it shows its own query when it ends.
            if (adapter == null) return;
            // calculate diffs
            List<PdfDataType> newList = pdfList;
            // The old side is what the adapter currently shows, which may be a search-filtered
            // subset rather than the previous full query.
            List<PdfDataType> oldList = adapter.items;

            FileDiffCallback diffCallback = new FileDiffCallback(oldList, newList);
            // The diff is computed on the main thread inside onPostExecute, comparing the two
            // lists with FileDiffCallback's rules.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            diffResult.dispatchUpdatesTo(adapter);
            adapter.items = newList;

        }
    }

    /**
     * Does the same work as ReloadRecentTask, but is started from onResume.
     */
    public class RefreshRecentTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            if (RecentFragment.this.recyclerView != null) {
                pdfList = dbHelper.getRecentPDFs();
            }
            return null;
        }



        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            if (pdfList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            swipeRefresh.setRefreshing(false);

            // The first load has not built the adapter yet; it shows its own query when it ends.
            if (adapter == null) return;
            // calculate diffs
            List<PdfDataType> newList = pdfList;
            List<PdfDataType> oldList = adapter.items;

            FileDiffCallback diffCallback = new FileDiffCallback(oldList, newList);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            diffResult.dispatchUpdatesTo(adapter);
            adapter.items = newList;

        }
    }

    /**
     * Keeps entries whose lowercased name contains the lowercased filter, so "Rep" matches
     * "annual_report.pdf". With an empty pdfList the loop body never runs and the adapter keeps
     * its previous items.
     */
    private void refreshRecyclerViewAdapterByFilterText(final int index, final String filterText) {
        // reset list
        List<PdfDataType> newList = new ArrayList<PdfDataType>();
        for (PdfDataType model : pdfList) {
            String text = model.getName().toLowerCase();
            if (text.contains(filterText.toLowerCase())) {
                newList.add(model);
            }
            adapter.items = newList;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These three handlers only receive events between onStart and onStop, when this fragment is
     * registered, and each one starts a fresh reload.
     */
    @Subscribe
    public void onPdfRenameEvent(FileListChangedEvent event) {
        new ReloadRecentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onRecentPdfDeleteEvent(RecentPdfDeleteEvent event) {
        new ReloadRecentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onRecentPdfInsert(RecentPdfInsertEvent event) {
        new ReloadRecentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows the first onCreateView, so this refresh overlaps the initial
        // LoadRecentTask.
        new RefreshRecentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
