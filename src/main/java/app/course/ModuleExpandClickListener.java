/*
 * Handles a tap on a module header in an accordion where at most one module is open. The owner's
 * selectedModuleIndex holds the open row, with -1 for none. The open row is collapsed first; then
 * the tapped row is opened and its contents requested, unless it was the row already open.
 */
package app.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.selvitra.R;
import com.selvitra.model.ModuleListResponseModel;

class ModuleExpandClickListener implements View.OnClickListener {
    final ModuleContentFragment owner;
    final int position;
    final RelativeLayout header;
    final ModuleListResponseModel.ModuleModel model;
    final LinearLayout contentContainer;
    final ImageView arrowIcon;

    ModuleExpandClickListener(ModuleContentFragment owner, int position, RelativeLayout header, ModuleListResponseModel.ModuleModel model, LinearLayout contentContainer, ImageView arrowIcon) {
        this.owner = owner;
        this.position = position;
        this.header = header;
        this.model = model;
        this.contentContainer = contentContainer;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public void onClick(View view) {
        // The index is used as a child index of moduleContainer, so positions must match row order
        // there. Example: with row 0 open, tapping row 2 collapses row 0 and then opens row 2.
        if (owner.selectedModuleIndex != -1) {
            View v = owner.moduleContainer.getChildAt(owner.selectedModuleIndex);
            v.findViewById(R.id.lnrContent).setVisibility(View.GONE);
            v.findViewById(R.id.rltRoot).setBackgroundColor(ContextCompat.getColor(owner.getBaseActivity(), R.color.white));
            ((ImageView) v.findViewById(R.id.imgExpandMenu)).setImageResource(R.drawable.arrow_collapsed);
        }

        if (owner.selectedModuleIndex == position) {
            // If the same item is clicked again, then reset it
            owner.selectedModuleIndex = -1;
            return;
        }

        owner.selectedModuleIndex = position;
        owner.clickedModuleIndex = position;

        header.setBackgroundColor(ContextCompat.getColor(owner.getBaseActivity(), R.color.module_gray));

        // The content area is shown only when the model already holds a content list, but contents
        // are requested either way.
        if (model.getContentList() != null) {
            contentContainer.setVisibility(View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.arrow_expanded);
        } else {
            arrowIcon.setImageResource(R.drawable.arrow_expanded);
        }
        owner.loadContentsForModule(model.getId());
    }
}
