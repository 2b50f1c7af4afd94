/*
 * Feeds a spinner a fixed "All Batches" entry at position 0 followed by one row per course, so a
 * spinner position p above 0 maps to course index p minus one. For example, three courses give a
 * count of 4, and position 2 shows courses.get(1).
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

import java.util.ArrayList;

public class CourseSpinnerAdapter extends android.widget.BaseAdapter {
    private final Context context;
    private final ArrayList<CourseListResponseModel.CourseListResultdata> courses;


    public CourseSpinnerAdapter(Context context, ArrayList<CourseListResponseModel.CourseListResultdata> courses) {
        this.context = context;
        this.courses = courses;


    }

    @Override
    public int getCount() {
        // A null course list still leaves the single "All Batches" entry.
        return courses != null ? courses.size()+1 : 1;
    }

    @Override
    public Object getItem(int position) {
        if (position==0){
            return "All Batches";
        }
        return courses.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        // The spinner position itself is used as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseSpinnerViewHolder holder;
        if (convertView == null) {
            holder = new CourseSpinnerViewHolder();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.spinner_item_course, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.txvCourseName);
            // The holder is stored as the view's tag, so a recycled view skips the findViewById
            // lookups in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (CourseSpinnerViewHolder) convertView.getTag();
        }
        holder.nameView.setText(position==0?"All Batches":courses.get(position-1).getName()+"");
        return convertView;
    }

    public class CourseSpinnerViewHolder {
        TextView nameView;
    }
}
