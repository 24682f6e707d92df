/*
 * Binds a mutable list of BookmarkData to rows that show a title and a page, and lets the user
 * select several rows and delete them through a contextual action mode. The selection lives in
 * selectedItems, keyed by adapter position. toggleSelection changes it, and it is cleared when the
 * action mode ends. On delete, BookmarkActionCallback reads that selection, removes the rows from
 * the list in descending runs, notifies the RecyclerView of each removed range, refreshes
 * emptyView, and then deletes the same bookmarks through DbHelper. The actionMode field is never
 * assigned in this class, so it must be set from outside before toggleSelection runs.
 */
package com.tallator.pdfview.editdocument.fennelin.PDFView;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.BookmarkData;
import com.tallator.pdfview.editdocument.fennelin.Model.DbHelper;
import com.tallator.pdfview.editdocument.fennelin.R;

import bookmarks.BookmarkLongClickListener;
import bookmarks.ColorAnimationListener;
import androidx.core.content.ContextCompat;
import dialogs.BookmarkClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter {
    /**
     * The current contextual action mode. toggleSelection calls finish, setTitle and invalidate on
     * it without a null check.
     */
    public ActionMode actionMode;
    /**
     * Holds the reference passed to the constructor, so deleting rows removes them from the
     * caller's list as well.
     */
    public List<BookmarkData> bookmarks;
    public Context context;
    public LinearLayout emptyView;
    public OnBookmarkClickedListener clickListener;
    public BookmarkActionCallback actionModeCallback;
    /**
     * Holds the positions currently selected. Deselecting deletes the key rather than storing
     * false, so the key set is exactly the selection.
     */
    public SparseBooleanArray selectedItems = new SparseBooleanArray();


    /**
     * Runs the contextual bar: it darkens the status bar while open, performs the delete, and
     * resets the selection and colours on exit. Its field initialisers read the outer context, so
     * it can only be built after that field is set.
     */
    public class BookmarkActionCallback implements ActionMode.Callback {

        public int colorWhite = context.getResources().getColor(R.color.white);
        public int colorDarkGray = context.getResources().getColor(R.color.colorDarkerGray);
        public int originalUiVisibility;
        public View decorView;

        public BookmarkActionCallback() {
            // Casts the context to Activity, so the adapter can only be built from an Activity
            // context. Any other context fails here with a ClassCastException, before the listener
            // check in the adapter constructor.
            this.decorView = ((Activity) context).getWindow().getDecorView();
            // Captured once at construction. The M and later branches below clear or set the
            // light-status-bar bit on this stored value and write it back, so each change builds
            // on the previous one.
            this.originalUiVisibility = decorView.getSystemUiVisibility();
        }

        // Called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.bookmarks_menu, menu);

            // Clear the light status bar flag while the contextual action bar is open
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                originalUiVisibility = originalUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(originalUiVisibility);
            }

            // Animates from white to dark gray over 300 ms, and a ColorAnimationListener built
            // with this callback handles each frame.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorWhite, colorDarkGray);
            colorAnimation.setDuration(300);
            colorAnimation.addUpdateListener(new ColorAnimationListener(this, 0));
            colorAnimation.start();

            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    DbHelper dbHelper = DbHelper.getInstance(context);
                    // get all bookmarks which are selected
                    int selectedBookmarkCount = selectedItems.size();
                    // SparseBooleanArray returns its keys in ascending order, so this list starts
                    // out ascending.
                    ArrayList<Integer> selectedBookmarksPositions = new ArrayList<>();
                    for (int i = 0; i < selectedBookmarkCount; i++) {
                        selectedBookmarksPositions.add(selectedItems.keyAt(i));
                    }

                    int sizeOfBookmarks = selectedItems.size();
                    // The objects are captured before any removal, because positions shift once
                    // rows are removed and would then no longer point at the selected bookmarks.
                    ArrayList<BookmarkData> selectedBookmarks = new ArrayList<>();
                    for (int j = 0; j < sizeOfBookmarks; j++) {
                        selectedBookmarks.add(bookmarks.get(selectedBookmarksPositions.get(j)));
                    }

                    // With positions in descending order, each removal happens above every
                    // position still waiting, so those positions stay valid.
                    Collections.sort(selectedBookmarksPositions, Collections.reverseOrder());

                    while (!selectedBookmarksPositions.isEmpty()) {
                        if (selectedBookmarksPositions.size() == 1) {
                            int position = selectedBookmarksPositions.get(0);
                            bookmarks.remove(position);
                            updateEmptyView();
                            notifyItemRangeRemoved(position, 1);
                            selectedBookmarksPositions.remove(0);
                        } else {
                            // Counts how many following positions are each exactly one less than
                            // the one before, which gives the length of a run of adjacent rows.
                            // Example: selecting 2, 3, 4 and 7 sorts to [7, 4, 3, 2]. The first
                            // pass finds count 1 and removes row 7, and the second pass, on [4, 3,
                            // 2], finds count 3.
                            int count = 1;
                            while (selectedBookmarksPositions.size() > count && selectedBookmarksPositions.get(count).equals(selectedBookmarksPositions.get(count - 1) - 1)) {
                                ++count;
                            }

                            if (count == 1) {
                                int position = selectedBookmarksPositions.get(0);
                                bookmarks.remove(position);
                                updateEmptyView();
                                notifyItemRangeRemoved(position, 1);
                            } else {
                                // Uses the run's lowest position. Removing at that index count
                                // times deletes the whole run, because the later rows slide down
                                // each time. In the example, startRange is 2, three removals take
                                // rows 2, 3 and 4, and a single range notification of (2, 3)
                                // follows.
                                int startRange = selectedBookmarksPositions.get(count - 1);
                                int removed;
                                for (removed = 0; removed < count; ++removed) {
                                    bookmarks.remove(startRange);
                                }
                                updateEmptyView();
                                notifyItemRangeRemoved(startRange, count);
                            }
                            // Drops the positions just handled, so the outer loop moves on to the
                            // next run and stops once the list is empty.
                            for (int i = 0; i < count; i++) {
                                selectedBookmarksPositions.remove(0);
                            }
                        }
                    }
                    // Finishing the mode runs onDestroyActionMode, which clears selectedItems. The
                    // database delete then works from the objects collected before removal, not
                    // from positions.
                    mode.finish();
                    dbHelper.deleteBookmarks(selectedBookmarks);
                    return true;
                default:
                    return true;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Restore status bar color
            // Unselect all items
            List<Integer> selection = getSelectedItems();
            selectedItems.clear();
            for(Integer i: selection){
                notifyItemChanged(i);
            }

            // Return system UI to normal making sure proper flags are set
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Sets the light-status-bar bit again on the stored value and applies it to the
                // window.
                originalUiVisibility = originalUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(originalUiVisibility);
            }

            // Reverses the opening animation, going from dark gray back to white over 300 ms.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorDarkGray, colorWhite);
            colorAnimation.setDuration(300);
            colorAnimation.addUpdateListener(new ColorAnimationListener(this, 1));
            colorAnimation.start();
        }
     }

    public interface OnBookmarkClickedListener {
        void onBookmarkClicked(BookmarkData item);
    }

    public BookmarkAdapter(Context context, List<BookmarkData> bookmarks, LinearLayout emptyView) {
        this.bookmarks = bookmarks;
        this.context = context;
        this.emptyView = emptyView;
        // This must come after the context assignment above, because the callback's field
        // initialisers and constructor read context.
        actionModeCallback = new BookmarkActionCallback();
        // check the context implements the OnBookmarkClickedListener interface
        if (this.context instanceof OnBookmarkClickedListener) {
            this.clickListener = (OnBookmarkClickedListener) this.context;
        } else {
            throw new RuntimeException(this.context.toString() + " must implement OnBookmarkClickedListener");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
        BookmarkData bookmark = bookmarks.get(position);
        bookmarkViewHolder.titleView.setText(bookmark.getTitle());
        bookmarkViewHolder.pageView.setText(context.getString(R.string.page) + ' ' + bookmark.getPageNumber());
        // Holders are recycled, so both branches set a background. Without the else branch, a
        // reused row would keep an old highlight.
        if (getSelectedItems().contains(position)) {
            // if the item is selected
            bookmarkViewHolder.selectedLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSelectedPDFs));
        } else {
            // with selection released
            // we need to get the transparent background from resources with attribute
            // 'android.R.attr.selectableItemBackground'
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            bookmarkViewHolder.selectedLayout.setBackgroundResource(outValue.resourceId);
        }

        // The listeners are replaced on every bind so that they refer to this row's current
        // bookmark and holder.
        bookmarkViewHolder.itemLayout.setOnClickListener(new BookmarkClickListener(this, bookmarkViewHolder, bookmark));
        bookmarkViewHolder.itemLayout.setOnLongClickListener(new BookmarkLongClickListener(this, bookmarkViewHolder));
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, pageView;
        public RelativeLayout itemLayout;
        public LinearLayout selectedLayout;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvPDFBookMarkTitle);
            pageView = itemView.findViewById(R.id.tvBookmarkPageNumber);
            itemLayout = itemView.findViewById(R.id.rLayBookMark);
            selectedLayout = itemView.findViewById(R.id.laySelectedItem);
        }
    }

    /**
     * Flips one position: a selected key is deleted, and an unselected one is stored as true.
     */
    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        // Rebinds only that row, so onBindViewHolder applies or removes its highlight.
        notifyItemRangeChanged(pos, 1, null);
        // get number of selected items
        int selectedItemCount = selectedItems.size();
        // Deselecting the last row ends the action mode, which runs onDestroyActionMode. Otherwise
        // the title shows the count, for example 3 followed by the selected string, and invalidate
        // triggers onPrepareActionMode.
        if (selectedItemCount == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(selectedItemCount + " " + context.getString(R.string.selected));
            actionMode.invalidate();
        }
    }

    // get the selected positions from the sparse boolean array of selected items
    public final List<Integer> getSelectedItems() {
        // Builds a new list of keys in ascending order, so callers can change it without affecting
        // selectedItems.
        ArrayList<Integer> items = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * updateEmptyView
     * <p>
     * shows the empty view when there are no bookmarks, hides it otherwise
     */
    public final void updateEmptyView() {
        if (bookmarks.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
