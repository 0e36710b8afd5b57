/*
 * Shows one approval item: it reads the type, id, name and category from the launching intent,
 * records a recent visit, looks up the per-type configuration map, then fetches the item's details
 * with an XML POST on a background thread. The worker thread packs either the server status code
 * or a negative local error code into a Message. A main-thread Handler then dispatches it:
 * negative or zero codes show a toast or an error dialog and close the page, while positive codes
 * store the response and build the tabs. The tabs host a type-specific detail activity, any middle
 * tabs the factory adds, and an approver activity, each launched with the response as an extra.
 * approvedUpdateView reruns the same load sequence.
 */
package com.sollazo.imanage.approval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.SimpleAsyncQueryAdapter;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.rencetvisit.process.RecentVisitProcess;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.approval.ProjectMsgXmlRequest;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class ApprovalMainPageActivity extends BaseApprovalActivity implements View.OnClickListener
{
	
	private static final String TAG = ApprovalMainPageActivity.class.getName();
	
	
	public static final String APPROVAL_TYPE = "approvalType";
	
	public static final String ITEM_ID = "id";
	
	public static final String APPROVAL_NAME = "name";

	/**
	 * Negative codes are produced only by syncPageDate itself, never by the server; they must stay
	 * below ERROR_STATUS so the handler never treats them as success.
	 */
	public static final int HAVE_NOT_NETWORK = -1;
	
	public static final int CAN_NOT_CONNECTION_SERVER=-3;
	
	public static final int NETWORK_SLOW = -2;

	/**
	 * In the handler, any code above this value counts as success; exactly this value means the
	 * server answered with error messages to show.
	 */
	public static final int ERROR_STATUS = 0;
	
	/**
	 * Modes for disposeSyncDataMsg: SHOW_MSG only reports the error, while SHOW_MSG_FINISH also
	 * closes the activity.
	 */
	public static final int SHOW_MSG = 1;
	
	public static final int SHOW_MSG_FINISH = 2;
	
	
	public View _tabLayout;
	
	private String _type;
	
	private String _itemId;
	
	private String _approvalName;
	
	private String _category;
	
	public static final String CATEGORY = "category";
	
	private Intent _detailIntent;
	
	private Intent _approvalIntent;
	
	private ProgressDialog _progressDialog;
	
	private ApprovalMsgXmlResponse2 _response;
	
	public TabHost _tabHost;
		
	/**
	 * Starts false, so the first tab setup selects tab 0 and shows the footer; after any setup it
	 * is true, so a reload selects the later tab at maxIndex+1 instead.
	 */
	private boolean _isInitTab=false;
	
	private LinearLayout _footerLayout;
	
	/**
	 * Per-type configuration from ApprovalActivityFactory; this class reads its "moduleName",
	 * "searchUrl", "responseClass" and "activityClass" keys.
	 */
	private Map<String, Object> _msg;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_framework);
        getApplicationContext().addActivity(this);
        Intent intent = getIntent();
        _type =intent.getStringExtra(APPROVAL_TYPE);
        _itemId=intent.getStringExtra(ITEM_ID);
        _approvalName=intent.getStringExtra(APPROVAL_NAME);
        _category = intent.getStringExtra(CATEGORY);
        ViewUtil.setText4TextView((TextView)findViewById(R.id.title), _approvalName);
        String tmpTitleName = _approvalName;
        // For the Processed category (compared ignoring case), the title saved for the recent
        // visit gets a trailing space; the on-screen title set above is unchanged.
        if("Processed".equalsIgnoreCase(_category)){
        	tmpTitleName += " ";
        }
        
        // The visit is saved before the configuration check, so even an unknown type is recorded,
        // with an empty module name.
        saveRecentVisit(tmpTitleName,intent);
        
        _tabLayout = findViewById(R.id.relativeLayout3);
        _footerLayout = (LinearLayout)findViewById(R.id.footer_layout);
        // 获取配置文件，如果为null，则无相应配置文件
        _msg = ApprovalActivityFactory.getMappingActivity(_type);
		// Unknown type: show a toast and finish before any request is made; the return keeps the
		// progress dialog from being shown on a finishing activity.
		if(null == _msg){
			Toast.makeText(this, this.getResources().getString(R.string.recordDownloadingError), Toast.LENGTH_LONG).show();
			finish();
			return;
		}
        //同步数据
        showProgressDialog();
		// The dialog is shown first because the handler dismisses it on every outcome.
		syncPageDate(getSyncDataHandler());
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving the activity's window.
		dismissProgressDialog();
	}
	
	@Override
    public MainApplication getApplicationContext()
    {
        return (MainApplication) super.getApplicationContext();
    }
	
	 ///最近访问
	private void saveRecentVisit(String titleName, Intent intent) {
		String moduleName;
		// Looks the map up itself because onCreate calls this before _msg is assigned.
		Map<String, Object> msg = ApprovalActivityFactory.getMappingActivity(_type);
		if (msg == null) {
			moduleName = "";
		}
		else {
			// The map holds a string resource id; a missing value or 0 falls back to 0, which
			// means an empty module name.
			int moduleNameResId = StringUtil.toInt(msg.get("moduleName"), 0);
			moduleName = moduleNameResId == 0 ? "" : getString(moduleNameResId);

		}
		
		RecentVisit rv = new RecentVisit(titleName, _type, moduleName, intent, null);
		ImanageDbAsyncQueryHanlder _asyncQueryHanlder = new ImanageDbAsyncQueryHanlder(RecentVisitProcess.getInstance(),
				new SimpleAsyncQueryAdapter());
		_asyncQueryHanlder.startInsert(0, null, "addRecentVisit", rv);
	
	}
	
    /**
     * The request runs on a new thread to keep network I/O off the main thread; the finally block
     * ensures exactly one message reaches the handler, even on failure.
     */
    public void syncPageDate(final Handler handler)
	{
		new Thread()
		{
			public void run()
			{
				Message msg = new Message();
				try
				{
					if (hasNetWork())
					{
						ApprovalMsgXmlResponse2 response=syncDate();
						// The status code string becomes msg.what, for example "1" gives 1 and
						// counts as success, while "0" goes to the error dialog. A non-numeric
						// code throws NumberFormatException, which the generic catch reports as
						// CAN_NOT_CONNECTION_SERVER.
						msg.what=Integer.parseInt(response.getStatus().getStatusCode());
						msg.obj=response;
					}
					else
					{
						msg.what = HAVE_NOT_NETWORK;
					}
				}
				catch (NullPointerException e)
				{
					// A null body or null status surfaces here and is reported with the
					// connection-timeout message.
					msg.what = NETWORK_SLOW;
				}
				catch (Exception e)
				{
					msg.what = CAN_NOT_CONNECTION_SERVER;//无法连接服务器
				}
				finally
				{
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
    
    
    public Handler getSyncDataHandler()
	{
		// Handler() binds to the looper of the thread that creates it; when created from onCreate,
		// handleMessage runs on the UI thread.
		return new Handler()
		{
			public void handleMessage(Message msg)
			{
				dismissProgressDialog();
				// Always uses SHOW_MSG_FINISH, so every failure closes the page; positive codes
				// match no case there and pass through.
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				// Only positive codes reach displayData, and msg.obj is set only when a response
				// was received.
				if (msg.what > ERROR_STATUS)
				{
					_response=(ApprovalMsgXmlResponse2) msg.obj;
					displayData(_response);
				}
			}
		};
	}
    
    protected boolean hasNetWork()
	{
		return NetWorkUtil.isNetWorkConnected(getApplicationContext());
	}
    
    @SuppressWarnings("unchecked")
	public ApprovalMsgXmlResponse2 syncDate() throws Exception
    {
    	ApprovalMsgXmlRequest  request=null ;
    	
    	// Project items send the id as a job id in a ProjectMsgXmlRequest; every other type sends
    	// it as the id of an ApprovalMsgXmlRequest.
    	if("Proj".equalsIgnoreCase(_type)){
    		ProjectMsgXmlRequest projectMsgXmlRequest = new ProjectMsgXmlRequest();
    		projectMsgXmlRequest.setJobId(_itemId);
			request = projectMsgXmlRequest;	
		}else{
			request = new ApprovalMsgXmlRequest();
			request.setId(_itemId);
		}

		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(new MediaType("application", "xml"));
		HttpEntity<ApprovalMsgXmlRequest> requestEntity = new HttpEntity<ApprovalMsgXmlRequest>(request, headers);

		// A new template is built on every call, keeping the default converters (true) and adding
		// XML and string converters, with the application's request factory.
		RestTemplate restTemplate = new RestTemplate(true,MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());		
		// The endpoint is the API base plus the type's searchUrl, and the body is read into the
		// type's responseClass, an unchecked cast that must yield an ApprovalMsgXmlResponse2.
		String url = MainApplication.getInstance().getApiUrlBase() + (String)_msg.get("searchUrl");
		ResponseEntity<ApprovalMsgXmlResponse2> respEntity = restTemplate.exchange(
				url, HttpMethod.POST, requestEntity,
				(Class<ApprovalMsgXmlResponse2>)_msg.get("responseClass"));
		return respEntity.getBody();
    }
    
    /**
     * Maps msg.what to user feedback, and state decides whether the activity finishes; codes above
     * ERROR_STATUS match no case and are ignored.
     */
    protected void disposeSyncDataMsg(int state, Message msg)
	{
		switch (state)
		{
		case SHOW_MSG:
			switch (msg.what)
			{
			case HAVE_NOT_NETWORK:
				errorDispose(R.string.without_connection);
				break;
			case CAN_NOT_CONNECTION_SERVER:
				errorDispose(R.string.cannot_connection_server);
				break;
			case NETWORK_SLOW:
				errorDispose(R.string.connection_timeout);
				break;
			// This case expects msg.obj to hold the XmlResponse whose status carries the message
			// list.
			case ERROR_STATUS:
				dismissProgressDialog();
				XmlResponse response=(XmlResponse)msg.obj;
				showErrorMsg(response.getStatus().getMessageList());
				break;
			}
			break;

		case SHOW_MSG_FINISH:
			switch (msg.what)
			{
			case HAVE_NOT_NETWORK:
				errorDisposeAndFinish(R.string.without_connection);
				break;
			case CAN_NOT_CONNECTION_SERVER:
				errorDisposeAndFinish(R.string.cannot_connection_server);
				break;
			case NETWORK_SLOW:
				errorDisposeAndFinish(R.string.connection_timeout);
				break;
			case ERROR_STATUS:
				dismissProgressDialog();
				XmlResponse response=(XmlResponse)msg.obj;
				showErrorMsg(response.getStatus().getMessageList(), true);
				break;
			}
			break;

		}
	}
    
    /**
     * Order matters: setupIntent must run before setTagData because the tabs launch those intents,
     * and setBottomApprovalButton hides the footer that setTagData may show. refreshApprovalwidget
     * needs the _tabHost that setTagData assigns. The parameter shadows the field but holds the
     * same object, since the handler assigns the field first.
     */
    private void displayData(ApprovalMsgXmlResponse2 _response)
    {   
    	setApprovalData(_response);
    	setupIntent();
    	setTagData();
    	setBottomApprovalButton();
    	refreshApprovalwidget(_response.getApprovalPhaseList());
    }
    
    @Override
	public void onClick(View v)
	{
    	
	}
    
    /**
     * A null or empty list shows nothing and, even with isFinish true, leaves the activity open.
     * The dialog ignores outside touches, so its OK button is the only path to finishing.
     */
    protected void showErrorMsg(List<String> messages,final boolean isFinish)
	{
		if(null==messages || 1>messages.size())
		{
			return;
		}
		ErrorMsgBuilder errorMsgBuilder = new ErrorMsgBuilder(this, messages);
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
		builder.setCustomView(errorMsgBuilder.getView());
		builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				if (isFinish)
				{
					ApprovalMainPageActivity.this.finish();
				}
			}

		});
		CustomDialogNoTitle messageDialog = builder.create();
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.show();
	}
    
    private void errorDisposeAndFinish(int resourceId)
	{
		Toast.makeText(this, this.getResources().getString(resourceId), Toast.LENGTH_LONG).show();
		dismissProgressDialog();
		finish();
	}
    
    protected void showErrorMsg(List<String> messages)
	{
    	showErrorMsg(messages, false);
	}
	
	protected void errorDispose(int resourceId)
	{
		Toast.makeText(this, this.getResources().getString(resourceId), Toast.LENGTH_LONG).show();
		dismissProgressDialog();
	}
    
    private void setApprovalData(ApprovalMsgXmlResponse2 response)
    {
    	List<ApprovalPhase> _phases=response.getApprovalPhaseList();
		ApprovalInformation appInfo = response.getApprovalInformation();
		String promptTitle="";
		String promptComment="";
		if (appInfo!=null)
		{
			promptTitle=appInfo.getPromptTitle();
			promptComment=appInfo.getPromptComment();
		}
    	// The tab area is hidden only when there are no phases and both the prompt title and the
    	// prompt comment are empty; any one of them keeps it visible.
    	if((_phases==null||_phases.isEmpty())
    			&& StringUtil.isEmpty(promptTitle)
    			&&StringUtil.isEmpty(promptComment))
    	{
    		 _tabLayout.setVisibility(View.GONE); 
    	}
    }
    
    private void setupIntent()
    {
    	// The detail activity class comes from the type's configuration; both tabs receive the
    	// whole response under the "_response" key.
    	_detailIntent = new Intent(this, (Class)_msg.get("activityClass"));
		_detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		_detailIntent.putExtra("_response", _response);
    	
    	_approvalIntent = new Intent(this,ApproverActivity.class);
    	_approvalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	_approvalIntent.putExtra("_response", _response);
    }
    
	private void setTagData()
	{
		try
		{
			View tabRoot = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
			TextView tab_label = (TextView) tabRoot.findViewById(R.id.tab_label);
			tab_label.setText(R.string.base_info);
			tabRoot.findViewById(R.id.relativeLayout1).setBackgroundResource(R.drawable.tabmini_left);
			View tabRoot2 = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
			TextView tab_label2 = (TextView) tabRoot2.findViewById(R.id.tab_label);
			tab_label2.setText(R.string.approvalInfo);
			tabRoot2.findViewById(R.id.relativeLayout1).setBackgroundResource(R.drawable.tabmini_right);

			_tabHost = (TabHost) findViewById(R.id.TabHost);

			// Setting up with the LocalActivityManager is needed because the tab contents are
			// intents that launch activities. clearAllTabs drops tabs from an earlier load, so a
			// reload does not duplicate them.
			_tabHost.setup(getLocalActivityManager());
			_tabHost.clearAllTabs();

			_tabHost.addTab(_tabHost.newTabSpec(getString(R.string.base_info)).setIndicator(tabRoot)
					.setContent(_detailIntent));
			// The factory adds type-specific tabs between the two fixed ones and returns maxIndex;
			// on reload, tab maxIndex+1 is selected, so with maxIndex 1 that is the third tab.
			int maxIndex= ApprovalActivityFactory.setMidTabByType(this, _tabHost, _type);
			_tabHost.addTab(_tabHost.newTabSpec(getString(R.string.approvalInfo)).setIndicator(tabRoot2)
					.setContent(_approvalIntent));
			// 默认为第一个tab
			if (_isInitTab)
			{
				_tabHost.setCurrentTab(maxIndex+1);
			}
			else
			{
				_footerLayout.setVisibility(View.VISIBLE);
			    _tabHost.setCurrentTab(0);
			}
			_isInitTab = true;
			// 添加tab切换监听器
			_tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
			{
				@Override
				public void onTabChanged(String tabId)
				{
					// Tab tags are the localized strings, so the comparison uses the same resource
					// as the tag: the footer is hidden on the approval tab and shown on the
					// others.
					if (tabId.equals(getString(R.string.approvalInfo)))
					{
						_footerLayout.setVisibility(View.GONE);
					}
					else
					{
						_footerLayout.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		catch (Exception e)
		{
			// Any failure while building the tabs is only printed; the page keeps whatever tabs
			// were added before it.
			e.printStackTrace();
		}
	}
	
	private void setBottomApprovalButton()
	{
		// This runs after setTagData, so the footer ends up hidden after every load, even though
		// the first setup made it visible.
		_footerLayout.setVisibility(View.GONE);
	}
	
	
	/**
	 * Phases are pushed only when the approval tab is current and its activity is an
	 * ApproverActivity; otherwise nothing happens here.
	 */
	public void refreshApprovalwidget(List<ApprovalPhase> _phases)
	{
		if (_tabHost.getCurrentTabTag().equals(getString(R.string.approvalInfo)))
		{
			if (getLocalActivityManager().getCurrentActivity() instanceof ApproverActivity)
			{ 
				ApproverActivity approverSubmitActivity=(ApproverActivity) getLocalActivityManager()
				.getCurrentActivity();
				approverSubmitActivity.displayData(_phases);
			}
		}
	}
	
	public ApprovalMsgXmlResponse2 getResponse()
	{
		return _response;
	}
	
	public void onLeftButtonClick(View viewV)
	{
		finish();
	}
	
	
	
	public String getTitleName()
	{
		return _approvalName;
	}
	
	public String getItemId()
	{
		return _itemId;
	}
	
	/**
	 * After an approval result the page reloads just as onCreate does; since _isInitTab is now
	 * true, the rebuilt tabs open on tab maxIndex+1.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data)
	{
		showProgressDialog();
		syncPageDate(getSyncDataHandler());
	}

	@Override
	public boolean interceptErrorMsgOnClick(int action, int what, Object object)
	{
		return false;	
	}
	
	@Override
    public void showProgressDialog()
    {
        showProgressDialog(getResources().getString(R.string.loading));
    }

	@Override
    public void showProgressDialog(String message)
    {
		// The dialog is created once and reused; later calls only replace its message and show it
		// again.
		if (_progressDialog == null)
		{
            _progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
            _progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            _progressDialog.setIndeterminate(true);
        }
        
        _progressDialog.setMessage(message);
        _progressDialog.show();
    }

	@Override
    public void dismissProgressDialog()
    {
        // Does nothing when no dialog was ever shown.
        if (_progressDialog != null)
        {
        	_progressDialog.dismiss();
        }
    }

}
