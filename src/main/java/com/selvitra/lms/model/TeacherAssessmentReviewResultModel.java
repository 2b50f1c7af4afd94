/*
 * Holds the two lists returned for a teacher's review of an assessment, one of per-question
 * attempt data and one of per-student attempt data, each set and read as a whole list through
 * plain accessors.
 */
package com.selvitra.lms.model;

import com.selvitra.test.models.AttemptedQuestionListModel;
import com.selvitra.test.models.StudentAttemptInfo;

import java.util.ArrayList;

public class TeacherAssessmentReviewResultModel
{
     /**
      * Stays null until its setter is called; the getter returns the same list reference the
      * setter stored, not a copy.
      */
     private ArrayList<AttemptedQuestionListModel> question_attempt_info;
     private ArrayList<StudentAttemptInfo> student_attempt_info;

    public ArrayList<AttemptedQuestionListModel> getQuestion_attempt_info()
    { return question_attempt_info; }

    public ArrayList<StudentAttemptInfo> getStudent_attempt_info()
    { return student_attempt_info;
    }

    public void setQuestion_attempt_info(ArrayList<AttemptedQuestionListModel> question_attempt_info)
    { this.question_attempt_info = question_attempt_info;
    }

    public void setStudent_attempt_info(ArrayList<StudentAttemptInfo> student_attempt_info)
    { this.student_attempt_info = student_attempt_info;
    }
}
