/*
 * Lists contacts for a fragment, with live search, highlighted matches, fast-scroll letters and
 * tap handlers for the row, call and message buttons. setContacts stores the full list and a copy
 * that is shown. filter rebuilds the shown list from the full one and notifies, and
 * onBindViewHolder reads the same stored query to bold the matched words. Every position that the
 * RecyclerView and the fast scroller ask for refers to filteredContacts, never to the full list.
 */
package app.contacts.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;

import com.base.widget.RecyclerViewFastScroller;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.contact.model.ContactListResponseModel;

import java.util.ArrayList;
import java.util.Locale;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> implements RecyclerViewFastScroller.SectionNameProvider {
    private final LayoutInflater inflater;
    final Activity activity;
    /**
     * Package-visible so ContactClickListener can check whether it is a ContactsFragment and call
     * it back.
     */
    final Fragment fragment;

    private ArrayList<ContactListResponseModel.ContactResultData> contacts;
    /**
     * Starts empty, so the list has no rows before setContacts.
     */
    private ArrayList<ContactListResponseModel.ContactResultData> filteredContacts;

    /**
     * Holds the trimmed query from the last filter call, which binds use for highlighting.
     */
    private String searchQuery = "";
    /**
     * Loaded once and reused for every row that has no picture or whose picture fails to load.
     */
    private Drawable placeholderDrawable;


    public ContactAdapter(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        placeholderDrawable = ContextCompat.getDrawable(activity, R.drawable.default_user);
        filteredContacts = new ArrayList<>();

    }

    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the upper-cased first letter of the first name at that
        // position, or nothing when the first name is empty; for example, "meera" gives "M".
        String s = filteredContacts == null || TextUtils.isEmpty(filteredContacts.get(position).getFirst_name()) ? "" : Character.toString(filteredContacts.get(position).getFirst_name().charAt(0)).toUpperCase();
        return s;
    }

    public void setContacts(ArrayList<ContactListResponseModel.ContactResultData> contacts) {
        if (contacts != null) {
            // A null list is ignored and the old lists stay. The clone gives the shown list its
            // own ArrayList, so filtering never alters the stored contacts. No change notification
            // is sent here, and searchQuery keeps its old value.
            this.contacts = contacts;
            this.filteredContacts = (ArrayList<ContactListResponseModel.ContactResultData>) this.contacts.clone();
        }
    }

    /**
     * Keeps the contacts whose name holds every word of the query, ignoring case; an empty query
     * keeps them all. The words are then highlighted in the names shown.
     */
    public void filter(String query) {
        searchQuery = query == null ? "" : query.trim();
        filteredContacts = new ArrayList<>();
        if (contacts != null) {
            for (ContactListResponseModel.ContactResultData contact : contacts) {
                String name = (contact.getFirst_name() + " " + contact.getLast_name()).toLowerCase(Locale.US);
                boolean matches = true;
                // For example, the query "  ra sh " trims to "ra sh" and splits into "ra" and
                // "sh", which are both found in "asha rao", so that contact matches. An empty
                // query splits into one empty word, which every name contains.
                for (String word : searchQuery.toLowerCase(Locale.US).split("\\s+")) {
                    matches = matches && name.contains(word);
                }
                if (matches) {
                    filteredContacts.add(contact);
                }
            }
        }
        // The whole list is redrawn, since any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout root;
        public ImageView userImage, callButton, messageButton;
        public TextView nameText, designationText, emailText, mobileText;

        public ContactViewHolder(View v) {
            super(v);
            root = (RelativeLayout) v.findViewById(R.id.rltRoot);
            userImage = (ImageView) v.findViewById(R.id.imgUser);
            callButton = (ImageView) v.findViewById(R.id.imgCall);
            messageButton = (ImageView) v.findViewById(R.id.imgMessage);
            nameText = (TextView) v.findViewById(R.id.txvContactName);
            designationText = (TextView) v.findViewById(R.id.txvDesignation);
            emailText = (TextView) v.findViewById(R.id.txvEmail);
            mobileText = (TextView) v.findViewById(R.id.txvMobileNumber);
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored inflater. Attach is false so
        // that RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_contact, parent, false);
        ContactViewHolder holder = new ContactViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactListResponseModel.ContactResultData contactResultData = filteredContacts.get(position);

        if (!TextUtils.isEmpty(contactResultData.getPic())) {
            RequestCreator requestCreator = Picasso.with(activity).load(contactResultData.getPic());
            requestCreator.transform(new CircleTransform());
            requestCreator.placeholder(placeholderDrawable);
            requestCreator.error(placeholderDrawable);
            requestCreator.into(holder.userImage);
        } else {
            // Cancelling stops a load started for the contact this recycled view showed before
            // from replacing the placeholder later.
            Picasso.with(activity).cancelRequest(holder.userImage);
            holder.userImage.setImageDrawable(placeholderDrawable);
        }

        if (!TextUtils.isEmpty(contactResultData.getDesignation()))
            holder.designationText.setText("" + contactResultData.getDesignation());
        else holder.designationText.setText("");

        // The message button appears only when there is an email, and the call button below
        // appears only when there is a mobile number.
        if (!TextUtils.isEmpty(contactResultData.getEmail())) {
            holder.emailText.setText("" + contactResultData.getEmail());
            holder.messageButton.setVisibility(View.VISIBLE);
        } else {
            holder.emailText.setText("");
            holder.messageButton.setVisibility(View.GONE);

        }

        if (!TextUtils.isEmpty(contactResultData.getMobile_no())) {
            holder.mobileText.setText("" + contactResultData.getMobile_no());
            holder.callButton.setVisibility(View.VISIBLE);

        } else {
            holder.mobileText.setText("");
            holder.callButton.setVisibility(View.GONE);

        }

        String nameStringInput = "";
        // The last name is added only after a first name; with no first name, the shown name is
        // empty.
        if (!TextUtils.isEmpty(contactResultData.getFirst_name())) {
            nameStringInput = contactResultData.getFirst_name();
            if (!TextUtils.isEmpty(contactResultData.getLast_name()))
                nameStringInput = contactResultData.getFirst_name() + " " + contactResultData.getLast_name();
        }

        if (!TextUtils.isEmpty(searchQuery)) {
            Spannable str = new SpannableString(nameStringInput);

            ColorStateList blueColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor("#286aab")});

            // Each word highlights only its first case-insensitive match. For example, name "Asha
            // Rao" with word "ra" gives start 5 and end 7, so "Ra" is bold blue; a word that is
            // not found gives -1 and is skipped.
            for (String word : searchQuery.split("\\s+")) {
                // A new span is made for each word, since one span object can mark only one range.
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
                int startIndex = nameStringInput.toLowerCase(Locale.US).indexOf(word.toLowerCase(Locale.US));
                int endIndex = (word).length() + startIndex;

                if (startIndex != -1) {
                    str.setSpan(highlightSpan, startIndex, endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            holder.nameText.setText(str);
        } else {
            holder.nameText.setText(nameStringInput);

        }

        // New listeners on each bind tie each button to the contact now shown in the recycled row.
        holder.root.setOnClickListener(new ContactClickListener(this, contactResultData));
        holder.callButton.setOnClickListener(new CallClickListener(this, contactResultData));
        holder.messageButton.setOnClickListener(new MessageClickListener(this, contactResultData));
    }

    @Override
    public int getItemCount() {
        return (filteredContacts == null) ? 0 : filteredContacts.size();
    }
}
