package app.course;

/**
 * Delayed task posted by scheduleModuleReload; it re-requests the module list by calling loadData
 * with code 2.
 */
class ModuleListLoader implements Runnable {
    final ModuleContentFragment fragment;

    ModuleListLoader(ModuleContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData(2);
    }
}
