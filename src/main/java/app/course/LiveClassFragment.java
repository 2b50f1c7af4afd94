/*
 * Lists the live classes of the selected batch and keeps their states current. onInit, and
 * onPostInit when no list is cached, requests the class list with code 8. That reply fills the
 * adapter and the totals and attendance text, then arms a one-minute timer. Each tick runs
 * RefreshStatusTask, which adjusts actions locally and asks the server for statuses with code 9
 * when a class has ended. The code 9 reply merges the new values into the cached list and re-arms
 * the timer. Row actions either join a class (code 16), open its detail screen, or choose a
 * reminder that schedules an alarm broadcast; selectedClass links each row action to the request
 * or alarm that follows.
 */
package app.course;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.callback.ResultCallback;
import app.session.SessionManager;
import app.ui.DeferredInitFragment;
import app.ui.adapter.LiveClassAdapter;
import app.util.NetworkUtils;
import app.util.TextSpanUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvitra.R;
import com.selvitra.broadcast.LiveClassScheduleReceiver;
import com.selvitra.model.CheckLiveClassStatusResModel;
import com.selvitra.model.ContentResultData;
import com.selvitra.model.JoinLiveClassResponseModel;
import com.selvitra.model.LiveClassResponseModel;
import com.selvitra.ui.activity.LiveClassDetailPageActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class LiveClassFragment extends DeferredInitFragment implements ResultCallback<LiveClassResponseModel.LiveClassResultData> {

    /**
     * Id of the batch chosen in the session, sent with every request. It stays null if no batch
     * was selected when the view was created.
     */
    private String batchId;
    private PreferenceStore persistence;
    private TextView noResultText;
    private TextView noInternetText;
    private ShimmerRecyclerView recyclerView;
    private TextView totalClassesText;
    private TextView attendancePercentText;
    /**
     * The class whose row last asked to join or to set an alarm. joinLiveClass and
     * showAlarmOptions set it; fetchData(16) and scheduleAlarm read it.
     */
    private LiveClassResponseModel.LiveClassResultData selectedClass;
    /**
     * Built on first use and then reused; AlarmOptionClickListener dismisses it after a choice.
     */
    BottomSheetDialog bottomSheet;
    LiveClassAdapter adapter;
    /**
     * The list from the latest code 8 reply. RefreshStatusTask changes these objects in place, and
     * code 9 replies merge updates into them.
     */
    ArrayList<LiveClassResponseModel.LiveClassResultData> liveClasses;
    /**
     * Created once by startRefreshTimer and reused, so every tick posts the same task on the same
     * main-thread handler.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    View.OnClickListener alarmOptionListener =new AlarmOptionClickListener(this);

    void fetchData(int type) {
        // When offline, the shimmer placeholder is removed and the no-internet text is shown; no
        // request is sent.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }
        // For any code other than 8, 16 or 9, the endpoint stays empty and the response class
        // stays null.
        String endPoint = "";
        Class liveClassResponseModelClass = null;
        HashMap<String, String> paramsMapp = new HashMap<>();
        switch (type) {
            case 8:
                endPoint = "getLiveClassIndexList";
                liveClassResponseModelClass = LiveClassResponseModel.class;
                paramsMapp.put("batch_id", batchId);
                break;
            case 16:
                endPoint = "joinLiveClass";
                liveClassResponseModelClass = JoinLiveClassResponseModel.class;
                paramsMapp.put("batch_id", batchId);
                // selectedClass must already be set, as joinLiveClass does before calling this.
                paramsMapp.put("content_id", selectedClass.getId());
                // Only the join and status requests show the blocking loader; the list request
                // relies on the shimmer placeholder instead.
                getBaseActivity().showLoading();
                break;
            case 9:
                endPoint = "changeLiveClassStatus";
                liveClassResponseModelClass = CheckLiveClassStatusResModel.class;
                paramsMapp.put("batch_id", batchId);
                getBaseActivity().showLoading();
                break;

        }
        NetworkEngine.init(getActivity())
                .setResponseClass(liveClassResponseModelClass)
                .setEndpoint(endPoint)
                .setRequestCode(type)
                .setHeaders(paramsMapp)
                .setHandler(this)
                .execute();
    }

    /**
     * Schedules LiveClassScheduleReceiver to fire with the selected class timeBefore minutes
     * before its start; for example, 10 gives start minus 600000 ms. Every call builds the
     * PendingIntent with request code 1 and FLAG_UPDATE_CURRENT, so each call reuses the same
     * PendingIntent. A new alarm therefore replaces any earlier one, and its extras now refer to
     * the latest class.
     */
    void scheduleAlarm(int timeBefore) {
        Intent intent = new Intent(getBaseActivity(), LiveClassScheduleReceiver.class);
        intent.putExtra("live_class_data", selectedClass);

        Calendar alarmTime = Calendar.getInstance();
        alarmTime.setTimeInMillis(selectedClass.getStartDateMillis() - timeBefore * 60 * 1000);
        AlarmManager alarmManager = (AlarmManager) getBaseActivity().getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseActivity(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
        showSnackbar("Alarm set successfully!");
    }

    @Override
    public void onInit() {
        fetchData(8);
    }

    @Override
    public void onPostInit() {
        // With a cached, non-empty list it only re-arms the refresh timer; otherwise it fetches
        // the list again.
        if(liveClasses != null && liveClasses.size() > 0)
            startRefreshTimer();
        else
            fetchData(8);
    }

    /**
     * Refetches the list 200 ms later on the calling thread's Looper through RefreshRunnable, so
     * the calling thread must have a Looper.
     */
    public void reloadLiveClasses() {
        new Handler(Looper.myLooper()).postDelayed(new RefreshRunnable(this), 200);
    }

    /**
     * Posts one status check 60 s ahead on the main thread. RefreshStatusTask or a successful code
     * 9 reply calls this again, so checks run as a chain of single posts rather than as a fixed
     * repeat.
     */
    final void startRefreshTimer() {
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (refreshRunnable == null) {
            refreshRunnable = new RefreshStatusTask(this);
        }
        handler.postDelayed(refreshRunnable, 60000);
    }

    /**
     * The sheet and its four option listeners are built only on the first call. selectedClass is
     * updated on every call, which happens before any option can be tapped.
     */
    public void showAlarmOptions(LiveClassResponseModel.LiveClassResultData data) {
        if (bottomSheet == null) {
            bottomSheet = new BottomSheetDialog(getBaseActivity());
            View sheetView = getBaseActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_alarm, null);
            bottomSheet.setContentView(sheetView);
            sheetView.findViewById(R.id.txvExactTime).setOnClickListener(alarmOptionListener);
            sheetView.findViewById(R.id.txvBefore5min).setOnClickListener(alarmOptionListener);
            sheetView.findViewById(R.id.txvBefore10min).setOnClickListener(alarmOptionListener);
            sheetView.findViewById(R.id.txvBefore15min).setOnClickListener(alarmOptionListener);
        }
        bottomSheet.show();
        selectedClass = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_class, null);
        persistence = PreferenceStore.getInstance(getBaseActivity());
        // batchId is set only when the session has a selected batch.
        if (SessionManager.getInstance().getSelectedBatch() != null)
            batchId = SessionManager.getInstance().getSelectedBatch().getId();
        noResultText = (TextView) view.findViewById(R.id.no_result_tv);
        noInternetText = (TextView) view.findViewById(R.id.nointernetTV);
        recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new LiveClassAdapter(this, this, activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The shimmer placeholder stays until a code 8 reply arrives or the offline check removes
        // it.
        recyclerView.showShimmerAdapter();

        totalClassesText = (TextView) view.findViewById(R.id.txvTotalClassess);
        attendancePercentText = (TextView) view.findViewById(R.id.txvAttendancePercent);
        attendancePercentText.setOnClickListener(new AttendanceClickListener(this));
        return view;
    }

    /**
     * Copies the row's fields into a ContentResultData for the detail screen, which is started for
     * a result with code 1023. start_date fills both the raw date and the formatted date.
     */
    @Override
    public void onSuccess(LiveClassResponseModel.LiveClassResultData data) {
        ContentResultData contentResultData = new ContentResultData();
        contentResultData.setId(data.getId());
        contentResultData.setIs_offline(data.getIs_offline());
        contentResultData.setTitle(data.getTitle());
        contentResultData.setBatch_id(data.getBatch_id());
        contentResultData.setPublished_by_value(data.getPublished_by_value());
        contentResultData.setStart_date(data.getStart_date());
        contentResultData.setStart_date_formatted(data.getStart_date());
        contentResultData.setAction(data.getAction());
        contentResultData.setCan_view(data.getCan_view());
        contentResultData.setCompletion_percentage(data.getCompletion_percentage());
        Intent myIntent = new Intent(getBaseActivity(), LiveClassDetailPageActivity.class);
        myIntent.putExtra("liveclass_data", contentResultData);
        myIntent.putExtra("batch_id", batchId);
        startActivityForResult(myIntent, 1023);
    }

    @Override
    public void onFailure(LiveClassResponseModel.LiveClassResultData data) {

    }

    /**
     * Remembers the class first, because the code 16 request reads its id from selectedClass.
     */
    public void joinLiveClass(LiveClassResponseModel.LiveClassResultData data) {
        selectedClass = data;
        fetchData(16);
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {
        getBaseActivity().hideLoading();
        // A failed call carries its message as the result object. It is shown and no per-request
        // handling runs, so a failed status check does not re-arm the refresh timer.
        if (!status) {
            getBaseActivity().showSnackbarMessage("" + (String) result);
        } else
            switch (requestCode) {
                case 8:
                    // The shimmer is hidden before parsing so that the error paths clear it as
                    // well.
                    recyclerView.hideShimmerAdapter();
                    try {
                        LiveClassResponseModel response = (LiveClassResponseModel) result;
                        if (response.getStatus() == 1) {
                            attendancePercentText.setVisibility(View.VISIBLE);
                            liveClasses = response.getResultData().getLive_class();
                            TextSpanUtils.setSpannedText(totalClassesText, getString(R.string.lable_total_classes) + ": ", (response.getResultData().getTotal_class_count()) + "", ContextCompat.getColor(activity, R.color.light_blue));
                            TextSpanUtils.setSpannedText(attendancePercentText, getString(R.string.lable_attendance) + ": ", response.getResultData().getOwn_attendacne_percentage() + "%", ContextCompat.getColor(activity, R.color.light_blue_attendance));

                            // Only a non-empty list starts the refresh timer; an empty list shows
                            // the no-result text instead.
                            if (liveClasses != null && liveClasses.size() > 0) {
                                noInternetText.setVisibility(View.GONE);
                                noResultText.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.setItems(liveClasses);
                                adapter.notifyDataSetChanged();
                                startRefreshTimer();
                            } else {
                                noResultText.setText("No Live Class");
                                noResultText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            attendancePercentText.setVisibility(View.GONE);
                            getBaseActivity().showSnackbarMessage(response.getMessage()+"");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;

                case 16:

                    JoinLiveClassResponseModel joinLiveClassResponseModel = (JoinLiveClassResponseModel) result;
                    try {
                        if (joinLiveClassResponseModel.getStatus() == 1) {
                            // Opens the join URL returned by the server in the host activity.
                            Uri webpage = Uri.parse(joinLiveClassResponseModel.getResultData().getURL());
                            getBaseActivity().openWebPage(webpage);
                        } else {
                            getBaseActivity().showSnackbarMessage(joinLiveClassResponseModel.getMessage() + "");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 9:
                    CheckLiveClassStatusResModel changeLiveClassStatus = (CheckLiveClassStatusResModel) result;
                    try {
                        if (changeLiveClassStatus.getStatus() == 1) {
                            ArrayList<LiveClassResponseModel.LiveClassBase> updatedList = changeLiveClassStatus.getResultData();
                            // For each cached class, the first update with the same id copies
                            // can_view and action onto it; classes missing from the reply keep
                            // their values. A null or empty update list skips the merge, but the
                            // adapter is still refreshed and the timer re-armed.
                            if (updatedList != null && updatedList.size() > 0) {
                                for (LiveClassResponseModel.LiveClassResultData classResultData : liveClasses) {
                                    for (LiveClassResponseModel.LiveClassBase newClass : updatedList) {
                                        if (classResultData.getId().equals(newClass.getId())) {
                                            classResultData.setCan_view(newClass.getCan_view());
                                            classResultData.setAction(newClass.getAction());
                                            break;
                                        }
                                    }
                                }
                            }

                            adapter.setItems(liveClasses);
                            adapter.notifyDataSetChanged();
                            startRefreshTimer();
                        } else {
                            getBaseActivity().showSnackbarMessage(changeLiveClassStatus.getMessage() + "");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }
    }

}
