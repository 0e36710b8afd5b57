/*
 * Form screen for recording a quick punch-in. It builds three form fields tagged -100001 (type),
 * -100002 (address) and -100003 (client), fills the address from a LocationMessage carried by the
 * launching intent or returned from the location screen, and fills type and client from the object
 * selection screen. Picking a type whose extra entries mark hasClient as true shows the client
 * field and makes it required. Saving validates the required tags, then on a worker thread
 * re-encodes the location photo as JPEG and posts everything as a multipart form; a positive
 * response opens the punch-in list and closes this screen.
 */
package com.sollazo.imanage.quickpunchin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.TouchImageView;
import com.sollazo.imanage.quickpunchin.model.LocationMessage;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.PhotoUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class QuickPunchInInfoEditActivity extends AbstractImanageActivity implements View.OnClickListener {
	
	/**
	 * Name of the Other entry on a type record that turns on the client field; compared ignoring
	 * case, with its value expected to be "true".
	 */
	public final static String HAS_CLIENT = "hasClient";
	
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the location and selection
	 * results apart by them.
	 */
	private final static int REQUEST_CODE_LOCATION = 2;
	
	private static final int REQUESTCODE_ONLINEACTIVITY = 1;
	
	/**
	 * Request code handed to NetWorkUtil and echoed back as requestCode in onHandlerMessage.
	 */
	private final static int METHOD_REQUEST_DATA = 1;
	
	private final static String URL = "m/mPunchIn.do?method=doSyncAdd";

    private ViewGroup _itemBackgroundView;
    
    private FormFieldLayout _typeTV;
    
    private FormFieldLayout _clientTV;
    
    private EditText _contextTV;
    
	/**
	 * Tags of the fields to validate, rebuilt by setIdList before every check.
	 */
	private Vector<String> _idList;
	
	private FormFieldLayout _addressTV;
	
	private TouchImageView _addressIV;
	
	/**
	 * Set only by processByLocationRecult; onSave reads its image path.
	 */
	private LocationMessage _locationMsg;
	
	private ObjectRecord _typeResult;
	
	private ObjectRecord _clientResult;
	
	/**
	 * True while the chosen type requires a client; it controls the client field's visibility, its
	 * validation and whether linkCompanyId is sent.
	 */
	private boolean _hasClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_punchin_info);
		
		((TextView)this.findViewById(R.id.title)).setText(getString(R.string.quick_punchin));
		
		_itemBackgroundView = (ViewGroup) findViewById(R.id.linearLayout1); 
        initEditText();
        initRightButton();
		
		List<LayOut> layoutList = createLayout();
        // The fields are created here from createLayout, so the findViewWithTag lookups below only
        // work after this call and with the same tag strings.
        ViewUtil.getContentpage4Edit(null,_itemBackgroundView, layoutList,null, this, null,null,this,true); 
		
		_typeTV = (FormFieldLayout)_itemBackgroundView.findViewWithTag("-100001");
		
		_addressTV = (FormFieldLayout)_itemBackgroundView.findViewWithTag("-100002");
		
		_clientTV = (FormFieldLayout)_itemBackgroundView.findViewWithTag("-100003");
		// The client field starts hidden and only becomes visible once a type with hasClient is
		// chosen.
		_clientTV.setVisibility(View.GONE);
		
		Intent fromIntent = getIntent();
		// The launching intent may already carry a LocationMessage under "value"; it goes through
		// the same handler as a result from the location screen.
		processByLocationRecult(fromIntent);
        
    }
    
	private void initEditText(){
    	_contextTV = (EditText)findViewById(R.id.textinfo1);
    	_contextTV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// 编辑框内滑动时不让父容器拦截触摸事件
				view.getParent().requestDisallowInterceptTouchEvent(true);
				// On ACTION_UP the parent may intercept again once the finger lifts, and
				// returning false lets the EditText still handle the event itself.
				if (event.getAction() == MotionEvent.ACTION_UP)
					view.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
    }
    
	/**
	 * Turns the title bar's add button into a visible save button with a transparent background.
	 */
	private void initRightButton(){
        Button addButton = (Button) findViewById(R.id.addButton);
        addButton.setVisibility(View.VISIBLE);
        addButton.setText(R.string.save);
        addButton.setBackgroundResource(R.drawable.lucency_bg);
	}
	
	/**
	 * Sizes the photo view to the full window width and half that height, for example 1080 by 540
	 * px, and shows the bitmap decoded from the location image path.
	 */
	private void initImageView() {
		_addressIV = (TouchImageView) findViewById(R.id.img1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DisplayUtil.getWindowWidth(this),DisplayUtil.getWindowWidth(this) / 2);
		param.addRule(RelativeLayout.BELOW,R.id.relativeLayout1);
		_addressIV.setLayoutParams(param);
		_addressIV.setVisibility(View.VISIBLE);
		_addressIV.setmActivity(this);
		_addressIV.setScaleMode(TouchImageView.ScaleModel.SCALE_BY_WIDTH);
		_addressIV.setMaxZoom(3f);
		_addressIV.setMinZoom(0.5f);
		Bitmap bm = BitmapFactory.decodeFile(_locationMsg.getImgDir());
		_addressIV.setImageBitmap(bm);
	}
    
    private List<LayOut> createLayout(){
    	List<LayOut> layoutList = new ArrayList<LayOut>();
    	_idList = new Vector<String>();
		// Type field: references punchinType objects and must be non-empty when validated.
		CommonLayOut layOut1 = ViewUtil.createSimpleLayout("-100001","REFREENCE","PunchinType",R.string.simple_layout_quick_punchin_info_edit_1,"1");
		layOut1.setRefObjName("punchinType");
		layOut1.setValidatePattern("notnull");
		layoutList.add(layOut1);
		
		CommonLayOut layOut2 = ViewUtil.createSimpleLayout("-100002","REFREENCE","PunchinAddress",R.string.simple_layout_quick_punchin_info_edit_2,"1");
		layOut2.setValidatePattern("notnull");
		layoutList.add(layOut2);
		
		// The client field is also marked notnull, but it is only checked when setIdList includes
		// its tag.
		CommonLayOut layOut3 = ViewUtil.createSimpleLayout("-100003","REFREENCE","BindClient",R.string.simple_layout_quick_punchin_info_edit_3,"1");
		layOut3.setRefObjName("Client");
		layOut3.setValidatePattern("notnull");
		layoutList.add(layOut3);
		
		return layoutList;
    }
    
    /**
     * Runs on the worker thread started by onRightButtonClick. The description and address are
     * URL-encoded as UTF-8, and if encoding throws both are left out while the request is still
     * sent. The type id is always added and the client id only when _hasClient is set. The image
     * is added as a file resource to form a multipart part, and the reply arrives in
     * onHandlerMessage under METHOD_REQUEST_DATA.
     */
    private void onSave(){
    	File imgFile = getLocationImgFile(_locationMsg.getImgDir());
    	FileSystemResource image = new FileSystemResource(imgFile);
    	
    	MultiValueMap<String,Object> parammm = new LinkedMultiValueMap<String, Object>();
    	try { 
    		parammm.add("punchInContext",URLEncoder.encode(_contextTV.getText().toString(), "utf-8"));
    		parammm.add("punchInAddress",URLEncoder.encode(_addressTV.getValue(), "utf-8"));  
		} catch (UnsupportedEncodingException e) {
			Log.d(TAG, "onSave --> URLEncoder encode error");
		}  
    	
    	parammm.add("punchInTypeId",_typeResult.getId());
    	if(_hasClient){
    		parammm.add("linkCompanyId",_clientResult.getId());
    	}  
    	parammm.add("punchInImg",image);
	    
	    NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), METHOD_REQUEST_DATA, URL, parammm, XmlResponse.class);  
    }
	
	
	/**
	 * 获取位置照片文件
	 * @param uri 照片路径
	 */
	private File getLocationImgFile(String uri){    	  
    	// The photo is loaded scaled to bounds of 800 by 480 px (800*3/5) and written at JPEG
    	// quality 100 into the capture file, which is returned in every case.
    	Bitmap bm = PhotoUtil.getimage(uri, 800,800*3/5);
	 	
		File locationImgFile = PhotoUtil.getCaptureFile(); 
		
		FileOutputStream fileOutputStream = null; 
                
		try {  
			fileOutputStream = new FileOutputStream(locationImgFile);   
			if (bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
				fileOutputStream.flush(); 
				fileOutputStream.close(); 
			}  
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return locationImgFile;
    }
	
	@Override
	public void onHandlerMessage(int requestCode, int what, Object obj) {
		// The progress dialog shown by onRightButtonClick is dismissed for every reply; only a
		// positive what counts as success and leaves the form, and otherwise the user stays on it.
		dismissProgressDialog();
		switch (requestCode) {
		case METHOD_REQUEST_DATA:
			if(what > 0){
				goToPunchInListActivity();
			}
			break;
		default:
			break;
		}
	}
	

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data) {
		// Both RESULT_OK and 200 are accepted as success codes from the child screens.
		if (resultcode == RESULT_OK || resultcode == 200){  
			switch (requestcode){
				case REQUESTCODE_ONLINEACTIVITY:{ 
					processBySelectObjActivity(data); 
					break;
				} 
				case REQUEST_CODE_LOCATION: {
					Log.w(TAG,"=====processByLocationRecult====");
					processByLocationRecult(data);
					break;
				}   
			}
		}
	}
	
	private void processBySelectObjActivity(Intent data){
		String requestTag = data.getStringExtra("requestTag");
		// The selection screen echoes back the tag it was given; "-100001" parses to -100001, and
		// an unparseable tag becomes 0 and is ignored.
		int tag = StringUtil.toInt(requestTag, 0);
		switch (tag) { 
		case -100001: // 打卡类别
			processByTypeResult(data);
			break;
		case -100003: // 客户
			processByClientResult(data);
			break;
		default:
			break;
		}
	} 
	
	private void processByLocationRecult(Intent data){
		Serializable obj = data.getSerializableExtra("value");
		// Anything other than a LocationMessage is ignored, so the previous location and address
		// stay in place.
		if(obj != null && obj instanceof LocationMessage){
			_locationMsg = (LocationMessage)obj;
			_addressTV.setValue(_locationMsg.getAddress());
		}
	}
	
	private void processByTypeResult(Intent data){
		Serializable obj = data.getSerializableExtra("result");
		if(obj != null && obj instanceof ObjectRecord){
			ObjectRecord objRecord = (ObjectRecord)obj;
			_typeResult = objRecord;
			_typeTV.setValue(objRecord.getName());
			// Visibility and the flag are reset before scanning the entries, so switching to a
			// type without hasClient hides the client field; a previously chosen client stays in
			// _clientResult but is not sent while _hasClient is false.
			_clientTV.setVisibility(View.GONE);
			_hasClient = false;
			List<Other> list = objRecord.getOthers();
			if(list != null && list.size() > 0){
				for(Other other : list){
					if(HAS_CLIENT.equalsIgnoreCase(other.getName()) && "true".equalsIgnoreCase(other.getValue())
							&& StringUtil.toBoolean(other.getIsShow(), true)){
						_clientTV.setVisibility(View.VISIBLE);
						_hasClient = true;
					}
				}
			}
		}
	}
	
	private void processByClientResult(Intent data){
		Serializable obj = data.getSerializableExtra("result");
		if(obj != null){
			ObjectRecord objRecord = (ObjectRecord)obj;
			_clientResult = objRecord;
			_clientTV.setValue(objRecord.getName());
			_clientTV.setVisibility(View.VISIBLE);
		}
	}
 
	@Override
	public void onClick(View view) {
		// The view's tag decides the action: the address field opens the location screen, and
		// every other tagged field, type or client, opens the object selector.
		int requestCode = StringUtil.toInt(view.getTag(),0);
		switch(requestCode){
			case -100002: // 去位置页面
				goToPunchInLocationAcitivity();
				break;
			default:
				goToSelectObjActivity(view);
				break;
		}
	}
	
	private void goToSelectObjActivity(View formFieldLayout) {
		// The current value and reference object name of the tapped field are passed so the
		// selector knows which object type to list and what is already chosen; a single selection
		// is requested.
		String requestTag = (String) formFieldLayout.getTag();
		String selectName = ((FormFieldLayout)_itemBackgroundView.findViewWithTag(requestTag)).getValue();
		String objectType = ((FormFieldLayout)_itemBackgroundView.findViewWithTag(requestTag)).getRefObjName();
		Intent intent = new Intent(this, SelectObjectOnLineInfoActivity.class); 
		intent.putExtra("requestTag", requestTag);
		intent.putExtra("selectName", selectName);
		intent.putExtra("objectType", objectType);
		intent.putExtra("singleSelection", true);
		intent.putExtra("showOther", false);
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);  

	}
	
	private void goToPunchInLocationAcitivity() {
		Intent intent = new Intent(this,QuickPunchInLocationActivity.class);
		intent.putExtra("IsOnResult", true); // 用于判断是否是作为数据返回,注意key值是区分大小写的
		startActivityForResult(intent, REQUEST_CODE_LOCATION);
	}
	
	private void goToPunchInListActivity(){
		Intent intent = new Intent(this,QuickPunchInListActivity.class);
		startActivity(intent);
		// finish removes the saved form from the back stack, so Back from the list does not return
		// to it.
		finish();
	}   
	
	
	public void onLeftButtonClick(View view) {
		this.finish();
	}
	
	public void onRightButtonClick(View view){
		// Taps are ignored while a request is in progress, which prevents a second submission.
		if(isProgressDialogShowing()) return;
		if(this.checkRequired()){ 
			showProgressDialog();
			// onSave does file and network I/O, so it runs off the main thread; the dialog stays
			// up until onHandlerMessage.
			new Thread(){
				public void run() {
                    onSave();
                };
			}.start();			
		}
	} 
	
	private boolean checkRequired(){
		setIdList();
		List<String> msgList = ViewUtil.validateFormValues(_idList, _itemBackgroundView, this); 
		if(msgList != null && !msgList.isEmpty()){
			showErrorMsg(msgList); 
			return false;
		}else{ 
			return true;
		} 
		
	}
	
	/**
	 * The client tag is added only when _hasClient is true, so a hidden client field never blocks
	 * saving.
	 */
	private void setIdList(){
		_idList.clear();
		_idList.add("-100001");
		_idList.add("-100002");
		if(_hasClient){
			_idList.add("-100003");
		}
	}
	


}
