/*
 * Callback that reports which recruitment type the user picked.
 */
package app.recruitment.callback;

import com.selvitra.recruitment.enumerations.RECRUITMENT_TYPE;

public interface RecruitmentTypeListener {

    public void onTypeSelected(RECRUITMENT_TYPE role);
}
