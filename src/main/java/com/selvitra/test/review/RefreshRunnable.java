/*
 * Runnable that, when run, tells the fragment's question status adapter that its data changed, so
 * the list redraws.
 */
package com.selvitra.test.review;

class RefreshRunnable implements Runnable {
   final TakeTestFragment fragment;

   RefreshRunnable(TakeTestFragment takeTestFragment) {
      this.fragment = takeTestFragment;
   }

   @Override
   public void run() {
      this.fragment.questionStatusAdapter.notifyDataSetChanged();
   }
}
