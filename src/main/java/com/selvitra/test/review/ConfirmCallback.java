/*
 * Confirm listener for a TakeTestFragment: cancel does nothing, while confirm publishes the
 * answers with the fragment's recorded time and then finishes the host activity.
 */
package com.selvitra.test.review;

import app.common.dialog.ConfirmListener;

class ConfirmCallback implements ConfirmListener {
   final TakeTestFragment fragment;

   ConfirmCallback(TakeTestFragment takeTestFragment) {
      this.fragment = takeTestFragment;
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onConfirm() {
      this.fragment.publishAnswers(this.fragment.timeTakenMillis, true);
      this.fragment.getBaseActivity().finish();
   }
}
