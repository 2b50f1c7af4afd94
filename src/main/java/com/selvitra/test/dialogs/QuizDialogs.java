/*
 * Builds three dialogs for a quiz screen: a submit confirmation showing the time taken and attempt
 * counts, a marks entry for one student, and a generic yes/no alert. The first two inflate custom
 * layouts and wire their two buttons to small listener classes that dismiss the dialog and report
 * to a ResultListener. The yes/no dialog forwards its positive button to a plain
 * View.OnClickListener.
 */
package com.selvitra.test.dialogs;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.BaseActivity;

import com.selvitra.R;
import com.selvitra.test.listeners.ResultListener;

public class QuizDialogs {

    public static void showSubmitConfirmDialog(final BaseActivity activity,
                                               final int selectedTestFilterIndex,
                                               final ResultListener resultListener,
                                               String time_taken, String total_attempted, String total_questions) {

        View view = activity.getLayoutInflater().inflate(R.layout.alert_dialog_layout_with_custom_btns, null);
        TextView timeTakn = (TextView) view.findViewById(R.id.time_taken);
        timeTakn.setText(time_taken);

        TextView totalAttempted = (TextView) view.findViewById(R.id.total_attempted);
        totalAttempted.setText(total_attempted);

        TextView totalQuestions = (TextView) view.findViewById(R.id.total_questions);
        totalQuestions.setText(total_questions);


        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        builder.setView(view);


        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The submit confirmation can be closed only through its two buttons; neither the back key
        // nor an outside tap cancels it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        // Continue dismisses the dialog and calls onItemRemoved with the filter index. Yes calls
        // onItemUpdated with the same index and a null model, then dismisses.
        view.findViewById(R.id.btn_countinue).setOnClickListener(
                new DismissThenSelectClickListener(alertDialog, resultListener, selectedTestFilterIndex));
        view.findViewById(R.id.btn_yes).setOnClickListener(
                new SelectThenDismissClickListener(resultListener, selectedTestFilterIndex, alertDialog));

    }

    public static void showAddMarksDialog(final BaseActivity activity,
                                          final String studentId,
                                          final ResultListener resultListener) {

        View view = activity.getLayoutInflater().inflate(R.layout.add_marks_dialog_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setView(view);

        final EditText marksInput = (EditText) view.findViewById(R.id.edtMarks);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Here continue reports the fixed position 1 through onItemRemoved, and yes closes the
        // dialog only when the marks pass validation. This dialog stays cancelable.
        view.findViewById(R.id.btn_countinue).setOnClickListener(
                new DismissThenSelectOneClickListener(alertDialog, resultListener));
        view.findViewById(R.id.btn_yes).setOnClickListener(
                new AddMarksClickListener(marksInput, activity, studentId, resultListener, alertDialog));
    }

    public static void showYesNoDialog(Context context, String title, String msg,
                                       View.OnClickListener onClickListener) {

        AlertDialog.Builder builder;
        // From Lollipop on, a Material light dialog theme without an action bar is used. Older
        // versions take the context's default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle(title);
        builder.setMessage(msg);

        // The positive button runs onClickListener with a null view. The negative button only
        // closes the dialog.
        builder.setPositiveButton(android.R.string.yes, new DialogClickForwarder(onClickListener));
        builder.setNegativeButton(android.R.string.no, new NoOpDialogClickListener());
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.show();
    }

}
