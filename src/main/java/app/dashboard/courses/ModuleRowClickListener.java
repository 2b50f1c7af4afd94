/*
 * Expands and collapses one module row of TeacherModuleFragment when its expand icon is tapped,
 * working through the fragment's shared selectedModule index and moduleRows list. A tap first
 * hides the content list of the selected row and resets its icon to plus. A second tap on that
 * same row stops after clearing the selection. Any other tap selects the tapped row, fills its
 * content rows from the module or through the fragment, and shows it with a minus icon and a light
 * blue name.
 */
package app.dashboard.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvitra.R;
import com.selvitra.model.ModuleListResponseModel;

class ModuleRowClickListener implements View.OnClickListener {

    /**
     * Captured per row by populateModules; position is the row's index in both the fragment's
     * module list and moduleRows.
     */
    final TeacherModuleFragment fragment;
    final TextView nameView;
    final int position;
    final ModuleListResponseModel.ModuleModel module;
    final LinearLayout contentLayout;
    final ImageView expandIcon;

    ModuleRowClickListener(TeacherModuleFragment fragment, TextView nameView, int position, ModuleListResponseModel.ModuleModel module, LinearLayout contentLayout, ImageView expandIcon) {
        this.fragment = fragment;
        this.nameView = nameView;
        this.position = position;
        this.module = module;
        this.contentLayout = contentLayout;
        this.expandIcon = expandIcon;
    }

    @Override
    public void onClick(View v) {
        // collapse the module that is currently expanded; tapping it again only collapses it
        if (fragment.selectedModule != -1) {
            View oldView = fragment.moduleRows.get(fragment.selectedModule);
            TextView oldText = nameView;
            oldText.setTextColor(ContextCompat.getColor(fragment.activity, R.color.black));
            ImageView oldExpandIcon = oldView.findViewById(R.id.imgShowContent);
            oldExpandIcon.setImageDrawable(ContextCompat.getDrawable(fragment.getBaseActivity(), R.drawable.plus));
            oldView.findViewById(R.id.lnrContentList).setVisibility(View.GONE);
            if (fragment.selectedModule == position) {
                fragment.selectedModule = -1;
                return;
            }
        }
        // The selection is set before content loads because the fragment's code 3 response stores
        // and renders its list at selectedModule, not at the position passed in.
        fragment.selectedModule = position;
        if (module.getContentList() != null) {
            fragment.populateContents(module.getTeacherContentList(), fragment.selectedModule);
        } else {
            fragment.loadModuleContents(module.getId(), position);
        }
        contentLayout.setVisibility(View.VISIBLE);
        expandIcon.setImageDrawable(ContextCompat.getDrawable(fragment.getBaseActivity(), R.drawable.minus_icon));
        nameView.setTextColor(ContextCompat.getColor(fragment.activity, R.color.light_blue));
    }
}
