package com.selvitra.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseActivity;
import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.session.SessionManager;
import app.ui.adapter.TabPagerAdapter;
import app.message.list.MessageListFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

import java.util.ArrayList;

/*
    Contains inbox and sent message list
 */
public class MessageListActivity extends BaseActivity {
	private ArrayList<CourseListResponseModel.CourseListResultdata> courses;

	private ViewPager viewPager;
	FloatingActionButton composeButton;
	/**
	 * Filled by createTabView, one per tab position. It must be allocated before the tab views are
	 * built.
	 */
	private TextView[] counterViews;
	/**
	 * Position 0 is the inbox tab and carries the unread counter. Every other position is labelled
	 * SENT and has its counter hidden.
	 */
	public View createTabView(int position) {
		View mView = LayoutInflater.from(this).inflate(R.layout.tab_layout_counter, null);
		((TextView)mView.findViewById(R.id.txvTitle)).setText(position == 0 ? "INBOX" : "SENT");
		TextView counterView = mView.findViewById(R.id.txvCount);
		counterView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		counterViews[position] = counterView;
		return mView;
	}

	/**
	 * A count of zero uses INVISIBLE rather than GONE, so the tab keeps its width. Only the inbox
	 * counter at index 0 is ever updated.
	 */
	public void updateInboxCount(int count) {
		if(count == 0)
			counterViews[0].setVisibility(View.INVISIBLE);
		else {
			counterViews[0].setText("" + count);
			counterViews[0].setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.fabCombose) {
			Intent composeMessageIntent = new Intent(MessageListActivity.this, ComposeMessageActivity.class);
			composeMessageIntent.putExtra("flow_from", ComposeMessageActivity.COMPOSE_MESSAGE_FROM.NEW_MESSAGE);
			startActivity(composeMessageIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);

		/*
		Retrieve course list from the session
		 */
		if (SessionManager.getInstance().getCourseList() == null)
			courses = SessionManager.getInstance().getCourseList();

		final Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

		((TextView)findViewById(R.id.txvHeader)).setText(getString(R.string.message_title));
		((TextView)findViewById(R.id.txvSubHeader)).setVisibility(View.GONE);

		composeButton = findViewById(R.id.fabCombose);
		composeButton.setOnClickListener(MessageListActivity.this);

		viewPager = findViewById(R.id.viewpager);
		setupViewPager(viewPager);

		TabLayout tabLayout = findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);

		// Allocated before the loop below, because createTabView stores into this array.
		counterViews = new TextView[2];
		if(getResources().getBoolean(R.bool.is_message_v2)) {
			for (int i = 0; i < tabLayout.getTabCount(); i++)
				tabLayout.getTabAt(i).setCustomView(createTabView(i));

			// The counter starts hidden until a real count arrives.
			updateInboxCount(0);
		}

		// Connectivity is checked only when the activity is created. The banner does not change
		// while it stays open.
		if (!NetworkUtils.isNetworkConnected(this))
			findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.nointernetTV).setVisibility(View.GONE);
	}

	/**
	 * When the user returns to this screen, for example after composing, the visible page is
	 * re-initialised if it supports deferred init, so its list can refresh.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		Fragment listFragment = ((TabPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
		if (listFragment instanceof DeferredInitFragment)
			((DeferredInitFragment) listFragment).scheduleInit();
	}

	public FloatingActionButton getComposeButton() {
		return composeButton;
	}

	/**
	 * Both pages use the same fragment class and differ only in the is_inbox argument: true for
	 * Inbox, false for Sent.
	 */
	private void setupViewPager(ViewPager viewPager) {
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		Bundle bundle = new Bundle();
		bundle.putBoolean("is_inbox", true);
		Bundle sentBundle = new Bundle();
		sentBundle.putBoolean("is_inbox", false);
		adapter.addFragment(new MessageListFragment(), "Inbox", bundle);
		adapter.addFragment(new MessageListFragment(), "Sent", sentBundle);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new MessagePageChangeListener(this, adapter));

		// The first-page runnable runs 200 ms later on the main thread, not during onCreate.
		new Handler(Looper.getMainLooper()).postDelayed(new FirstPageRunnable(this, viewPager, adapter), 200);
		viewPager.setOffscreenPageLimit(adapter.getCount());
	}
}
