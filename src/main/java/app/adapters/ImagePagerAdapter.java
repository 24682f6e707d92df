/*
 * Pages through image files given as path strings, with one inflated view per page.
 * instantiateItem loads the file with Glide, shows its file name, adds the view to the container
 * and returns that same view as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it from the container.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<String> paths;

    public ImagePagerAdapter(Context context,ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_preview, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(me.zhanghai.android.materialprogressbar.R.id.image);
        String imagePath = paths.get(position);
        File imageFile=new File(imagePath);
        Glide.with(context).asBitmap().load(imageFile).into(imageView);
        TextView txtFilename = (TextView) itemView.findViewById(R.id.tvFileName);
        txtFilename.setText(imageFile.getName());
        // The view itself is returned, so destroyItem later receives it as object and can remove
        // it.
        container.addView(itemView, 0);
        return itemView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getCount() {
        return paths.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions are 0-based, so the third of five pages passes 3 and 5 to the showing_image
        // format string.
        return String.format(context.getResources()
                .getString(R.string.showing_image), position + 1, paths.size());
    }
}
