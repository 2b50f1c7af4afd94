/*
 * Shows the offline library as a list of categories and opens the content list for a tapped
 * category. onCreateView binds the views and obtains the database that LoadLibrariesTask reads, so
 * a load must only start after it. onResume sets the action-bar title and starts a new load each
 * time the fragment resumes. The task's result comes back through showList, and the adapter
 * reports taps through onSuccess, which passes the category's name, content type and owner id to
 * LibraryContentListActivity.
 */
package offline.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;
import app.ui.BaseFragment;
import app.library.model.LibraryItem;
import app.library.adapter.LibraryDisplayAdapter;

import com.selvitra.R;
import com.selvitra.database.TEDatabase;
import com.selvitra.offline_library.ui.activity.LibraryContentListActivity;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;

public class OfflineLibraryFragment extends BaseFragment implements ResultCallback<LibraryItem> {
    private RecyclerView recyclerView;
    private TextView noResultText;
    /**
     * Package-private so LoadLibrariesTask, in the same package, can query it; it stays null until
     * onCreateView runs.
     */
    TEDatabase database;

    public OfflineLibraryFragment() {
        // Required empty public constructor
    }

    private void loadLibraries(){
        // A new task is created on every call because an AsyncTask instance can execute only once.
        LoadLibrariesTask loadLibrariesTask = new LoadLibrariesTask(this);
        loadLibrariesTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_offline_library));
        // Reloads on every resume, so the list reflects the database as it stands at that moment.
        loadLibraries();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_library, null);
        noResultText = view.findViewById(R.id.no_result_tv);
        recyclerView = view.findViewById(R.id.recyclerView);
        database = TEDatabase.getInstance(getBaseActivity());
        return view;
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        // The title is set only when the fragment becomes visible (flag false); hiding it leaves
        // the title alone.
        if(!flag) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_offline_library));
        }
    }

    void showList(ArrayList<LibraryItem> items) {
        // The task returns null when no content is stored; an empty but non-null list would
        // instead show an empty list.
        if(items == null) {
            noResultText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        noResultText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each load builds a new adapter and layout manager, replacing the previous ones.
        LibraryDisplayAdapter adapter = new LibraryDisplayAdapter(getBaseActivity(), this);
        adapter.setItems(items);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(LibraryItem item) {
        Intent intent = new Intent(getBaseActivity(), LibraryContentListActivity.class);
        intent.putExtra("library_display_name",item.getName());
        // The item's record is the last one LoadLibrariesTask folded into the category; for type 2
        // every record in a category shares the owner id, so the id matches the category.
        intent.putExtra("library_content_parent",item.getContent().getContentType());
        intent.putExtra("library_training_id",item.getContent().getOwnerId());
        getBaseActivity().startActivity(intent);

    }

    /**
     * Left empty, so failure callbacks from the adapter have no effect.
     */
    @Override
    public void onFailure(LibraryItem item) {

    }
}
