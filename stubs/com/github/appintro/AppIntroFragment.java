// Stand-in for AppIntro's AppIntroFragment (com.github.appintro), a slides library that no registry
// here serves: one slide with a title, a description and an image on a background colour.
package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Builds the slide in code as a centred vertical column: the title at 24sp, then the image, which
 * a zero height with weight 1 stretches over the leftover space, then the description, all on the
 * background colour carried in the fragment's argument Bundle.
 */
public class AppIntroFragment extends Fragment {

    public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable,
                                               int backgroundColor, int titleColor, int descriptionColor) {
        AppIntroFragment fragment = new AppIntroFragment();
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("desc", description);
        args.putInt("drawable", imageDrawable);
        args.putInt("bg_color", backgroundColor);
        args.putInt("title_color", titleColor);
        args.putInt("desc_color", descriptionColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(args.getInt("bg_color"));
        TextView title = new TextView(getContext());
        title.setText(args.getCharSequence("title"));
        title.setTextColor(args.getInt("title_color"));
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("drawable"));
        TextView description = new TextView(getContext());
        description.setText(args.getCharSequence("desc"));
        description.setTextColor(args.getInt("desc_color"));
        description.setGravity(Gravity.CENTER);
        layout.addView(title);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));
        layout.addView(description);
        return layout;
    }
}
