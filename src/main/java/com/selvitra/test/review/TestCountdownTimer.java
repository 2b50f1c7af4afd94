/*
 * Countdown for a TakeTestFragment: each tick stores the remaining milliseconds in the fragment
 * and shows them formatted in its timer text, and at zero it shows Completed and submits the
 * answers.
 */
package com.selvitra.test.review;

import android.os.CountDownTimer;

import com.selvitra.utils.TimeUtils;

class TestCountdownTimer extends CountDownTimer {
   final TakeTestFragment fragment;

   TestCountdownTimer(TakeTestFragment takeTestFragment, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.fragment = takeTestFragment;
   }

   @Override
   public void onFinish() {
      this.fragment.timerText.setText("Completed");
      if (this.fragment.countdownTimer != null) {
         this.fragment.countdownTimer.cancel();
      }

      this.fragment.submitAnswers(true);
   }

   @Override
   public void onTick(long millisUntilFinished) {
      this.fragment.elapsedMillis = millisUntilFinished;
      this.fragment.timerText.setText(TimeUtils.formatDuration(millisUntilFinished));
   }
}
