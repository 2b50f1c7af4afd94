/*
 * Filters and draws user suggestions for the recipient search on the compose screen. During
 * filtering, keepObject runs for each user and keeps those whose full name, email or username
 * contains the lowercased constraint, storing that constraint in query. getView then uses query to
 * color the first match in each visible field.
 */
package com.selvitra.message.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.StringUtils;

import com.selvitra.R;
import com.selvitra.model.SearchUserData;
import com.tokenautocomplete.FilteredArrayAdapter;

class UserSearchAdapter extends FilteredArrayAdapter<SearchUserData> {
    final int highlightColor;
    final ComposeMessageActivity activity;
    /**
     * The last lowercased constraint seen by keepObject, shared with getView, so highlighting
     * follows the most recent filter pass.
     */
    String query;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.message_search_item_view, parent, false);
        }

        SearchUserData user = getItem(position);

        TextView txvUserName = view.findViewById(R.id.txvUserName);
        TextView txvName = view.findViewById(R.id.txvName);
        TextView txvEmail = view.findViewById(R.id.txvEmail);

        // Fields without text are hidden, so a missing email or name leaves no blank line in the
        // row.
        txvUserName.setVisibility(!StringUtils.isEmpty(user.getUsername()) ? View.VISIBLE : View.GONE);
        txvName.setVisibility(!StringUtils.isEmpty(user.getFullName()) ? View.VISIBLE : View.GONE);
        txvEmail.setVisibility(StringUtils.isEmpty(user.getEmail()) ? View.GONE : View.VISIBLE);

        // With no query the plain values are shown; otherwise each field goes through
        // highlightMatch.
        if (StringUtils.isEmpty(query)) {
            txvUserName.setText(user.getUsername());
            txvName.setText(user.getFullName());
            txvEmail.setText(user.getEmail());
        } else {
            highlightMatch(txvUserName, user.getUsername());
            highlightMatch(txvName, user.getFullName());
            highlightMatch(txvEmail, user.getEmail());
        }

        return view;
    }

    private void highlightMatch(TextView textView, String matchText) {
        // Empty text is skipped here; getView has already hidden that field.
        if (!StringUtils.isEmpty(matchText)) {
            // The match is found in the lowercased text but colored in the original. For example,
            // query "an" in "Orange" is found at index 2, so characters 2 to 4 are colored.
            int matchPos = matchText.toLowerCase().indexOf(query);

            if (matchPos != -1) {
                SpannableString highlighted = new SpannableString(matchText);
                highlighted.setSpan(new ForegroundColorSpan(highlightColor), matchPos,
                        matchPos + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(highlighted);
            } else
                textView.setText(matchText);
        }
    }

    @Override
    protected boolean keepObject(SearchUserData person, String constraint) {
        // query is overwritten on every call. All three fields are lowercased without null checks,
        // so every user needs a full name, email and username.
        this.query = constraint.toLowerCase();

        return person.getFullName().toLowerCase().contains(query) ||
                person.getEmail().toLowerCase().contains(query) ||
                person.getUsername().toLowerCase().contains(query);
    }

    UserSearchAdapter(ComposeMessageActivity activity, Context context, int layoutResId,
                      SearchUserData[] users, int color) {
        super(context, layoutResId, users);
        this.activity = activity;
        this.highlightColor = color;
    }
}
