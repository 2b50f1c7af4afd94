/*
 * Shows one remote image, loaded by Picasso into the layout's ImageView from a URL given at
 * creation. newInstance puts the URL into the arguments bundle, which the framework keeps when it
 * recreates the fragment; onViewCreated reads it back once the layout is inflated and starts the
 * load.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.selvitra.R;

public class ImageLoadingFragment extends Fragment {

    public static ImageLoadingFragment newInstance(String imageUrl) {
        ImageLoadingFragment f = new ImageLoadingFragment();
        Bundle args = new Bundle();
        args.putString("image_url", imageUrl);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_loading, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        Bundle args = getArguments();
        // Without the "image_url" argument the view keeps whatever the layout shows.
        if (args != null && args.containsKey("image_url")) {
            String imageUrl = args.getString("image_url");
            Picasso.with(getContext()).load(imageUrl).into(iv);
        }
    }
}
