/*
 * Click handler for one module row built by renderModules. It records the row's position as the
 * selected module first, because both follow-up paths read modules.get(selectedIndex). A module
 * whose content list is already cached opens directly; otherwise its contents are fetched.
 */
package app.course;

import android.view.View;

import com.selvitra.model.ModuleListResponseModel;

class ModuleClickListener implements View.OnClickListener {

    final ModuleListFragment owner;
    final int position;
    final ModuleListResponseModel.ModuleModel module;

    ModuleClickListener(ModuleListFragment owner, int position, ModuleListResponseModel.ModuleModel module) {
        this.owner = owner;
        this.position = position;
        this.module = module;
    }

    @Override
    public void onClick(View view) {
        owner.selectedIndex = position;
        if (module.getContentList() != null) {
            owner.openContentList();
        } else {
            owner.loadContents(module.getId());
        }
    }
}
