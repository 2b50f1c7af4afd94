/*
 * Renders a spinner of strings using the spinner_rows layout for both the closed view and the
 * drop-down rows. getView and getDropDownView both delegate to getSpinnerView. That method
 * inflates a new row on every call instead of reusing convertView, writes the string into it and
 * tags the text view with its position. The constructor's resourceId goes to ArrayAdapter and is
 * stored here, but it is not used for inflation.
 */
package app.helpdesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvitra.R;

import java.util.ArrayList;

public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    private ArrayList<String> items;
    int resourceId = 0;
    LayoutInflater inflater = null;


    public SpinnerArrayAdapter(Context context, int resourceId, ArrayList<String> items) {
        super(context, resourceId, items);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.resourceId = resourceId;
    }


    public View getSpinnerView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        try {

            // If the position is out of range or inflation fails, the exception is printed and
            // convertView is returned unchanged, which can be null.
            String rowData = items.get(position);

            row = inflater.inflate(R.layout.spinner_rows, parent, false);
            TextView txtText = (TextView) row.findViewById(R.id.text);

            txtText.setText(rowData);
            // Stores the position as an Integer tag, which can be read back later with getTag.
            txtText.setTag(position);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return row;
    }


    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getSpinnerView(position, convertView, parent);
    }

}
