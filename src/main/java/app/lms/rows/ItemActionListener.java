/*
 * Click listener that passes the key and value captured at construction to
 * owner.activity.downloadFile whenever the view is tapped.
 */
package app.lms.rows;

import android.view.View;

class ItemActionListener implements View.OnClickListener
{
    final TeacherAssignmentAdapter2 owner;
    final String key;
    final String value;

    ItemActionListener(TeacherAssignmentAdapter2 owner, String key, String value)
    {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(View v)
    {
        owner.activity.downloadFile(key, value);
    }
}
