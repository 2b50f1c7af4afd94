package com.selvitra.contentviewer.fragments;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.b.j;
import com.bumptech.glide.request.c;
import com.selvitra.R;

/**
 * Swaps the fragment's progress bar for the photo view whether the image loads or fails.
 */
class ImageLoadListener implements c<String, com.bumptech.glide.load.c.a.b_2> {
    final NotePreviewFragment fragment;
     ImageLoadListener(NotePreviewFragment fragment) {
         this.fragment = fragment;
     }

    @Override
    public boolean a(Exception e, String model, j<com.bumptech.glide.load.c.a.b_2> target, boolean isFirstResource) {
        Log.e("GLIDE", "Error loading image", e);
        // On failure the default banner and the no-result text are shown.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.photoView.setVisibility(View.VISIBLE);
        fragment.photoView.setImageDrawable(fragment.defaultBanner);
        fragment.noResultText.setVisibility(View.VISIBLE);
        // The error message is set only when both checks pass. Otherwise no_result_tv is still
        // made visible but keeps its layout text.
        if (fragment.f() != null && fragment.G()) {
            fragment.noResultText.setText(fragment.b(R.string.note_download_error_msg));
        }
        return false;
    }

    @Override
    public boolean a(com.bumptech.glide.load.c.a.b_2 resource, String model, j<com.bumptech.glide.load.c.a.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.photoView.setVisibility(View.VISIBLE);
        return false;
    }
}
