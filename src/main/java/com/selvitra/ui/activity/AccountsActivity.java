/*
 * Shows the signed-in user's account screen, with the avatar, display name and email all read from
 * PreferenceStore. Taps open the profile editor, a logout dialog, the about and help pages, or
 * close the screen. The profile editor is started for a result under request code 10768. A
 * RESULT_OK return for that code reloads the profile views from preferences.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import app.ui.BaseActivity;
import app.util.CircleTransform;

public class AccountsActivity extends BaseActivity {

    private PreferenceStore preferences;
    private TextView userNameView, emailView;
    private float density;
    private ImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts);
        preferences = PreferenceStore.getInstance(this);
        // Screen density converts the 110 dp avatar size to pixels in loadProfile.
        density=getResources().getDisplayMetrics().density;

        profileImage = findViewById(R.id.imgUserProfile);
        userNameView = findViewById(R.id.txvUserName);
        emailView = findViewById(R.id.txvEmail);
        loadProfile();
    }

    private void loadProfile(){
        String avtarName =preferences.getString("avtar_url");
        // With no stored avatar URL, no image request is made and the view keeps what its layout
        // gives it.
        if(!TextUtils.isEmpty(avtarName)){
            RequestCreator creator = Picasso.with(this).load(avtarName);
            creator.centerCrop();
            // At a density of 2.0, 110 * 2.0 = 220, so the image is resized to 220 by 220 pixels
            // before it is cropped to a circle.
            creator.resize((int) (110 * density), (int) (110 * density));
            creator.placeholder(R.drawable.default_user);
            creator.transform(new CircleTransform());
            creator.into(profileImage);
        }
        userNameView.setText(preferences.getString("display_name"));
        emailView.setText(preferences.getString("email"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here, before the switch, so those results never
        // reach super.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // returning from the profile editor
            case 10768:
                loadProfile();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.txvEditProfile:
                Intent intent = new Intent(this, EditProfileActivity.class);
                startActivityForResult(intent, 10768);
                break;
            case R.id.txvLogout:
                showLogoutDialog();
                break;
            case R.id.txvAbout:
                // The path is appended directly to the stored base_url, so base_url must already
                // end with a separator. This page opens inside WebviewActivity, while help goes
                // through openWebPage.
                String aboutUrl= preferences.getString("base_url")+"AboutUs/about";
                Intent aboutIntent = new Intent(this, WebviewActivity.class);
                aboutIntent.putExtra("title", getString(R.string.left_menu_about_us));
                aboutIntent.putExtra("web_url",aboutUrl);
                startActivity(aboutIntent);
                break;
            case R.id.txvHelp:
                String url= PreferenceStore.getInstance(this).getString("base_url")+"AboutUs/help";
                openWebPage(Uri.parse(url));
                break;
            case R.id.imgBack:
                finish();
        }
    }
}
