/*
 * Runs the timesheet screen as an ActivityGroup with two tabs backed by intents: a timesheet list
 * and a submit-for-approval view. Both tabs receive the category, period and submit ids taken from
 * the launching intent. onCreate reads those extras, records a recent-visit entry, finds the
 * header and footer views, builds the child intents in setupIntent, and only then adds the tabs.
 * The tab listener, the back key and the left button share the public edit and reject fields.
 * Editability decides whether the add button shows on the list tab, and leaving the screen clears
 * the reject state.
 */
package com.sollazo.imanage.timesheet;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.SimpleAsyncQueryAdapter;
import com.sollazo.imanage.R;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.rencetvisit.process.RecentVisitProcess;
import com.sollazo.imanage.util.LanguageUtil;

import java.util.Calendar;

public class TimeSheetMainPageActivity extends ActivityGroup {

    private static final String TAG = TimeSheetMainPageActivity.class.getName();

    public ViewGroup _approveFooter1;

    private TabHost tabHost;

    public ViewGroup _rejectBut;

    public ViewGroup _approveBut;

    private Intent _timesheetIntent;

    private Intent _approvalIntent;

    public ViewGroup _timesheetAddbtn;

    public View _datePickView;

    Calendar ca = Calendar.getInstance();
    public boolean _isEditAble;
    public boolean _isReject;
    public String _rejectSubmitter;

    private String _category;

    public String _dateStr;

    private Intent _intent;

    public String _userId;

    private String _submitId;

    private String _periodId;

    private String _timeSheetName;

    private String _defineId;

    View contentview;

    /**
     * Tab ids are the localized tab labels, so matching calls getString at runtime with the same
     * resources used in addTab. The add button shows on the list tab only when _isEditAble is
     * true, and it is always hidden on the approval tab. INVISIBLE keeps the button's space in the
     * layout.
     */
    TabHost.OnTabChangeListener _tabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
            if (tabId.equalsIgnoreCase(getString(R.string.timesheet_timesheetlist))) {
                Log.d(TAG, "####Left Tab####");
                _timesheetAddbtn.setVisibility(_isEditAble ? View.VISIBLE : View.INVISIBLE);
            }
            else if (tabId.equalsIgnoreCase(getString(R.string.timesheet_submitapproval))) {
                Log.d(TAG, "####Right Tab####");
                _timesheetAddbtn.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // LanguageUtil supplies the base context this activity runs with, so string and layout
        // lookups resolve through what it returns.
        super.attachBaseContext(LanguageUtil.get().attachBaseContext(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new configuration passes through LanguageUtil before the framework applies it.
        super.onConfigurationChanged(LanguageUtil.get().onConfigurationChanged(this, newConfig));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.timesheettablayout);

        _intent = getIntent();
        _category = _intent.getStringExtra("category");
        _submitId = getIntent().getStringExtra("submitId");
        _periodId = _intent.getStringExtra("periodId");
        _timeSheetName = _intent.getStringExtra("recordName");
        _defineId = _intent.getStringExtra("defineId");

        _approveFooter1 = (ViewGroup) findViewById(R.id.footer2);

        _rejectBut = (ViewGroup) _approveFooter1.findViewById(R.id.button2);
        _approveBut = (ViewGroup) _approveFooter1.findViewById(R.id.button3);

        // When the category is "Processed" in any case, the name gets a trailing space, so the
        // entry is stored under a different name than the plain one.
        if ("Processed".equalsIgnoreCase(_category)) {
            saveRecentVisit(_timeSheetName + " ", _intent);
        }
        else {
            saveRecentVisit(_timeSheetName, _intent);
        }

        // This lookup searches the whole layout, not just the footer as _approveBut does, so it
        // takes the first view with id button3 in the hierarchy.
        _timesheetAddbtn = (ViewGroup) findViewById(R.id.button3);

        // The first title view in the hierarchy is cleared. The title inside titleLayout then gets
        // the module name. If both lookups hit the same view, the name wins because it is set
        // second.
        TextView iconView = ((TextView) findViewById(R.id.title));
        iconView.setText("");
        TextView labletext = (TextView) findViewById(R.id.titleLayout).findViewById(R.id.title);
        labletext.setText(R.string.module_name_timsheet);

        _datePickView = findViewById(R.id.header);

        // This must run after the extras are read, because it copies them, and before the tabs are
        // added, because addTab takes the intents it builds.
        setupIntent();

        try {

            View tab1 = LayoutInflater.from(this).inflate(R.layout.tabmini_new, null);
            TextView tv1 = (TextView) tab1.findViewById(R.id.tab_label);
            tv1.setText(R.string.timesheet_timesheetlist);
            tab1.setBackgroundResource(R.drawable.tabmini_left_new);
            View tab2 = LayoutInflater.from(this).inflate(R.layout.tabmini_new, null);
            TextView tv2 = (TextView) tab2.findViewById(R.id.tab_label);
            tv2.setText(R.string.timesheet_submitapproval);
            tab2.setBackgroundResource(R.drawable.tabmini_right_new);

            tabHost = (TabHost) findViewById(R.id.TabHost01);
            // Passing the local activity manager lets the TabHost start the two child activities
            // as embedded tab content.
            tabHost.setup(getLocalActivityManager());
            tabHost.addTab(tabHost.newTabSpec(getString(R.string.timesheet_timesheetlist)).setIndicator(tab1)
                    .setContent(_timesheetIntent));
            tabHost.addTab(tabHost.newTabSpec(getString(R.string.timesheet_submitapproval)).setIndicator(tab2)
                    .setContent(_approvalIntent));
            tabHost.setCurrentTab(0);
            // The listener is registered after the first tab is selected, so it does not run for
            // that selection. The add button keeps its layout visibility until the first tab
            // switch.
            tabHost.setOnTabChangedListener(_tabChangeListener);
            // This is deferred with post so it runs after the tab indicators are attached. Each
            // indicator then sizes to its own label instead of sharing the width equally.
            tabHost.post(new Runnable() {

                @Override
                public void run() {
                    for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
                        tabHost.getTabWidget().getChildAt(i).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            });
        }
        catch (Exception e) {
            // Any failure while building the tabs is only printed, and the activity stays up with
            // whatever was set up before the failure.
            e.printStackTrace();
        }
    }

    private void setupIntent() {
        _timesheetIntent = new Intent(this, TimeSheetListActivity.class);
        // The approval intent below gets the same extras except defineId.
        _timesheetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        _timesheetIntent.putExtra("category", _category);
        _timesheetIntent.putExtra("periodId", _periodId);
        _timesheetIntent.putExtra("submitId", _submitId);
        _timesheetIntent.putExtra("defineId", _defineId);

        _approvalIntent = new Intent(this, TimeSheetApprovalActivity.class);
        _approvalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        _approvalIntent.putExtra("category", _category);
        _approvalIntent.putExtra("periodId", _periodId);
        _approvalIntent.putExtra("submitId", _submitId);
    }

    public void onLeftButtonClick(View view) {
        // The reject state is cleared before finishing, the same way the back key clears it.
        _rejectSubmitter = null;
        _isReject = false;
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event of the back key reset the state. The event is still
        // passed on, so normal back handling follows.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            _rejectSubmitter = null;
            _isReject = false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void saveRecentVisit(String processName, Intent intent) {
        // The whole launching intent is stored with the entry.
        RecentVisit recentVisit = new RecentVisit(processName, "TimeSheetModule", getString(R.string.module_name_timsheet), intent, null);
        RecentVisitProcess recentVisitProcess = RecentVisitProcess.getInstance();
        ImanageDbAsyncQueryHanlder asyncHandler = new ImanageDbAsyncQueryHanlder(recentVisitProcess, new SimpleAsyncQueryAdapter());
        // The insert goes through the async query handler under the operation name
        // "addRecentVisit". SimpleAsyncQueryAdapter receives the completion callback.
        asyncHandler.startInsert(0, null, "addRecentVisit", recentVisit);
    }

    public void setTitleCurrentCycle(String recordCount) {
        // recordCount is a String, so a null value is displayed as the text "null".
        TextView titleName = (TextView) findViewById(R.id.titleLayout).findViewById(R.id.recordCount);
        titleName.setText(String.valueOf(recordCount));
    }
}
