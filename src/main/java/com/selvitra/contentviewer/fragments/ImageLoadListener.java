/*
 * Glide callbacks for the note image load: both outcomes hide the fragment's progress bar and show
 * its photo view, and a failure also shows the default banner and an error message.
 */
package com.selvitra.contentviewer.fragments;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.selvitra.R;

class ImageLoadListener implements RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final NotePreviewFragment fragment;
     ImageLoadListener(NotePreviewFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        Log.e("GLIDE", "Error loading image", e);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.photoView.setVisibility(View.VISIBLE);
        fragment.photoView.setImageDrawable(fragment.defaultBanner);
        fragment.noResultText.setVisibility(View.VISIBLE);
        // getString needs the fragment attached to an activity, so the message text is set only
        // then; the visibility changes above run either way.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            fragment.noResultText.setText(fragment.getString(R.string.note_download_error_msg));
        }
        // Returning false, here and in onResourceReady, lets Glide carry on with its own handling,
        // such as applying the request's error drawable or setting the loaded image on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.photoView.setVisibility(View.VISIBLE);
        return false;
    }
}
