/*
 * Broadcast receiver tied to a TakeTestFragment that opens the result screen, using the recorded
 * time, when a status broadcast arrives and the activity is not finishing.
 */
package com.selvitra.test.review;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StatusReceiver extends BroadcastReceiver {
   final TakeTestFragment fragment;

   StatusReceiver(TakeTestFragment takeTestFragment) {
      this.fragment = takeTestFragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // A missing status extra defaults to 1 and so counts as success; any other value is ignored.
      if (!this.fragment.getBaseActivity().isFinishing() && intent.getIntExtra("status", 1) == 1) {
         this.fragment.navigateToResult(this.fragment.timeTakenMillis);
      }

   }
}
