/*
 * Read-only screen for one VOC passed in through the "draft_data_value" parcelable extra. onCreate
 * sets up the toolbar, then binds the customer and VOC detail fields and builds one downloadable
 * row per attachment. Each row hands its path to an AttachmentDownloadListener, which reads back
 * this activity's vocData when clicked. If the extra is missing, nothing is bound and the header
 * stays unset.
 */
package com.selvitra.voc.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.util.StringUtils;

import com.selvitra.R;
import com.selvitra.voc.models.VocListResponseModel;

import java.util.ArrayList;

public class VocDetailPageActivity extends BaseActivity {

    /**
     * Package-private so AttachmentDownloadListener can read the title and detail; stays null when
     * the intent lacks the extra.
     */
    VocListResponseModel.VocListResultData vocData;
    private LinearLayout attachmentView;
    private RelativeLayout uploadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voc_detail_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        attachmentView = findViewById(R.id.lnrAttachmentView);
        uploadLayout = findViewById(R.id.uploadRL);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        TextView subHeader = findViewById(R.id.txvSubHeader);
        subHeader.setVisibility(View.GONE);
        vocData = getIntent().getParcelableExtra("draft_data_value");

        if (vocData != null) {
            bindVocData(vocData);
            ((TextView) findViewById(R.id.txvHeader)).setText(vocData.getVocdetail().getTitle());

        }

    }

    /**
     * Assumes getCustomer() and getVocdetail() are both non-null; each value is copied straight
     * into its TextView with no fallback.
     */
    private void bindVocData(VocListResponseModel.VocListResultData vocData) {
        ((TextView) findViewById(R.id.txvName)).setText(vocData.getCustomer().getName());
        ((TextView) findViewById(R.id.edtEmail)).setText(vocData.getCustomer().getEmail());
        ((TextView) findViewById(R.id.txvcity)).setText(vocData.getCustomer().getCity_name());
        ((TextView) findViewById(R.id.txvmobileno)).setText(vocData.getCustomer().getMobile_no());
        ((TextView) findViewById(R.id.txvcustomerType)).setText(vocData.getVocdetail().getCustomer_type());
        ((TextView) findViewById(R.id.txvchannel)).setText(vocData.getVocdetail().getChannel_name());
        ((TextView) findViewById(R.id.txvdetails)).setText(vocData.getVocdetail().getDetail());
        ((TextView) findViewById(R.id.txvcir)).setText(vocData.getVocdetail().getCir());
        ((TextView) findViewById(R.id.txvcommentss)).setText(vocData.getVocdetail().getComment());

        // The attachment section is shown only for a non-null, non-empty list; a null or empty
        // list hides uploadRL completely.
        if (vocData.getVocdetail().getAttach() != null && vocData.getVocdetail().getAttach().size() > 0) {
            uploadLayout.setVisibility(View.VISIBLE);
            addAttachmentViews(vocData.getVocdetail().getAttach());
        } else {
            uploadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are appended to attachmentView and never cleared, so this is meant to run once per
     * onCreate.
     */
    private void addAttachmentViews(final ArrayList<String> attachemnts) {
        ImageView removeImageView;
        TextView _fileName, _fileSize;


        for (final String attach : attachemnts) {
            View view = LayoutInflater.from(VocDetailPageActivity.this).inflate(R.layout.item_attachment, null);
            removeImageView = view.findViewById(R.id.imgRemove);
            _fileName = view.findViewById(R.id.txvFileName);
            _fileSize = view.findViewById(R.id.txvFileSize);
            // Reuses the attachment row layout but swaps the remove icon for a download icon and
            // gives it a download listener in place of removal.
            removeImageView.setImageDrawable(ContextCompat.getDrawable(VocDetailPageActivity.this, R.drawable.ic_download_green));
            removeImageView.setOnClickListener(new AttachmentDownloadListener(this, attach));
            // Only a path string is known here, so there is no size to show.
            _fileSize.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(attach)) {
                // Shows the text after the last slash, e.g. "docs/2/report.pdf" gives
                // "report.pdf"; with no slash, lastIndexOf returns -1 and the whole string is
                // kept.
                String substring = attach.substring(attach.lastIndexOf('/') + 1, attach.length());
                _fileName.setText(substring);
            }

            attachmentView.addView(view);
        }
    }
}
