/*
 * Lists the courses held in the session as chat entries and opens a batch's chat page in a web
 * view. onCreate sets up the toolbar and header and marks the screen when there is no network. It
 * then fills the RecyclerView from SessionManager's course list, or shows "Courses not found" when
 * that list is null or empty. openChat builds the chat address from the stored base URL and token.
 * It reads the preferences field, so it can only run after onCreate has set that field.
 */
package com.selvitra.lms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.session.SessionManager;
import app.lms.rows.CourseListAdapter;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;
import com.selvitra.ui.activity.WebviewActivity;

import java.util.ArrayList;

public class BatchChatListActivity extends BaseActivity {

    private TextView noResultText;
    private RecyclerView recyclerView;
    /**
     * The same list object from SessionManager is handed to the adapter; it stays null or empty
     * when the empty-state text is shown.
     */
    private ArrayList<CourseListResponseModel.CourseListResultdata> courses;
    private CourseListAdapter adapter;
    private PreferenceStore preferences;

    public void openChat(CourseListResponseModel.CourseListResultdata course) {
        // Parts are joined with no added separator, so base_url must already end where "Chat/..."
        // can follow; base "B/", id 7 and token "t" give "B/Chat/webView/batchId:7?token=t".
        String url = preferences.getString("base_url") + "Chat/webView/batchId:" + course.getId() + "?" + "token=" + preferences.getString("token");
        Intent intent = new Intent(BatchChatListActivity.this, WebviewActivity.class);
        // Title reads "course name - batch name", for example "Physics - Morning".
        intent.putExtra("title", course.getCourse_name() + " - " + course.getName());
        intent.putExtra("sub_title", "Chat");
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_chat);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        preferences = PreferenceStore.getInstance(BatchChatListActivity.this);

        TextView header = (TextView) findViewById(R.id.txvHeader);
        TextView subHeader = (TextView) findViewById(R.id.txvSubHeader);
        header.setText("Chat");
        subHeader.setVisibility(View.GONE);

        // Only shows the offline notice; the list below still loads, since it comes from the
        // session and needs no request.
        if (!NetworkUtils.isNetworkConnected(BatchChatListActivity.this)) {
            findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
        }

        noResultText = (TextView) findViewById(R.id.no_result_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(BatchChatListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        courses = SessionManager.getInstance().getCourseList();
        // Null and empty lists both take the empty-state branch, and the adapter field is then
        // left null.
        if (courses != null && courses.size() > 0) {
            adapter = new CourseListAdapter(BatchChatListActivity.this);
            adapter.setCourses(courses);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
            noResultText.setText("Courses not found");
        }
    }
}
