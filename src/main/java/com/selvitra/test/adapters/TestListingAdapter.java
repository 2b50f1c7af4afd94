/*
 * Builds one card per test in a listing, showing module, dates, title, test type, description,
 * question count, duration and marks, plus a single action label chosen from the test's attempt
 * and review flags. One click listener is attached to each card when it is created, and each bind
 * stores the card's position as its tag so the listener can find the test. setTests replaces the
 * list and redraws everything; the list starts empty, so the adapter can be shown before any data
 * arrives.
 */
package com.selvitra.test.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils2;

import com.selvitra.R;
import com.selvitra.test.models.TestListingModel;

import java.util.ArrayList;
import java.util.List;

public class TestListingAdapter extends RecyclerView.Adapter<TestListingAdapter.TestListingViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<TestListingModel> tests = new ArrayList<TestListingModel>();
    private View.OnClickListener clickListener;

    public TestListingAdapter(Context context, View.OnClickListener clickListener){
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.context=context;
    }

    public void setTests(List<TestListingModel> tests) {
        this.tests = tests;
        notifyDataSetChanged();
    }

    @Override
    public TestListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = this.inflater.inflate(R.layout.recycler_item_assessment, parent, false);
        // Set once per created view rather than per bind, since the same listener serves every
        // card and the position comes from the tag.
        itemView.setOnClickListener(clickListener);
        return new TestListingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TestListingViewHolder holder, int position) {
        TestListingModel test = this.tests.get(position);

        holder.profileImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assessment_main));
        holder.moduleName.setText(test.getModule().getName());
        // Hidden on every bind, so the concluded label never shows in this listing.
        holder.concluded.setVisibility(View.GONE);
        holder.publishedOn.setText(test.getContent().getStart_date());
        // The end date text is parsed with the pattern MMM dd, yyyy (three-letter month, two-digit
        // day, four-digit year) into milliseconds; if the current time is still before it the card
        // reads End Date followed by the date, otherwise Ended on followed by the date.
        String dateLabel = System.currentTimeMillis() < DateUtils2.parseToMillis("MMM dd, yyyy", test.getContent().getEnd_date())?"End Date ":"Ended on ";
        holder.endDate.setText( dateLabel +test.getContent().getEnd_date());
        holder.title.setText(test.getContent().getTitle());
        holder.mode.setText(test.getTest().getTest_type());
        holder.contentDesc.setText(test.getContent().getDescription());
        holder.questionCount.setText(test.getTest().getTotal_questions());
        holder.duration.setText(test.getTest().getTotal_duration());
        // The total is joined with a suffix, so a total of 50 shows as 50 Marks.
        holder.marks.setText(test.getTest().getTotal_marks()+" Marks");
        holder.itemView.setTag(position);


        // Attempt permission wins over review: a test that allows both shows Attempt or
        // Re-Attempt, never Review. Example: attempt_allowed 1 with is_already_attempt 1 gives
        // Re-Attempt; attempt_allowed 0 with review_allowed 1 gives Review; both 0 give View.
        if(test.getTest().getAttempt_allowed() == 1){
            if(test.getTest().getIs_already_attempt() == 1) {
                holder.action.setText("Re-Attempt");
            }else {
                holder.action.setText("Attempt");
            }
        } else if(test.getTest().getReview_allowed() == 1){
            holder.action.setText("Review");
        } else if(test.getTest().getAttempt_allowed() == 0 && test.getTest().getReview_allowed() == 0){
            holder.action.setText("View");
        }


    }

    @Override
    public int getItemCount() {
        // A null list passed to setTests counts as empty instead of failing here.
        if(tests !=null && tests.size()>0)
            return tests.size();
        else
            return 0;
    }

    public static class TestListingViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage;
        public TextView mode;
        public TextView title;
        public TextView publishedOn;
        public TextView moduleName;
        public TextView action;
        public TextView contentDesc;
        public TextView duration;
        public TextView marks;
        public TextView endDate;
        public TextView questionCount;
        public TextView concluded;
        public TextView byUserName;
        public TestListingViewHolder(View v) {
            super(v);
            profileImage = (ImageView) v.findViewById(R.id.imgUserProfile);
            mode = (TextView) v.findViewById(R.id.txvMode);
            title = (TextView) v.findViewById(R.id.txvTitle);
            publishedOn = (TextView) v.findViewById(R.id.txvPublishedOn);
            moduleName = (TextView) v.findViewById(R.id.txvModuleName);
            action = (TextView) v.findViewById(R.id.txvAction);
            contentDesc = (TextView) v.findViewById(R.id.txvContentDesc);
            duration = (TextView) v.findViewById(R.id.txvDuration);
            marks = (TextView) v.findViewById(R.id.txvMarks);
            endDate = (TextView) v.findViewById(R.id.txvEndDate);
            questionCount = (TextView) v.findViewById(R.id.txvQuestions);
            concluded = (TextView) v.findViewById(R.id.txvConcluded);
            byUserName = (TextView) v.findViewById(R.id.txvByUserName);
        }
    }
}
