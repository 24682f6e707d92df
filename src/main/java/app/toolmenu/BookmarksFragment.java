/*
 * Shows the bookmarks saved for one PDF path as a vertical list. onCreate reads the path from the
 * "pdf_path" argument and loads that file's bookmarks through the DbHelper singleton.
 * onViewCreated finds the list and the empty view. Then onStart and onResume each run a background
 * task that builds the adapter and, back on the main thread, either shows the empty view or binds
 * the list. With no arguments, the list stays the empty one created in the constructor, so the
 * empty view appears.
 */
package app.toolmenu;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.BookmarkData;
import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.PDFView.BookmarkAdapter;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarksFragment extends Fragment {
    /**
     * Starts as an empty list so the task always has something to check, even when no arguments
     * arrive.
     */
    public List<BookmarkData> bookmarks;
    public BookmarkAdapter bookmarksAdapter;
    public Context context;
    public LinearLayout emptyView;
    public String pdfPath;
    public RecyclerView recyclerView;

    /**
     * A new task is started in onStart and again in onResume, so a first display runs it twice,
     * and each run installs a fresh adapter.
     */
    public class LoadBookmarksTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void[] params) {
            // Only the adapter is built off the main thread; the bookmark list itself was already
            // read in onCreate.
            BookmarksFragment fragment = BookmarksFragment.this;
            fragment.bookmarksAdapter = new BookmarkAdapter(fragment.context, fragment.bookmarks, fragment.emptyView);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty list shows the empty view and returns before any layout manager or adapter
            // is attached.
            if(BookmarksFragment.this.bookmarks.size() == 0) {
                BookmarksFragment.this.emptyView.setVisibility(View.VISIBLE);
                return;
            }

            BookmarksFragment.this.recyclerView.setLayoutManager(new LinearLayoutManager(BookmarksFragment.this.context, RecyclerView.VERTICAL, false));
            BookmarksFragment.this.recyclerView.setAdapter(BookmarksFragment.this.bookmarksAdapter);
            BookmarksFragment.this.emptyView.setVisibility(View.GONE);
        }
    }

    public BookmarksFragment() {
        super();
        this.bookmarks = new ArrayList<BookmarkData>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getContext();
        if(this.getArguments() != null) {
            // The same path keys the database lookup on the next lines.
            this.pdfPath = this.getArguments().getString("pdf_path");
            DbHelper dbHelper = DbHelper.getInstance(this.context);
            this.bookmarks = dbHelper.getBookmarks(this.pdfPath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookmarks, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        new LoadBookmarksTask().execute(new Void[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        new LoadBookmarksTask().execute(new Void[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerBookmarksPdf);
        this.emptyView = (LinearLayout)view.findViewById(R.id.llEmpty);
    }
}
