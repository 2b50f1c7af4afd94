/*
 * Dialog fragment that shows one image on a transparent, untitled window that closes on back press
 * or an outside tap. Picasso loads the image from the URL passed under the argument key
 * announcement_image_url.
 */
package app.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.util.StringUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;

public class ZoomImageDialog extends DialogFragment {

    private String imageUrl;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.dialog_zoom_image, viewGroup, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        final ImageView imageView = (ImageView) v.findViewById(R.id.imageView);

        // Without arguments the dialog dismisses itself at once, though the view is still
        // returned.
        if (getArguments() == null) {
            getDialog().dismiss();
        } else {
            imageUrl = getArguments().getString("announcement_image_url");
            // An empty URL shows the default banner directly. Otherwise the banner is the
            // placeholder shown until Picasso loads the image.
            if (!StringUtils.isEmpty(imageUrl)) {
                RequestCreator request = Picasso.with(getActivity()).load(imageUrl);
                request.placeholder(R.drawable.default_banner);
                request.into(imageView);
            } else {
                imageView.setImageResource(R.drawable.default_banner);
            }
        }

        // Together these let a back press or a tap outside the window close the dialog.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default theme for that
        // style.
        setStyle(1, 0);
    }
}
