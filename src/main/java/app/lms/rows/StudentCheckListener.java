/*
 * Click listener for one student's checkbox that sends an empty mark for that student, with the
 * captured row position, to owner.activity.submitMarks.
 */
package app.lms.rows;

import android.view.View;
import android.widget.CheckBox;

import com.selvitra.assignment.models.AddMarksModel;
import com.selvitra.assignment.models.StudentListModel;

class StudentCheckListener implements View.OnClickListener
{
    final TeacherAssignmentAdapter2 owner;
    final StudentListModel student;
    final int position;

    StudentCheckListener(TeacherAssignmentAdapter2 owner, StudentListModel student, int position)
    {
        this.owner = owner;
        this.student = student;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Acts only when the clicked view is a CheckBox that is now checked; unchecking does
        // nothing.
        if (v instanceof CheckBox && ((CheckBox) v).isChecked())
        {
            AddMarksModel addMarksModel = new AddMarksModel();
            // Marks are left as an empty string; only the student's user id is filled in.
            addMarksModel.setMarks("");
            addMarksModel.setStudentId(student.getUserId());
            owner.activity.submitMarks(addMarksModel, position);
        }
    }
}
