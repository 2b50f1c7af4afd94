/*
 * On every click, hands the same list object given at construction to sendMessageToAll on the
 * LiveClassDetailActivity it was built with.
 */
package com.selvitra.lms.ui.activity;

import android.view.View;

import java.util.ArrayList;

class LiveClassListClickListener implements View.OnClickListener{
    final LiveClassDetailActivity activity;
    final ArrayList list;
    LiveClassListClickListener(LiveClassDetailActivity liveclassdetail, ArrayList arrayList){
        activity=liveclassdetail;
        list=arrayList;
    }
    @Override
    public void onClick(View v) {
        activity.sendMessageToAll(list);
    }

}
