/*
 * Shows one notes or videos content item followed by its per-student view records in a single
 * list. onCreate takes the item from the "content_data" extra and the batch id from the session,
 * and sets the heading from the item's type. It then wires the RecyclerView and calls
 * requestContent(25), which sends the item id, batch id and type as headers through NetworkEngine
 * with this activity as handler. The reply comes back to onResult under the same code, where a
 * success replaces contentInfo with the server's copy and rebuilds the list; any other status
 * shows the empty-state text and the server message.
 */
package com.selvitra.lms.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.session.SessionManager;
import app.lms.rows.ContentStudentAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.contentviewer.models.ContentInfoModel;
import com.selvitra.contentviewer.models.NotesVideosListResultModel;
import com.selvitra.contentviewer.models.NotesVideosListResultResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherNotesVideosActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ContentStudentAdapter adapter;
    private TextView noResultView;
    private String batchId;
    /**
     * Null until a successful reply; onCreate requests content only while it is null and otherwise
     * just reveals the list.
     */
    private ArrayList<Object> items;
    /**
     * Its id and type feed the request headers; a successful reply overwrites it with the first
     * content_info entry.
     */
    private ContentInfoModel contentInfo;

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
        hideLoading();
    }

    private void requestContent(int requestCode) {
        // Without a connection it returns before showLoading, so no spinner is left up and nothing
        // is sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        HashMap<String, String> headers = new HashMap<>();
        Class classType = null;
        String url = "";

        // 25 is the request code of the notes/videos list
        switch (requestCode) {
            case 25: {
                classType = NotesVideosListResultResponseModel.class;
                url = "facultyContentList";
                headers.put("content_id", contentInfo.getId());
                headers.put("batch_id", batchId);
                // The int type is turned into text by concatenation, e.g. type 1 is sent as "1".
                headers.put("content_type_id", "" + contentInfo.getType());
                break;
            }
        }

        NetworkEngine.init(this)
                .setResponseClass(classType)
                .setEndpoint(url)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {
        // The spinner is hidden for both outcomes; on failure the result object carries the error
        // text, hence the String cast.
        hideLoading();
        if (!status) {
            showSnackbarMessage("" + ((String) result));
            return;
        }

        switch (requestCode) {
            case 25: {
                NotesVideosListResultResponseModel noteVideoResponse = (NotesVideosListResultResponseModel) result;
                try {
                    if (noteVideoResponse.getStatus() == 1) {
                        NotesVideosListResultModel data = noteVideoResponse.getResultData();
                        // Only the first content_info entry is used; an empty list throws here and
                        // ends in the catch below with the generic error.
                        contentInfo = data.getContent_info().get(0);
                        // Rebuilt on every success: the content item sits at position 0 and the
                        // student view records follow it, which is why the list is typed as
                        // Object.
                        items = new ArrayList<>();
                        items.add(contentInfo);
                        items.addAll(data.getStudent_view_info());
                        adapter.setItems(items);
                        recyclerView.setVisibility(View.VISIBLE);
                        noResultView.setVisibility(View.GONE);
                    } else {
                        adapter.setItems(null);
                        recyclerView.setVisibility(View.GONE);
                        noResultView.setVisibility(View.VISIBLE);
                        showSnackbarMessage("" + noteVideoResponse.getMessage());
                    }
                } catch (Exception e) {
                    // Any parse failure, such as missing result data, leaves the views as they
                    // were and shows only the generic error.
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notes_video_frg_view);

        if (getIntent() != null) {
            contentInfo = (ContentInfoModel) getIntent().getParcelableExtra("content_data");
        }

        batchId = SessionManager.getInstance().getCurrentBatch().getId();

        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        String tag = "";
        // Type 1 gets the notes heading; every other type gets the videos heading.
        if (contentInfo.getType() == 1) {
            tag = getString(R.string.lable_notes);
        } else {
            tag = getString(R.string.lable_videos);
        }
        TextView headerView = (TextView) findViewById(R.id.txvHeader);
        headerView.setText(tag);

        TextView subHeaderView = (TextView) findViewById(R.id.txvSubHeader);
        subHeaderView.setVisibility(View.GONE);

        adapter = new ContentStudentAdapter(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        noResultView = (TextView) findViewById(R.id.no_result_tv);
        noResultView.setText(R.string.no_test_result_found_msg);

        // A new screen has no items yet and fetches them; otherwise the held items are shown
        // without a request.
        if (items == null) {
            requestContent(25);
        } else {
            showList();
        }
    }


}
