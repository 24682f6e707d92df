/*
 * Built for each bound row, holding the adapter, that row's holder and its bookmark. The adapter's
 * selected set decides between selection mode and opening the bookmark.
 */
package dialogs;

import android.view.View;

import com.tallator.pdfview.editdocument.fennelin.Model.BookmarkData;
import com.tallator.pdfview.editdocument.fennelin.PDFView.BookmarkAdapter;

/**
 * Tap on a bookmark row: while rows are selected it selects or deselects this one, otherwise it
 * hands the bookmark to the adapter's listener.
 */
public final class BookmarkClickListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final BookmarkAdapter.BookmarkViewHolder holder;
    public final BookmarkData bookmark;

    public BookmarkClickListener(BookmarkAdapter adapter, BookmarkAdapter.BookmarkViewHolder holder, BookmarkData bookmark) {
        this.adapter = adapter;
        this.holder = holder;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedItems.size() > 0) {
            // Uses the holder's position at click time, so the right row is toggled even after
            // items have moved since binding.
            adapter.toggleSelection(holder.getAdapterPosition());
        } else {
            adapter.clickListener.onBookmarkClicked(bookmark);
        }
    }
}
