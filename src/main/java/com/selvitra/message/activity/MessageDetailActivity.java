/*
 * Displays one message passed in through the intent: the sender's avatar and name, the recipients,
 * the relative time, subject, body, attachments and the first parent message. onCreate builds the
 * whole screen once from the message_data and message_list_data extras. Tapping the star starts a
 * background service, and a local broadcast receiver, registered in onResume and removed in
 * onPause, repaints the star when an update arrives. The menu offers reply, which opens the
 * compose screen filled from this message, and delete, which sends a network request whose answer
 * comes back through onResult.
 */
package com.selvitra.message.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.BaseActivity;
import app.util.CircleTransform;
import app.util.DateUtils2;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.message.service.ManageImportantMessageService;
import com.selvitra.model.MessageDetailResponseModel;
import com.selvitra.model.MessageListResponseModel;
import com.selvitra.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
    Preview message details
 */
public class MessageDetailActivity extends BaseActivity {
	private PreferenceStore preferences;

	/*
		Message data
	 */
	MessageDetailResponseModel.MessageResultData messageData;
	/**
	 * Whether the recipient line is expanded. ExpandToggleListener reads and flips it, and it
	 * starts false, so the first click expands the line.
	 */
	boolean expanded;
	private MessageListResponseModel.MessageListResultData listData;
	/**
	 * True when the message is opened from the inbox. It chooses between sender and recipient
	 * details and sets the mailbox type sent on delete.
	 */
	private boolean isInbox;

	/*
		UI
	 */
	private LinearLayout attachmentContainer;
	private ImageView userImage;
	private TextView userNameText, messageText, subjectText;
	TextView toUserText;
	private TextView relativeTimeText;
	private TextView parentTimeText;
	private TextView parentMessageText;
	private View parentSeparator;
	ImageView importantIcon, expandIcon;

	/**
	 * Created along with the activity but registered only while the activity is resumed.
	 */
	BroadcastReceiver starReceiver = new ImportantStatusReceiver(this);

	/*
		Helpers
	 */
	private void registerStarReceiver() {
		// Star updates broadcast while the screen is paused are not received, because the receiver
		// is unregistered in onPause.
		IntentFilter intentFilter = new IntentFilter("message_mark_updated");
		LocalBroadcastManager.getInstance(this).registerReceiver(starReceiver, intentFilter);
	}

	private void openReply() {
		Intent replyIntent = new Intent(MessageDetailActivity.this, ComposeMessageActivity.class);

		// The batch id is forwarded only when it is non-empty; otherwise the extra is left out.
		String moduleType = messageData.getMessage().getBatch_id();
		if (!TextUtils.isEmpty(moduleType))
			replyIntent.putExtra("batch_id", moduleType);

		replyIntent.putExtra("flow_from", ComposeMessageActivity.COMPOSE_MESSAGE_FROM.MESSAGE_REPLY);
		replyIntent.putExtra("message_data", messageData);
		// The sender's id and name become the addressee of the reply.
		replyIntent.putExtra("user_id", messageData.getMessage().getFrom_id());
		replyIntent.putExtra("user_name", messageData.getMessage().getFrom_name());
		startActivity(replyIntent);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Only the star icon is handled here; every other view gets just the base class handling
		// above.
		if(view.getId() == R.id.imgImportant) {
			// Toggle message importance
			Intent markImportantIntent = new Intent(MessageDetailActivity.this, ManageImportantMessageService.class);
			// The star is not repainted here; ImportantStatusReceiver updates it when a
			// message_mark_updated broadcast arrives.
			markImportantIntent.putExtra("message_id", messageData.getMessage().getId());
			markImportantIntent.putExtra("is_inbox", isInbox);
			startService(markImportantIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		final Toolbar toolbar =  findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

		final float scale = getResources().getDisplayMetrics().density;
		((TextView)findViewById(R.id.txvHeader)).setText("");
		((TextView)findViewById(R.id.txvSubHeader)).setVisibility(View.GONE);

		preferences = PreferenceStore.getInstance(MessageDetailActivity.this);
		// Both extras are used below without null checks, so callers must supply message_data and
		// message_list_data.
		messageData = getIntent().getParcelableExtra("message_data");
		listData = getIntent().getParcelableExtra("message_list_data");
		// When the extra is missing, the message is treated as an inbox message.
		isInbox = getIntent().getBooleanExtra("is_inbox", true);

		attachmentContainer = findViewById(R.id.lnrAttachmentView);
		messageText = findViewById(R.id.txvMessage);
		subjectText = findViewById(R.id.txvSubject);

		/*
			Show expand toggle only when there is more than one recipient
		 */
		expandIcon = findViewById(R.id.imgExPandCollapse);
		// More than one entry in the group list counts as a conversation and gets the expand
		// toggle.
		boolean isConversation = messageData.getMessage() != null && messageData.getMessage().getGroup_list() != null &&
				messageData.getMessage().getGroup_list().size() > 1;
		if (isConversation) {
			expandIcon.setVisibility(View.VISIBLE);
			expandIcon.setOnClickListener(new ExpandToggleListener(this));
		} else
			expandIcon.setVisibility(View.GONE);

		parentTimeText = findViewById(R.id.txvParentMessageTime);
		parentMessageText = findViewById(R.id.txvParentMessage);
		parentSeparator = findViewById(R.id.separatorParentMessage);

		messageText.setText(messageData.getMessage().getMessage());
		subjectText.setText(messageData.getMessage().getSubject());

		userImage = findViewById(R.id.imgUser);
		userNameText = findViewById(R.id.txvUserName);
		toUserText = findViewById(R.id.txvToUser);
		relativeTimeText = findViewById(R.id.txvRelativeTime);

		/*
			Show message iS-Important icon
		 */
		boolean showIsImportantIcon = (getResources().getBoolean(R.bool.is_message_v2) &&
				!preferences.getString("app_type").equalsIgnoreCase("LMS") && !preferences.getString("app_type").equalsIgnoreCase("ULS"));

		// The star shows only when the is_message_v2 resource is true and the stored app_type is
		// neither LMS nor ULS. Its first state comes from the list item's is_doubt flag.
		if(showIsImportantIcon) {
			importantIcon = findViewById(R.id.imgImportant);
			importantIcon.setVisibility(View.VISIBLE);
			importantIcon.setImageResource(listData.is_doubt() ? R.drawable.ic_star_filled : R.drawable.ic_star_blank);
			importantIcon.setOnClickListener(MessageDetailActivity.this);
		}
		else {
			// The view is looked up in both branches, so importantIcon is set even when the star
			// is hidden and ImportantStatusReceiver has a view to update.
			importantIcon = findViewById(R.id.imgImportant);
			importantIcon.setVisibility(View.GONE);
			importantIcon.setOnClickListener(null);
		}

		// Inbox messages show the sender's picture, and sent messages show the recipient's.
		String profilePicUrl = isInbox ? listData.getFrom_user_pic() : listData.getTo_user_pic();
		if (!TextUtils.isEmpty(profilePicUrl)) {
			RequestCreator creator = Picasso.with(this).load(profilePicUrl);
			// The avatar is decoded at 60 dp, for example 120 px at density 2.0, then
			// center-cropped and clipped to a circle.
			int imgSize = (int) (60 * scale);
			creator.resize(imgSize, imgSize);
			creator.centerCrop();
			creator.transform(new CircleTransform());
			creator.into(userImage);
		}
		else
			userImage.setImageResource(R.drawable.default_user);

		// The relative time counts from the message's creation to now, once, when the screen is
		// built; it does not refresh while the screen stays open.
		long refTime = TimeUtils.parseToMillis(messageData.getMessage().getCreated());
		relativeTimeText.setText(TimeUtils.getRelativeTime(refTime, System.currentTimeMillis()));
		// Inbox shows the sender's name, and sent items show the logged-in user's stored
		// display_name.
		userNameText.setText( isInbox ? listData.getFrom_name() + "" : PreferenceStore.getInstance(this).getString("display_name"));
		// Sent items list every recipient from getToUserNames, and inbox items read "to me".
		toUserText.setText("to " + (isInbox ? "me" : getToUserNames()));

		addAttachmentViews(messageData.getMessage().getAttach());

		final ArrayList<MessageListResponseModel.MessageListResultData> parentMessages = messageData.getParentMessage();
		// Only the first parent message is shown. With none, the parent time, parent text and
		// separator are all hidden.
		if(parentMessages != null && parentMessages.size() > 0){
			String fromId = parentMessages.get(0).getFrom_id();
			String loginUserId = PreferenceStore.getInstance(this).getString("user_id");
			// The variable time holds the author label: "You" when the parent came from the
			// logged-in user, otherwise the parent's sender name, followed by " wrote".
			String time = loginUserId.equals(fromId) ? "You" : parentMessages.get(0).getFrom_name();
			time += " wrote";
			// The stored yyyy-MM-dd HH:mm:ss timestamp is reformatted to weekday, month, day, year
			// "at" hour:minute, giving a line of the form "On <date> You wrote".
			parentTimeText.setText("On "+ DateUtils2.convertDateFormat(parentMessages.get(0).getCreated(),
			        "yyyy-MM-dd HH:mm:ss","EEE, MMM dd, yyyy 'at' HH:mm")+" "+time);
			parentMessageText.setText(parentMessages.get(0).getMessage());
		}
		else {
			parentTimeText.setVisibility(View.GONE);
			parentMessageText.setVisibility(View.GONE);
			parentSeparator.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.message_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			finish();
			return true;
		}
		else if(id == R.id.action_reply) {
			openReply();
			return true;
		}
		else if(id == R.id.action_delete) {
			// 17 is the delete request code, and onResult checks for the same value.
			deleteMessage(17);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with registerStarReceiver in onResume, so the receiver is registered only while
		// the screen is in the foreground.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(starReceiver);
	}

	@Override
	public void onResult(Object result, boolean isOperationSuccess, int requestCode) {
		// The loading indicator is hidden first for every result. On failure, result carries the
		// error text.
		hideLoading();
		if (!isOperationSuccess) {
			showSnackbarMessage("" + (String) result);
			return;
		}

		if(requestCode == 17) {
			BaseResponseModel data = (BaseResponseModel) result;
			try {
				// Status 1 means the message was deleted and closes the screen; any other status
				// shows the server's message. An exception while reading the response falls back
				// to the generic API error.
				if(data.getStatus() == 1)
					finish();
				else
					showSnackbarMessage("" + data.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				showSnackbarMessage(getString(R.string.api_response_error));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerStarReceiver();
	}

	/**
	 * Prefixes each name with ", " and then deletes the first character, so A and B become " A, B"
	 * with a leading space. A null message or group list returns an empty string.
	 */
	public String getToUserNames() {
		StringBuilder commaSeparatedList = new StringBuilder();
		if (messageData.getMessage() != null && messageData.getMessage().getGroup_list() != null) {
			for (MessageListResponseModel.GroupUser user : messageData.getMessage().getGroup_list()) {
				commaSeparatedList.append(", ");
				commaSeparatedList.append(user.getDisplayName());
			}
			commaSeparatedList.deleteCharAt(0);
		}
		return commaSeparatedList.toString();
	}

	private void deleteMessage(int requestCode) {
		// Connectivity is checked before the loading indicator is shown, so an offline tap only
		// shows a message.
		if(!NetworkUtils.isNetworkConnected(MessageDetailActivity.this)) {
			showSnackbarMessage(getString(R.string.error_network_not_available));
			return;
		}

		HashMap<String, String> headerParam = new HashMap<>();
		String endpoint="";
		Class<? extends BaseResponseModel> responseClass = null;

		// Only code 17 is handled: it sends the message id and the mailbox type ("inbox" or
		// "sent") as headers to the messageDelete endpoint.
		switch(requestCode){
			case 17:
				headerParam.put("message_id", messageData.getMessage().getId());
				headerParam.put("type", isInbox ? "inbox" : "sent");
				responseClass = BaseResponseModel.class;
				showLoading();
				endpoint = "messageDelete";
				break;
		}

		// setHandler(this) routes the answer to onResult with the same request code.
		NetworkEngine.init(MessageDetailActivity.this)
				.setResponseClass(responseClass)
				.setEndpoint(endpoint)
				.setRequestCode(requestCode)
				.setHeaders(headerParam)
				.setHandler(this)
				.execute();
	}

	/*
		Adds a download row for each attachment to the container
	 */
	private void addAttachmentViews(ArrayList<String> attachments) {
		// Each attachment URL gets its own row, and the row's remove icon is reused as a download
		// button.
		for (String url : attachments) {
			View rowView = LayoutInflater.from(MessageDetailActivity.this).inflate(R.layout.item_attachment, null);
			ImageView downloadIcon = rowView.findViewById(R.id.imgRemove);
			TextView fileName = rowView.findViewById(R.id.txvFileName);
			TextView fileSize = rowView.findViewById(R.id.txvFileSize);

			downloadIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_download_green));
			downloadIcon.setOnClickListener(new AttachmentDownloadListener(this, url));
			fileSize.setVisibility(View.GONE);

			if (!StringUtils.isEmpty(url)) {
				// The file name is the text after the last slash, so a/b/report.pdf gives
				// report.pdf; with no slash, lastIndexOf returns -1 and the whole string is used.
				fileName.setText(url.substring(url.lastIndexOf('/') + 1, url.length()));
			}

			attachmentContainer.addView(rowView);
		}
	}
}
