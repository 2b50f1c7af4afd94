/*
 * Runs a DeferredInitFragment's onInit once, then its onPostInit on later runs, after forcing the
 * keyboard hidden. It does nothing while the fragment has no BaseActivity.
 */
package app.ui;

class DeferredInitTask implements Runnable {
    final DeferredInitFragment fragment;

    DeferredInitTask(DeferredInitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getBaseActivity() == null) {
            return;
        }

        fragment.getBaseActivity().setSoftInputAlwaysHidden();

        if (!fragment.initialized) {
            fragment.onInit();
            fragment.initialized = true;
        } else {
            fragment.onPostInit();
        }
    }
}
