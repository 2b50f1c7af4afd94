package app.session;

import com.selvitra.model.CourseListResponseModel.CourseListResultdata;

import java.util.ArrayList;

/**
 * In-memory state of the signed-in session: the course (batch) the user works in, the course list
 * it was picked from and a few flags. Nothing is stored; logout clears it.
 */
public class SessionManager {

    private static SessionManager instance;

    private CourseListResultdata selectedCourse;
    // Stored with the selected course: true for ongoing courses and faculty lists.
    private boolean courseFlag;
    private ArrayList<CourseListResultdata> courses;
    private boolean courseSelected;
    private boolean learner = true;
    private boolean fromLanding;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public void setSelectedCourse(CourseListResultdata course, boolean flag) {
        selectedCourse = course;
        courseFlag = flag;
    }

    public void setCourse(CourseListResultdata course, boolean flag) {
        setSelectedCourse(course, flag);
    }

    public void setCurrentCourse(CourseListResultdata course, boolean flag) {
        setSelectedCourse(course, flag);
    }

    public CourseListResultdata getSelectedCourse() {
        return selectedCourse;
    }

    public CourseListResultdata getCourse() {
        return selectedCourse;
    }

    public CourseListResultdata getCurrentCourse() {
        return selectedCourse;
    }

    // The batch is the selected course.
    public CourseListResultdata getSelectedBatch() {
        return selectedCourse;
    }

    public CourseListResultdata getCurrentBatch() {
        return selectedCourse;
    }

    public CourseListResultdata getBatch() {
        return selectedCourse;
    }

    // Callers take the selected course's id as the batch id and its name as the content owner.
    public CourseListResultdata getUser() {
        return selectedCourse;
    }

    public void setCourseList(ArrayList<CourseListResultdata> list) {
        courses = list;
    }

    public void setCourses(ArrayList<CourseListResultdata> list) {
        setCourseList(list);
    }

    public void setOngoingCourses(ArrayList<CourseListResultdata> list) {
        setCourseList(list);
    }

    public ArrayList<CourseListResultdata> getCourses() {
        return courses;
    }

    public ArrayList<CourseListResultdata> getCourseList() {
        return courses;
    }

    public void setCourseSelected(boolean selected) {
        courseSelected = selected;
    }

    public void setCourseFlag(boolean selected) {
        setCourseSelected(selected);
    }

    public void setFlag(boolean selected) {
        setCourseSelected(selected);
    }

    public void setCourseEnabled(boolean selected) {
        setCourseSelected(selected);
    }

    public boolean isCourseSelected() {
        return courseSelected;
    }

    public boolean hasSelectedCourse() {
        return courseSelected;
    }

    public boolean isModuleSession() {
        return courseSelected;
    }

    public void setLearner(boolean learner) {
        this.learner = learner;
    }

    public boolean isLearner() {
        return learner;
    }

    public boolean isLmsUser() {
        return learner;
    }

    public void setFromLanding(boolean fromLanding) {
        this.fromLanding = fromLanding;
    }

    // Learners may mark a message to their faculty as a doubt.
    public boolean isDoubtEnabled() {
        return learner;
    }
}
