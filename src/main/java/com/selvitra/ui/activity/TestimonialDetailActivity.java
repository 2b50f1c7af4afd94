/*
 * Shows one testimonial passed in the "testimonial_data" parcelable extra: the author picture, an
 * optional upload, the publish date, the author and the description. onCreate binds the views,
 * reads the testimonial and then chooses how to show the upload. setupVideoPlayer reads the
 * testimonial field, so it must run after that field is set.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.util.CircleTransform;
import app.util.FilePathUtils;

import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.TestimonialResponseModel;

public class TestimonialDetailActivity extends BaseActivity{

    private ImageView userPicView, uploadsImageView;
    private TextView userNameTextView, userTypeTextView, publishedTextView, descriptionTextView;
    private WebView videoWebView;
    private TestimonialResponseModel.TestimonialResultData testimonial;

    /**
     * Loads the embedded player page for this testimonial from the stored base URL: base B and id
     * 12 give B followed by "Embed/videoPlayer?id=12&ctype=1". JavaScript is enabled, and from API
     * 21 mixed HTTP and HTTPS content is allowed.
     */
    private void setupVideoPlayer() {
        videoWebView.setWebChromeClient(new TestimonialWebChromeClient(this));

        // A plain WebViewClient keeps page navigation inside the WebView rather than handing it to
        // another app.
        videoWebView.setWebViewClient(new WebViewClient());
        videoWebView.getSettings().setJavaScriptEnabled(true);
        videoWebView.getSettings().setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        videoWebView.loadUrl(PreferenceStore.getInstance(this).getString("base_url") + "Embed/videoPlayer?id=" + testimonial.getId()
                + "&ctype=1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimonial_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        uploadsImageView = findViewById(R.id.imageView);
        final TextView txvHeader = findViewById(R.id.txvHeader);
        txvHeader.setText("Testimonial");
        final TextView txvSubHeader = findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.GONE);
        userPicView = findViewById(R.id.imgUserPic);
        publishedTextView = findViewById(R.id.txvPublished);
        userNameTextView = findViewById(R.id.txvUserName);
        userTypeTextView = findViewById(R.id.txvUserType);
        descriptionTextView = findViewById(R.id.txvDesc);
        videoWebView = findViewById(R.id.webView);
        final Drawable placeholder = ContextCompat.getDrawable(this, R.drawable.default_user);
        // density converts dp to pixels: at density 2.0 the 60 dp avatar is resized and
        // centre-cropped to 120 by 120 pixels.
        final float scale = getResources().getDisplayMetrics().density;
        Intent i = getIntent();
        testimonial = i.getParcelableExtra("testimonial_data");
        final String pic = testimonial.getPic();
        if (TextUtils.isEmpty(pic))
            userPicView.setImageDrawable(placeholder);
        else {
            RequestCreator picass = Picasso.with(this).load(pic);
            picass.transform(new CircleTransform());
            picass.placeholder(placeholder);
            picass.resize(((int) (60 * scale)), ((int) (60 * scale)));
            picass.centerCrop();
            picass.into(userPicView);
        }
        // With no upload, both viewers are hidden. An upload whose MIME type is video/mp4, in any
        // letter case, plays in the WebView, and any other upload loads as an image.
        if (TextUtils.isEmpty(testimonial.getUploads())) {
            videoWebView.setVisibility(View.GONE);
            uploadsImageView.setVisibility(View.GONE);
        } else if (FilePathUtils.getMimeType(testimonial.getUploads()).equalsIgnoreCase("video/mp4")) {
            videoWebView.setVisibility(View.VISIBLE);
            setupVideoPlayer();
        } else {
            uploadsImageView.setVisibility(View.VISIBLE);
            Picasso.with(this).load(testimonial.getUploads()).into(uploadsImageView);
        }
        // String concatenation turns a null value into the text "null" rather than throwing.
        publishedTextView.setText("Published on: " + testimonial.getCreated());
        userNameTextView.setText("" + testimonial.getCreated_by());
        descriptionTextView.setText("" + testimonial.getDescription());
    }
}
