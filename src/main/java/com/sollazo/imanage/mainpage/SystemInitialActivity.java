/*
 * Prepares local data after login, before the main navigation screen opens. initData compares the
 * current user and module list with those saved by the last run. It deletes tables for modules
 * that were dropped or that belonged to another user, starts offline initialization for new
 * modules, and requests layout pages plus a code table. Each request reports back through
 * didReceiveResult, which counts successes to move the progress bar. When all requests are done,
 * initialFinish saves the user and modules and opens MainNavigationActivity.
 */
package com.sollazo.imanage.mainpage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.calls.DataInitRemoteCalls;
import com.sollazo.imanage.common.ModuleRelationHelper;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemInitialActivity extends AbstractImanageActivity implements ImanageResultReceiver.ImanageResultReceiverDelegate {

    protected static final String TAG = "SystemInitialActivity";
    
    private Intent _serviceIntent;
    /**
     * Counts only results with code 200. _needDownLoadNum stays zero until initDownLoadLayoutData
     * starts downloads.
     */
    private int _finishDownLoadNum = 0;
    private int _needDownLoadNum = 0;
    private ProgressBar _progressBar;
    private TextView _messageTV;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_initial);
        
        _messageTV = (TextView) findViewById(R.id.initialText);
        _messageTV.setText(R.string.system_initial_text);
        _progressBar = (ProgressBar) findViewById(R.id.initialProgress);
        _progressBar.setMax(100);
        
        initData();
    }
    
    private void initData() {
        Account account = MainApplication.getInstance().getAccount();
        List<String> offLineModules = new ArrayList<String>();
        List<String> cleanModules = new ArrayList<String>();
        String lastUser = getSharedPreferences("8thManage", Context.MODE_PRIVATE).getString
                ("lastLoginUser", "");
        String moduleNames = getSharedPreferences("8thManage", Context.MODE_PRIVATE).getString
                ("moduleNames", "");
        String[] oldModules = moduleNames.split(",");
        String[] modules = MainApplication.getInstance().getAccount().getModules();
        
        // User names are compared ignoring case. A different user makes every current module count
        // as new and every saved module count as stale.
        boolean sameUser = true;
        if (!lastUser.equalsIgnoreCase(account.getUserName())) {
            sameUser = false;
        }
        if (modules != null && modules.length != 0) {
            // Example: saved Client,External and current Client,PurchasePlan for the same user
            // give offLineModules [PurchasePlan] and cleanModules [External]. For a different user
            // they give [Client, PurchasePlan] and [Client, External, Group].
            for (String module : modules) {
                if (!StringUtil.isIn(module, oldModules) || !sameUser) {
                    offLineModules.add(module);
                }
            }
        }
        if (oldModules.length >0) {
            for (String oldModule : oldModules) {
                if (!StringUtil.isEmpty1(oldModule) && (!StringUtil.isIn(oldModule, modules ) || !sameUser)) {
                    cleanModules.add(oldModule);
                }
            }
        }
        // When the user changes, the Client, External and Group tables are always cleared, even if
        // those modules were not saved before.
        if (!sameUser) {
            if (!cleanModules.contains("Client")) {
                cleanModules.add("Client");
            }
            if (!cleanModules.contains("External")) {
                cleanModules.add("External");
            }
            if(!cleanModules.contains("Group")){
                cleanModules.add("Group");
            }
        }
        // Deletion runs synchronously before any service is started. Sync timestamps and offline
        // statuses are reset for all modules every time this screen runs.
        clearData(cleanModules);
        OffLineModuleService.cleanAllSyncLastUpdateTime();
        OffLineModuleService.cleanAllOffLineModuleStatus();
        initializeDownLoadOffLineData(offLineModules);
        initDownLoadLayoutData(offLineModules);
    }
    
    private void downLoadLayoutData(int pageId) {
        // Each request gets its own receiver that delegates to this activity, so every page
        // reports on its own. _serviceIntent only holds the intent built last.
        _serviceIntent = new Intent(this,ImanageIntentService.class);
        ImanageResultReceiver resultReceiver = new ImanageResultReceiver(new Handler());
        resultReceiver.setDelegate(this);
        _serviceIntent.putExtra("com.imanage.extra.STATUS_RECEIVER", resultReceiver);
        _serviceIntent.putExtra("ClassName", DataInitRemoteCalls.class.getName());
        _serviceIntent.putExtra("MethodName", "downLoadLayOut");
        _serviceIntent.putExtra("reqId",pageId);
        _serviceIntent.putExtra("ModuleName", getString(R.string.system_initial_layout));
        startService(_serviceIntent);
    }
    
    private void downLoadLayoutCodeTable() {
        _serviceIntent = new Intent(this,ImanageIntentService.class);
        ImanageResultReceiver resultReceiver = new ImanageResultReceiver(new Handler());
        resultReceiver.setDelegate(this);
        _serviceIntent.putExtra("com.imanage.extra.STATUS_RECEIVER", resultReceiver);
        _serviceIntent.putExtra("ClassName", DataInitRemoteCalls.class.getName());
        _serviceIntent.putExtra("MethodName", "downLoadCodeTable");
        _serviceIntent.putExtra("reqId",-100);
        _serviceIntent.putExtra("ModuleName", getString(R.string.system_initial_layout));
        startService(_serviceIntent);
    }
    
    private void clearData(List<String> cleanModules) {
        // An empty list skips all deletes. Otherwise the layout code table and recent visits are
        // always wiped, then the per-module tables, matched ignoring case. A module with no branch
        // below triggers only those two shared deletes.
        if (cleanModules == null || cleanModules.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getApplicationContext().getDbHelper().getWritableDatabase();
        db.execSQL("delete from layout_code_table");
        db.execSQL("delete from recent_visit");
        for (String module : cleanModules) {
            if (module.equalsIgnoreCase("Client")) {
                db.execSQL("delete from company where CompanyType = 'Client' or IsClient = '1'");
                db.execSQL("delete from company_extend_values");
                db.execSQL("delete from company_layout");
            }else if (module.equalsIgnoreCase("External")) {
                db.execSQL("delete from users");
                db.execSQL("delete from user_layout");
            }else if(module.equalsIgnoreCase("Group")){
                db.execSQL("delete from company where CompanyType = 'Internal'");
            }else if(module.equalsIgnoreCase("PurchasePlan")){
                db.execSQL("delete from quote_request");
                db.execSQL("delete from quote_item");
            }
        }
    }
    
    private void initializeDownLoadOffLineData(List<String> offLimeModules){
        if (offLimeModules == null || offLimeModules.isEmpty()) {
            return;
        }
        // A Client module also initializes Group and InternalUser. DeliverableModule runs only
        // when the account enables item offline. Other modules start nothing.
        for (String module : offLimeModules) {
            if(module.equalsIgnoreCase("Client")){
                initializeOffLineModuleByModuleName("Client");
                initializeOffLineModuleByModuleName("Group");
                initializeOffLineModuleByModuleName("InternalUser");
            }else if(module.equalsIgnoreCase("External")){
                initializeOffLineModuleByModuleName("External");
            }else if(module.equalsIgnoreCase("DeliverableModule")){
                if(MainApplication.getInstance().getAccount().isEnableItemOffline()){
                    //初始化离线Dev
                    initializeOffLineModuleByModuleName("DeliverableModule");
                }
            }
        }
    }


    
    private void initDownLoadLayoutData(List<String> offLineModules) {
        MainApplication.getInstance().getAccount().setLayoutPageIds("");
        // If there are no new modules, or none of them maps to page ids, the screen finishes at
        // once and the progress bar is not touched.
        if (offLineModules == null || offLineModules.isEmpty()) {
            initialFinish();
            return;
        }
        List<String> layoutPageIds = ModuleRelationHelper.getInstance().getPageIdListForModuleList(offLineModules);
        if(layoutPageIds.isEmpty()) {
            initialFinish();
            return;
        }
        downLoadLayoutCodeTable();
        // the code table download counts as one extra result
        _needDownLoadNum = layoutPageIds.size() + 1;
        for (String pageId : layoutPageIds) {
            // Spaces are removed before parsing. Any other non-digit text makes parseInt throw
            // NumberFormatException, which stops the loop.
            downLoadLayoutData(Integer.parseInt(pageId.replace(" ", "")));
        }
    }
    
    @Override
    public void didReceiveResult(int resultCode, Bundle resultData) {
        // If no downloads were counted as needed, any result sets the bar to 100 and finishes.
        if (_needDownLoadNum == 0) {
            _progressBar.setProgress(100);
            initialFinish();
            return;
        }
        // Progress uses integer division. For example, 3 pages need 4 results, and two successes
        // show 2*100/4 = 50.
        if (resultCode == 200) {
            _finishDownLoadNum ++;
            _progressBar.setProgress(_finishDownLoadNum * 100 / _needDownLoadNum);
            if (_finishDownLoadNum == _needDownLoadNum) {
                initialFinish();
            }
        } else if (resultCode == 400) {
            _messageTV.setText(R.string.system_initial_error);
        }
    }
    
    private void initialFinish(){
        // These saved values are what the next initData compares against. commit writes them
        // synchronously before the next screen starts.
        writeStatusInPreferences("lastLoginUser", MainApplication.getInstance().getAccount().getUserName());
        writeStatusInPreferences("moduleNames", MainApplication.getInstance().getAccount().getModuleNames());
        startActivity(new Intent(SystemInitialActivity.this, MainNavigationActivity.class));
        finish();
    }
    
    private void writeStatusInPreferences(String key, String value){
    	SharedPreferences sharedPreferences = getSharedPreferences("8thManage", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
    	editor.putString(key, value);
    	editor.commit();
    }
    
    @Override
    public void onBackPressed(){
        MainApplication.getInstance().clearCert();
        super.onBackPressed();
    }
    
    private void initializeOffLineModuleByModuleName(String moduleName) {
        Intent initOfflineServiceIntent = new Intent(this,OffLineModuleService.class);
        initOfflineServiceIntent.putExtra("moduleName", moduleName);
        initOfflineServiceIntent.putExtra("action", 1);
        startService(initOfflineServiceIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and the whole task moves to the background, so this key
        // press does not finish initialization.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
