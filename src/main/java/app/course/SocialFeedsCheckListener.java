/*
 * Moves the social feeds pager to the page that matches the checked radio button: tweetsRB goes to
 * page 0 and linkedinRB to page 1. Any other id changes nothing.
 */
package app.course;

import android.widget.RadioGroup;

import com.selvitra.R;

class SocialFeedsCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SocialFeedsFragment fragment;

    SocialFeedsCheckListener(SocialFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tweetsRB:
                fragment.viewPager.setCurrentItem(0);
                break;
            case R.id.linkedinRB:
                fragment.viewPager.setCurrentItem(1);
        }
    }
}
