/*
 * Connects the filter sheet's RecruitmentTypeListener to JobsFragment, so a chosen type scrolls
 * the job list back to the top and filters the adapter by that type.
 */
package app.recruitment.jobs;

import com.selvitra.recruitment.enumerations.RECRUITMENT_TYPE;

import app.recruitment.callback.RecruitmentTypeListener;

class FilterCallbackAdapter implements RecruitmentTypeListener {
    final JobsFragment fragment;

    FilterCallbackAdapter(JobsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTypeSelected(RECRUITMENT_TYPE recruitmentType) {
        fragment.applyFilter(recruitmentType);
    }
}
