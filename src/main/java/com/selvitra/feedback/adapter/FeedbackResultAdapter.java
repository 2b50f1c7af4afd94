/*
 * Shows feedback items in a RecyclerView. setItems replaces the list and redraws every row.
 * onCreateViewHolder inflates recycler_item_feedback and caches its views in FeedbackViewHolder,
 * and onBindViewHolder fills a row from the item's content model. Each bind attaches a
 * FeedbackItemClickListener for that position, which reads the package-private items list and
 * callback directly and reports the tapped item to the ResultCallback given at construction.
 */
package com.selvitra.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;
import app.util.DateUtils2;

import com.selvitra.R;
import com.selvitra.feedback.models.FeedbackResultDataInnerModel;

import java.util.ArrayList;
import java.util.List;

public class FeedbackResultAdapter extends RecyclerView.Adapter<FeedbackResultAdapter.FeedbackViewHolder> {

    private LayoutInflater inflater;

    /**
     * Package-private so FeedbackItemClickListener can call it. It may be null, and taps are then
     * ignored.
     */
    ResultCallback onItemClickListener;

    /**
     * Starts empty, so the list shows no rows before setItems is called.
     */
    List<FeedbackResultDataInnerModel> items = new ArrayList<>();

    private Context context;

    public FeedbackResultAdapter(Context context, ResultCallback onItemClickListener) {
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }


    public void setItems(List<FeedbackResultDataInnerModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {

        FeedbackResultDataInnerModel model = items.get(position);


        // Every row gets the same feedback icon, and the user name view is always hidden.
        holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_feedback_main));
        holder.userName.setVisibility(View.GONE);
        holder.publishedOn.setText(model.getContent().getStart_date());
        String endDate = "Ended on ";
        // The end date text is parsed with the pattern "MMM dd, yyyy". While the current time is
        // before it, the label reads "End Date "; otherwise it reads "Ended on ".
        if (System.currentTimeMillis() < DateUtils2.parseToMillis("MMM dd, yyyy", model.getContent().getEnd_date())) {
            endDate = "End Date ";
        }
        holder.endDate.setText(endDate + model.getContent().getEnd_date());
        holder.title.setText(model.getContent().getTitle());
        holder.dateDay.setText(model.getContent().getCreated());
        holder.description.setText(model.getContent().getDescription());
        holder.duration.setText(model.getContent().getTotal_duration());
        // A canAttempt value of 1 shows "Attempt", and any other value shows "View".
        if(model.getContent().getCanAttempt()==1)
            holder.actionText.setText("Attempt");
        else
            holder.actionText.setText("View");

        // A new listener is made on every bind, so a recycled view always carries the position it
        // was last bound to.
        holder.itemView.setOnClickListener(new FeedbackItemClickListener(this, position));
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.recycler_item_feedback, parent, false);

        return new FeedbackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so a null passed to setItems shows no rows.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    public static class FeedbackViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView mode;
        public TextView title;
        public TextView publishedOn;
        public TextView moduleName;
        public TextView description;
        public TextView duration;
        public TextView endDate;
        public TextView questions;
        public TextView concluded;
        public TextView userName;
        public TextView actionText;
        public TextView dateDay;



        /**
         * Looks up each child view once per inflated row, so binds reuse these references instead
         * of searching the layout again.
         */
        public FeedbackViewHolder(View view) {
            super(view);


            thumbnail = view.findViewById(R.id.imgUserProfile);
            mode = view.findViewById(R.id.txvMode);
            title = view.findViewById(R.id.txvTitle);
            publishedOn = view.findViewById(R.id.txvPublishedOn);
            moduleName = view.findViewById(R.id.txvModuleName);
            actionText = view.findViewById(R.id.txvAction);
            description = view.findViewById(R.id.txvContentDesc);
            duration = view.findViewById(R.id.txvDuration);
            dateDay = view.findViewById(R.id.txvDateDay);
            endDate = view.findViewById(R.id.txvEndDate);
            questions = view.findViewById(R.id.txvQuestions);
            concluded = view.findViewById(R.id.txvConcluded);
            userName = view.findViewById(R.id.txvByUserName);
        }

    }

}
