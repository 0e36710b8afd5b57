/*
 * Marks one contract as Official. It shows a single mandatory date field that defaults to today,
 * rejects a date after today, then sends a changeStatus request and closes with result 200 when it
 * succeeds. The order initView, initData, updateView is needed: initData hides _confirmButton,
 * which initView must find first, and updateView renders the _layoutList that initData fills.
 */
package com.sollazo.imanage.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.contract.ContractOfficialRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class ContractOfficialActivity extends AbstractImanageActivity {
	
	public static final String STRATEGYID = "StrategyId";
	
	private TextView _titleTV;
	private TextView _messageTV;
	private LinearLayout _contentLayout;
	private Button _confirmButton;
	
	/**
	 * This one id builds the date field, tags the rendered view so onConfirmButtonClick can find
	 * it, and goes into the read-only list passed to validation.
	 */
	private String[] _fieldIds = new String[]{"-100001"};
	
	private ContractOfficialRequest _request = new ContractOfficialRequest();
	
	// 项目UUID
	private String _strategyId;
	
	private List<LayOut> _layoutList = new ArrayList<LayOut>();
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_official);
        initView();
        initData();
        updateView();
    }
    
    /**
     * 初始化视图
     */
    private void initView(){
    	_titleTV = (TextView) findViewById(R.id.title);
    	_titleTV.setText(R.string.strategy_Deal);
    	_messageTV = (TextView) findViewById(R.id.message_tv);
    	_contentLayout = (LinearLayout) findViewById(R.id.content_layout);
    	_confirmButton = (Button) findViewById(R.id.confirm_btu);
    }
    
    /**
     * 初始化数据
     */
    private void initData(){
    	_strategyId = getIntent().getStringExtra(STRATEGYID);
    	
    	// Defaults to today in DateUtil.simpleFormat's format, which the later check parses as
    	// yyyy-MM-dd.
    	_request.setOfficialDate(DateUtil.simpleFormat(new Date()));
    	
    	CommonLayOut layout = null;
    	
		layout = ViewUtil.createSimpleLayout(_fieldIds[0], "DATE", "officialDate", R.string.simple_layout_contract_info_official_1, "1");
		layout.setIsMandatory("true");
		layout.setValidatePattern("notnull");
		_layoutList.add(layout);
		
		// Without a strategy id the confirm button is hidden, so nothing can be submitted.
		if(StringUtil.isEmpty(_strategyId)){
    		_confirmButton.setVisibility(View.GONE);
    	}
    }
    
    /**
     * 根据数据刷新视图
     */
    private void updateView(){
    	_messageTV.setText(getString(R.string.contract_official_message));
    	ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutList, _request, this, null, null, null, true);
    }
    
    /**
     * 提交正式状态
     * @param view
     */
    public void onConfirmButtonClick(View view){
    	
    	// 验证
		Vector<String> readonlyIds = new Vector<String>();		
		readonlyIds.add(_fieldIds[0]);
		List<String> errorMessages = ViewUtil.validateFormValues(readonlyIds, _contentLayout, this);
		if(errorMessages == null)
			errorMessages = new ArrayList<String>();
		
		FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(_fieldIds[0]);
		if(layout != null){
			Date date1 = DateUtil.getDateFromString(layout.getValue(), "yyyy-MM-dd");
			// Today is formatted and parsed again to drop the time of day, so choosing today
			// compares equal and passes, while tomorrow compares greater and adds an error. If
			// either date fails to parse (null), the check is skipped.
			Date date2 = DateUtil.getDateFromString(DateUtil.simpleFormat(new Date()), "yyyy-MM-dd");
			if(date1 != null && date2 != null
					&& date1.compareTo(date2) > 0){
				errorMessages.add(getString(R.string.signeddate_not_after_today));
			}
		}
		// All messages are shown together and no request is sent.
		if(errorMessages != null && !errorMessages.isEmpty()){
			showErrorMsg(errorMessages);
			return;
		}
		
		_request.setStrategyId(_strategyId);
		_request.setStatus("Official");
		// The value the user chose replaces the default set in initData.
		if(layout != null)
			_request.setOfficialDate(layout.getValue());
		
		// 执行网络请求
		showProgressDialog();
		// Request code 0 is used because this screen sends only one kind of request.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0, "m/mDeal.do?method=changeStatus&objType=Deal&businessType=Selling", _request, XmlResponse.class);
    }
    
    @Override
    public void onHandlerMessage(int requestCode, int resultCode, Object data) {
    	super.onHandlerMessage(requestCode, resultCode, data);
		dismissProgressDialog();
		// On failure the progress dialog is already gone and the screen stays open so the user can
		// try again.
		if(resultCode<=0){
			return;
		}
		// Result 200 tells the calling screen that the status changed.
		setResult(200);
		finish();
    }
    
    /**
     * 取消按钮
     * @param view
     */
    public void onLeftButtonClick(View view){
    	finish();
    }
}
