/*
 * Shows PdfDocument.Bookmark entries as rows, each with the entry title and a 1-based page label,
 * and attaches to every row an ActionClickListener built with the adapter and that entry. The
 * hosting context must implement OnContentClickedListener, and it is kept in listener.
 */
package com.tallator.pdfview.editdocument.fennelin.PDFView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.R;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

import app.toolmenu.ActionClickListener;

public class ContentsAdapter extends RecyclerView.Adapter {
    public List<PdfDocument.Bookmark> contents;
    public Context context;
    /**
     * Set only from the context in the constructor, so it is never null once construction
     * succeeds.
     */
    public OnContentClickedListener listener;
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, pageView;
        public RelativeLayout contentLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvContentFileTitle);
            pageView = itemView.findViewById(R.id.tvContentFilePage);
            contentLayout = itemView.findViewById(R.id.rlayContents);
        }
    }
    public ContentsAdapter(Context context, List<PdfDocument.Bookmark> contents) {
        this.contents = contents;
        this.context = context;
        // check the context implements the OnContentClickedListener interface
        if (this.context instanceof OnContentClickedListener) {
            this.listener = (OnContentClickedListener) this.context;
        } else {
            throw new RuntimeException(this.context.toString()
                    + " must implement OnContentClickedListener");
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contents, parent, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

        PdfDocument.Bookmark contentData = contents.get(position);
        contentViewHolder.titleView.setText(contentData.title);
        // +1 is necessary because pages start from 0 index in PDFiumAndroid library
        contentViewHolder.pageView.setText(context.getString(R.string.page) + " " + (contentData.pageIdx + 1));
        // Recreated on each bind so that a recycled row refers to the entry now at this position.
        contentViewHolder.contentLayout.setOnClickListener(new ActionClickListener( this, contentData));
    }
    @Override
    public int getItemCount() {
        return contents.size();
    }

    public interface OnContentClickedListener {
        void onContentClicked(PdfDocument.Bookmark item);
    }
}
