/*
 * Pages through images full screen, one SubsamplingScaleImageView per page, loaded from each
 * image's folder path. instantiateItem inflates a page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject and destroyItem both rely on that view being the
 * key.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tallator.pdfview.editdocument.fennelin.Model.AllImage;
import com.tallator.pdfview.editdocument.fennelin.R;

import java.util.ArrayList;

public class FullscreenImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<AllImage> images;
    /**
     * Overwritten by each instantiateItem, so it holds the most recently created page, which the
     * pager may not be showing.
     */
    public SubsamplingScaleImageView imageView;

    public FullscreenImagePagerAdapter(Activity activity, ArrayList<AllImage> images) {
        this.activity = activity;
        this.images = images;

    }

    @Override
    public int getCount() {
        if (this.images != null) {
            return this.images.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        view = ((LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_fullscreen_image, container, false);
        imageView = (SubsamplingScaleImageView) view.findViewById(R.id.imgDisplay);
        // A load failure is printed and the page is still added, with no image.
        try {
            AllImage image = this.images.get(position);
            String path = image.getFolder_path();
            imageView.setImage(ImageSource.uri(path));
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of item_fullscreen_image must be a RelativeLayout or this cast throws.
        container.removeView((RelativeLayout) object);
    }
}
