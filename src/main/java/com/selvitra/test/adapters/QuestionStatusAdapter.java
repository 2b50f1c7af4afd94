/*
 * Draws one numbered cell per question in a test's navigation grid, colouring each cell by its
 * answer status and marking the current question and flagged ones. setQuestions swaps in the list
 * and redraws everything, while setCurrentIndex only stores the index, so the caller must trigger
 * a redraw after changing it. Each cell's root frame carries its position as a tag and shares one
 * click listener, letting the listener tell which question was tapped. In review mode cells show
 * attempted, wrong or not-attempted results; otherwise not-attempted cells before the current one
 * are shown as skipped.
 */
package com.selvitra.test.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.test.models.QuestionStatusModel;

import java.util.ArrayList;

public class QuestionStatusAdapter extends RecyclerView.Adapter<QuestionStatusAdapter.QuestionStatusViewHolder> {

    private final boolean reviewMode;
    private final Context context;
    private LayoutInflater inflater;
    private ArrayList<QuestionStatusModel> questions;
    private View.OnClickListener clickListener;
    /**
     * Starts at 0, so the first cell is highlighted as current until setCurrentIndex is called.
     */
    private int currentIndex;

    private int whiteColor;
    private int darkGrayColor;
    private int blackColor;

    public QuestionStatusAdapter(Context context, View.OnClickListener clickListener, boolean reviewMode){
        this.clickListener=clickListener;
        this.context=context;
        this.reviewMode = reviewMode;
        inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Colours are resolved once here, so binding does not look them up for every cell.
        loadColors();
    }

    private void loadColors() {
        whiteColor = ContextCompat.getColor(context, R.color.white);
        darkGrayColor = ContextCompat.getColor(context, R.color.dark_gray);
        blackColor = ContextCompat.getColor(context, R.color.black);
    }

    @Override
    public QuestionStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        itemView = this.inflater.inflate(R.layout.recycler_item_question_status, parent, false);
        return new QuestionStatusViewHolder(itemView);
    }

    public void setQuestions(ArrayList<QuestionStatusModel> questions) {
        this.questions=questions;
        notifyDataSetChanged();
    }

    public void setCurrentIndex(int index){
        currentIndex=index;
    }

    @Override
    public void onBindViewHolder(QuestionStatusViewHolder holder, int position){
        QuestionStatusModel questionStatusModel=this.questions.get(position);
        int color = blackColor;
        // One listener serves every cell, so the tag is how it reads back which position was
        // tapped.
        holder.rootFrame.setTag(position);
        holder.rootFrame.setOnClickListener(clickListener);

        // status is compared with equals directly, so it must not be null.
        String status = questionStatusModel.getStatus();

        if(currentIndex ==position){
            holder.rootFrame.setBackgroundResource(R.drawable.bg_test_current_index);
            holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            holder.statusText.setTypeface(Typeface.DEFAULT);
            holder.rootFrame.setBackgroundResource(R.color.transparent);
        }

        if(reviewMode){
            if(status.equals("Y")){
                holder.statusText.setBackgroundResource(R.drawable.bg_test_attempted);
                color = whiteColor;
            }else if(status.equals("Wrong")){
                holder.statusText.setBackgroundResource(R.drawable.bg_test_wrong_attempted);
                color = whiteColor;
            }else if(status.equals("Not attempted")){
                holder.statusText.setBackgroundResource(R.drawable.bg_test_skipped);
                color = whiteColor;
            }



        }else if(status.equals("Y")){

            holder.statusText.setBackgroundResource(R.drawable.bg_test_attempted);
            color = whiteColor;
        }else if(status.equals("Not attempted")) {
            // Example: with currentIndex 3, a not-attempted question at position 1 has been passed
            // over and shows as skipped in white text, while one at position 5 is still ahead and
            // keeps the unattempted background with black text.
            if(currentIndex>position) {
                holder.statusText.setBackgroundResource(R.drawable.bg_test_skipped);
                color = whiteColor;
            } else {
                holder.statusText.setBackgroundResource(R.drawable.bg_test_unattampeted);
            }
        }

        holder.statusText.setTextColor(color);
        // Positions are zero-based, so the cell at position 0 shows 1.
        holder.statusText.setText((position + 1) + "");

        // INVISIBLE rather than GONE keeps the icon's space, so cells stay the same size whether
        // flagged or not.
        if(questionStatusModel.isFlagged())
            holder.flagIcon.setVisibility(View.VISIBLE);
        else
            holder.flagIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    public int getItemCount(){
        // A null list counts as empty, so the adapter can be attached before setQuestions is
        // called.
        if(questions !=null && questions.size()>0)
            return questions.size();
        else
            return 0;
    }

    public static class QuestionStatusViewHolder extends RecyclerView.ViewHolder {

        public TextView statusText;
        public ImageView flagIcon;
        private FrameLayout rootFrame;

        public QuestionStatusViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.txvStatus);
            flagIcon = (ImageView) itemView.findViewById(R.id.imgFlag);

            rootFrame = (FrameLayout) itemView.findViewById(R.id.frameRoot);
        }
    }
}
