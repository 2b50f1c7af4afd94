/*
 * Lets the user pick message recipients from a batch of users passed in the launching intent,
 * shown in Student, Faculty and SRM sections, and hands the picks back to the caller. onCreate
 * reads the batch data and the earlier selection from the intent, then populateList builds the
 * sectioned list. The done action returns the adapter's current selection as an OK result, while
 * the close button just finishes.
 */
package com.selvitra.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.BatchUserListAdapter;
import app.ui.adapters.SectionHeaderAdapter;

import com.selvitra.R;
import com.selvitra.model.BatchUserResponseModel;

import java.util.ArrayList;
import java.util.List;

public class BatchUserListActivity extends AppCompatActivity {

    private TextView emptyView;
    private RecyclerView recyclerView;
    private BatchUserListAdapter adapter;
    /**
     * Selection received under "selected_user"; it seeds the adapter before any rows are added.
     */
    private ArrayList<BatchUserResponseModel.UserData> selectedUsers;

    private void returnSelectedUsers() {
        Intent resultIntent = new Intent();
        // Same key onCreate reads the incoming selection from, so a returned list can be passed
        // straight back in to restore the picks.
        resultIntent.putParcelableArrayListExtra("selected_user", adapter.getSelectedUsers());
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void populateList(BatchUserResponseModel.BatchUserResultData data) {
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BatchUserListAdapter(this);
        adapter.setUsers(selectedUsers);
        adapter.addUsers(data.getStudent());
        adapter.addUsers(data.getFaculty());
        adapter.addUsers(data.getSrm());

        // Section headers start at the first position of each user group
        List<SectionHeaderAdapter.Section> sections = new ArrayList<SectionHeaderAdapter.Section>();

        sections.add(new SectionHeaderAdapter.Section(0, "Student"));
        // Offsets are running totals of group sizes in the order the groups were added: 3 students
        // and 2 faculty put Faculty at 3 and SRM at 5.
        sections.add(new SectionHeaderAdapter.Section(data.getStudent().size(), "Faculty"));
        sections.add(new SectionHeaderAdapter.Section(data.getStudent().size() + data.getFaculty().size(), "SRM"));

        // Correctly sized array so toArray fills it rather than allocating another.
        SectionHeaderAdapter.Section[] dummy = new SectionHeaderAdapter.Section[sections.size()];

        // Wraps the user adapter; header rows use the recycler_section_batch_user layout with
        // their label in section_text.
        SectionHeaderAdapter sectionedAdapter = new SectionHeaderAdapter(this, R.layout.recycler_section_batch_user, R.id.section_text, adapter);

        sectionedAdapter.setSections(sections.toArray(dummy));

        recyclerView.setAdapter(sectionedAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_user);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        // The launching intent must supply this extra, since populateList reads its groups without
        // a null check.
        BatchUserResponseModel.BatchUserResultData data = getIntent().getParcelableExtra("batch_user");
        selectedUsers = getIntent().getParcelableArrayListExtra("selected_user");
        emptyView = (TextView) findViewById(R.id.txvEmptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Runs only after recyclerView is looked up, because populateList sets its layout manager
        // and adapter.
        populateList(data);
        TextView txvHeader = (TextView) findViewById(R.id.txvHeader);
        txvHeader.setText("Select Recipients");
        TextView txvSubHeader = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.batch_user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_done) {
            returnSelectedUsers();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
