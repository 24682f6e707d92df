/*
 * Binds enhancement options to RecyclerView rows, each showing the option's drawable and name. A
 * tap on a row's root view is passed to the shared EnhancementOptionListener as the row's
 * position. The listener must therefore index the same options list to learn which option was
 * picked.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.EnhancementOptionsEntity;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.List;

import app.enhancement.EnhancementOptionListener;
import android.view.LayoutInflater;

/**
 * Shows options as an image and a name. A tap anywhere on an item calls the EnhancementOptionListener.
 */
public class EnhancementOptionsAdapter extends RecyclerView.Adapter<EnhancementOptionsAdapter.OptionHolder> {

    /**
     * Shown in list order; the adapter holds this list as passed, so later changes appear only
     * after a notify call.
     */
    public List<EnhancementOptionsEntity> options;

    public class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView nameView;

        public OptionHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imageView = (ImageView) view.findViewById(R.id.option_image);
            nameView = (TextView) view.findViewById(R.id.option_name);
        }

        @Override
        public void onClick(View v) {
            // Sends the position at tap time, which reflects moves since binding; RecyclerView
            // reports NO_POSITION (-1) when the holder is no longer tied to data.
            listener.onOptionClick(getAbsoluteAdapterPosition());
        }
    }

    public EnhancementOptionListener listener;

    public EnhancementOptionsAdapter(EnhancementOptionListener listener, List<EnhancementOptionsEntity> options) {
        this.listener = listener;
        this.options = options;
    }

    @Override
    public EnhancementOptionsAdapter.OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enhancement_option, parent, false);

        return new EnhancementOptionsAdapter.OptionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        Drawable drawable = options.get(position).getImage();
        holder.imageView.setImageDrawable(drawable);
        holder.nameView.setText(options.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
