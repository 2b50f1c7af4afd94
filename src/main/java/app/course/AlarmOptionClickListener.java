/*
 * Maps each of the four reminder rows in the live-class bottom sheet to a lead time in minutes (0,
 * 5, 10 or 15), asks the fragment to schedule the alarm, then closes the sheet.
 */
package app.course;

import android.view.View;

import com.selvitra.R;

class AlarmOptionClickListener implements View.OnClickListener {

    final LiveClassFragment fragment;

    AlarmOptionClickListener(LiveClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvExactTime:
                fragment.scheduleAlarm(0);
                break;
            case R.id.txvBefore5min:
                fragment.scheduleAlarm(5);
                break;
            case R.id.txvBefore10min:
                fragment.scheduleAlarm(10);
                break;
            case R.id.txvBefore15min:
                fragment.scheduleAlarm(15);
                break;
        }
        // This runs for every click, so even a view id that matches no case closes the sheet.
        fragment.bottomSheet.dismiss();
    }
}
