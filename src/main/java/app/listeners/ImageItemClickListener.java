/*
 * Ties one fixed row position to a click, so tapping that row reports the position to the
 * adapter's listener; the position is taken at construction and never updated.
 */
package app.listeners;

import android.view.View;

/**
 * A tap on a row of ImageAdapter: hands the row's position to the adapter's listener.
 */
public class ImageItemClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ImageItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}
