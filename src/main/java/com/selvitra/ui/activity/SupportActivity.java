/*
 * Support screen with a close icon in the toolbar and email and call text views whose taps go to
 * EmailClickListener and CallClickListener, each given this activity.
 */
package com.selvitra.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseActivity;

import com.selvitra.R;

public class SupportActivity extends BaseActivity{

    private TextView emailTextView, callTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up button shows a close icon instead of a back arrow; the toolbar title is blanked
        // because the header text view shows "Support".
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        TextView txvHeader = findViewById(R.id.txvHeader);
        txvHeader.setText("Support");
        callTextView = findViewById(R.id.txvCall);
        emailTextView = findViewById(R.id.txvEmail);
        emailTextView.setOnClickListener(new EmailClickListener(this));
        callTextView.setOnClickListener(new CallClickListener(this));
    }
}
