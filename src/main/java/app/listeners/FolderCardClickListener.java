/*
 * Captures a card's position when the listener is made and forwards it on a click to the adapter's
 * listener, which is read at click time. The position is fixed, so the adapter must create a new
 * listener when it rebinds the card at another position.
 */
package app.listeners;

import android.view.View;

/**
 * A tap on a folder card of FolderAdapter: hands the card's position to the adapter's listener.
 */
public class FolderCardClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderCardClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}
