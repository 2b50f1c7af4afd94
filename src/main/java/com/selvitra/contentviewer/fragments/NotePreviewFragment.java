/*
 * Shows one note image in a zoomable PhotoView. newInstance packs the note and a mode into the
 * arguments, onCreate reads them back and loads the default banner drawable, and onCreateView
 * inflates the layout, binds the views that ImageLoadListener later updates and starts the Glide
 * load. The mode picks the source: 2 loads from NotesPagerActivity.basePath joined to the note's
 * content path, and any other value loads the path as a local file URI.
 */
package com.selvitra.contentviewer.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.BaseFragment;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.selvitra.R;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.models.NotesModel;

public class NotePreviewFragment extends BaseFragment {
    private NotesModel notesModel;
    TextView noResultText;
    PhotoView photoView;
    ProgressBar progressBar;
    private int mode;
    Drawable defaultBanner;

    public NotePreviewFragment() {
    }

    /**
     * Needs progressBar, photoView and defaultBanner already set, so it can run only after
     * onCreate and after the views are bound in onCreateView.
     */
    private void loadImage() {
        int width = this.getBaseActivity().getResources().getDisplayMetrics().widthPixels;
        this.progressBar.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(this.getBaseActivity());
        DrawableTypeRequest<String> drawableRequestBuilder;
        if (this.mode == 2) {
            drawableRequestBuilder = requestManager.load(NotesPagerActivity.basePath + this.notesModel.getContentPath());
        } else {
            drawableRequestBuilder = requestManager.load("file://" + this.notesModel.getContentPath());
        }
        // defaultBanner must already be loaded by onCreate(). It is used for both images set here and by
        // the error callback.
        drawableRequestBuilder.placeholder(this.defaultBanner);
        drawableRequestBuilder.error(this.defaultBanner);
        drawableRequestBuilder.listener(new ImageLoadListener(this));
        drawableRequestBuilder.into(this.photoView);
    }

    public static NotePreviewFragment newInstance(NotesModel notesModel, int mode) {
        NotePreviewFragment fragment = new NotePreviewFragment();
        Bundle bundle = new Bundle();
        // These keys must match the reads in onCreate().
        bundle.putParcelable("notes_data", notesModel);
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance; a fragment built with the bare constructor has
        // none, and the reads below would throw.
        Bundle bundle = this.getArguments();
        this.notesModel = bundle.getParcelable("notes_data");
        // getInt returns 0 when the key is absent, which takes the local file branch in loadImage.
        this.mode = bundle.getInt("mode");
        this.defaultBanner = ContextCompat.getDrawable(this.getBaseActivity(), R.drawable.default_banner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.notes_frg_view, (ViewGroup) null);

        this.noResultText = (TextView) rootView.findViewById(R.id.no_result_tv);
        this.photoView = (PhotoView) rootView.findViewById(R.id.note_img);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        this.loadImage();
        return rootView;
    }
}
