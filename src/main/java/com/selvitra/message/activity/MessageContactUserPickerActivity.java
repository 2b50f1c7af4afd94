/*
 * Shows a checkable list of contacts passed in through the launching intent and returns the chosen
 * users to the caller. onCreate reads the user group, the contact list and any earlier selection
 * from the intent, sets the heading, and connects the list, its spacing and the fast scroller. The
 * done action hands the adapter's selection back with RESULT_OK and closes the screen. The close
 * button closes it without setting a result.
 */
package com.selvitra.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.ui.adapters.BatchUserAdapter;

import com.base.widget.RecyclerViewFastScroller;
import com.base.widget.SpacingItemDecoration;
import com.selvitra.R;

import java.util.ArrayList;

public class MessageContactUserPickerActivity extends BaseActivity {
	private TextView emptyView;
	private RecyclerView recyclerView;
	private BatchUserAdapter contactAdapter;

	private RecyclerViewFastScroller fastScroller;

	/**
	 * The selection goes back under selected_user, the same key onCreate reads, so the returned
	 * list can be passed in again to preselect users.
	 */
	private void returnSelectedUsers() {
		Intent returnIntent = new Intent();
		ArrayList users = contactAdapter.getSelectedUsers();
		returnIntent.putParcelableArrayListExtra("selected_user", users);

		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Switches between the list and the empty message. The fast scroller follows the list, so it
	 * is hidden whenever the list is hidden.
	 */
	public void setContentVisible(boolean visible) {
		emptyView.setVisibility(visible ? View.GONE : View.VISIBLE);
		recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
		fastScroller.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_contact_picker);
		final Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

		String userType = getIntent().getStringExtra("user_group");
		String headerText;
		// userType is read from the intent without a null check, so callers must send user_group.
		// Values 1, 2 and 3 choose a specific heading, and any other value gets the generic one.
		if (userType.equalsIgnoreCase("1"))
			headerText = "Select Learners";
		else if (userType.equalsIgnoreCase("2"))
			headerText = "Select Departments";
		else if (userType.equalsIgnoreCase("3"))
			headerText = "Select Teams";
		else
			headerText = "Select Recipients";

		((TextView)findViewById(R.id.txvHeader)).setText(headerText);
		((TextView)findViewById(R.id.txvSubHeader)).setVisibility(View.GONE);

		// Density turns the 5 dp item spacing into pixels; for example, 5 * 2.0 gives 10 px.
		final float scale = getResources().getDisplayMetrics().density;

		final ArrayList contactList = getIntent().getParcelableArrayListExtra("contact_user_list");
		final ArrayList alreadySelectedUsers = getIntent().getParcelableArrayListExtra("selected_user");

		emptyView = findViewById(R.id.txvEmptyView);
		recyclerView = findViewById(R.id.recyclerViewContact);
		contactAdapter = new BatchUserAdapter(MessageContactUserPickerActivity.this);
		contactAdapter.setSelectedUsers(alreadySelectedUsers);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MessageContactUserPickerActivity.this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new SpacingItemDecoration((int) (5 * scale)));

		fastScroller = findViewById(R.id.fastscroller);
		fastScroller.setRecyclerView(recyclerView);
		fastScroller.setBubbleAndHandleViews(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

		// The adapter is attached only when contacts exist. A null or empty list shows the empty
		// view instead and leaves the list without an adapter.
		if (contactList != null && contactList.size() > 0) {
			contactAdapter.setUsers(contactList);
			recyclerView.setAdapter(contactAdapter);
		} else
			setContentVisible(false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.batch_user, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Home works as close: it finishes without setResult, so the caller gets no selection
		// back.
		if (id == android.R.id.home) {
			finish();
			return true;
		} else if (id == R.id.action_done) {
			returnSelectedUsers();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
