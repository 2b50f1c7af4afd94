package com.selvitra.ui.activity;

/**
 * Passes the scan result's a() value to onQrCodeScanned, on whichever thread runs it.
 */
class LiveClassQrRunnable implements Runnable {
    final LiveClassDetailPageActivity activity;
    final com.google.zxing.d.a.b_2 result;

    LiveClassQrRunnable(LiveClassDetailPageActivity liveclassdetailpageactivity, com.google.zxing.d.a.b_2 scanResult)
    {
        super();
        activity = liveclassdetailpageactivity;
        result = scanResult;
    }

    public void run()
    {
        activity.onQrCodeScanned(result.a());
    }
}
