/*
 * Token-entry text field for picking contacts. Each chosen SearchUserData appears as an inflated
 * TokenTextView chip showing the user's full name. defaultObject returns null for free typed text,
 * so no contact object is built from text that was not picked.
 */
package com.selvitra.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.selvitra.R;
import com.selvitra.model.SearchUserData;
import com.tokenautocomplete.TokenCompleteTextView;

public class ContactsCompletionView extends TokenCompleteTextView<SearchUserData> {
    /**
     * Keeps the connection last handed to the keyboard so the view can reach it later. It stays
     * null until the system first asks for one.
     */
    InputConnection inputConnection;
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection;
    }

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(SearchUserData object) {

        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only for layout params and the view is not attached (false). The
        // returned view is what the field shows as the token.
        TokenTextView view = (TokenTextView) l.inflate(R.layout.message_contact_token, (ViewGroup) getParent(), false);
        view.setText(object.getFullName());
        return view;
    }

    @Override
    protected SearchUserData defaultObject(String completionText) {
        return null;
    }
}
