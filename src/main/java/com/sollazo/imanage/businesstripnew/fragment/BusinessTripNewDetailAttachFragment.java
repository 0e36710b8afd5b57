/*
 * Shows the attachments of one business trip detail inside its host detail activity, which
 * supplies the ids, the edit flag, the progress dialog and the save button. Each time the view is
 * created or the fragment is shown again, it posts an XML request for the detail's files. The
 * reply comes back through onHandlerMessage, which stores the record and calls updateViewData to
 * rebuild the list. Uploading through FileUploadActivity and deleting through AttachmentUtil's
 * callback both end by requesting the list again, so the list is reloaded after either change.
 * Every request shows the progress dialog, and every handled reply dismisses it.
 */
package com.sollazo.imanage.businesstripnew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.businesstripdetail.BusinessTripNewDetailInfoActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewDetailAttachRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailAttachItem;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailAttachResponse;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class BusinessTripNewDetailAttachFragment extends BaseFragment {

	private static final int REFLASH_INFO = 1;
	private static final int METHOD_DELETE_ATTACHMENT = 2;
	private BusinessTripNewDetailInfoActivity _context;
	
	private View _rootView;
	private String _detailId;
	@SuppressWarnings("unused")
	private ViewGroup _saveBut;
	
    private String _agendaId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a BusinessTripNewDetailInfoActivity, or this cast fails. The ids are
		// copied only once here, so a later change to the activity's detailId reaches only the
		// reload in onHiddenChanged.
		_context = (BusinessTripNewDetailInfoActivity) getActivity();
		_detailId  = _context.detailId;
		_agendaId = _context.agendaId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated view is kept across onCreateView calls; a reused view is first detached
		// from its old parent, because Android throws when adding a view that already has one.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_businesstripdetail_info_attachment,container, false);
			initView(_rootView);
		} 
		else 
		{
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		
		// Data is fetched on every view creation, including when the cached view is reused.
		requestInfoData(_detailId);
		
		return _rootView;
	}

	private BusinessTripNewDetailAttachItem _responseRecord;
	private ScrollView scrollView ;//整个滑动层
	private ViewGroup norecord;//无此记录
	private LinearLayout attachmentLayoutView;//附件布局
	private ImageView _addAttachmentBtn;//添加附件的按钮
	private ImageView _spreadAttachmentBtn;//展开附件的按钮
	private BusinessTripNewDetailAttachRequest _request;
	
	
	private void initView(View view) 
	{
	
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		norecord  = (ViewGroup) view.findViewById(R.id.norecord);
		_addAttachmentBtn = (ImageView)view.findViewById(R.id.expense_attachment_btn_add);
		_spreadAttachmentBtn = (ImageView)view.findViewById(R.id.expense_attachment_btn_spread);
		attachmentLayoutView = (LinearLayout)view.findViewById(R.id.expense_attachment_layout_list);
		scrollView.setVisibility(View.VISIBLE);//显示表单区
		norecord.setVisibility(View.GONE);//无记录
		
		//隐藏按钮
		_addAttachmentBtn.setVisibility(View.GONE);
		// Both buttons stay hidden until a record arrives; updateViewData then decides whether the
		// add button appears.
		_spreadAttachmentBtn.setVisibility(View.GONE);
		
		
	}
	
	/**
	 * 请求数据
	 * @param Id
	 */
	private void requestInfoData(String Id)
	{
		// Each call replaces the previous request object; the upload listener reads its detail id
		// and falls back to the activity's id when no request has been built yet.
		_request =  new BusinessTripNewDetailAttachRequest();
		_request.setDetailId(Id);
		//议程ID
		_request.setAgendaId(_agendaId);
		//设置公共参数
		NetWorkUtil.setCommonArgument4Request(_request);
		//设置请求
		requestByXML(REFLASH_INFO, "m/mAgenda.do?method=doShowAgendaDetailFileToApp", _request,BusinessTripNewDetailAttachResponse.class) ;
	}
	
	/**
	 * @param hidden 判断 当前fragment是否是显示状态 true  为隐藏 false 为显示
	 * 
	 * */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden)
		{
			// Uses the activity's current detailId rather than the one cached in onCreate, so
			// showing the tab again picks up a changed detail.
			requestInfoData(_context.detailId);
		}
	}

	private void requestByXML(int what,String url,XmlRequest request,Class<? extends XmlResponse> entityClz)
	{
		// The dialog shown here is dismissed at the top of onHandlerMessage, whatever the outcome.
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, what, url, request, entityClz);
	}
	
	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) 
	{
		
		super.onHandlerMessage(requestTag, status, obj);
		
		_context.dismissProgressDialog();
		
		// A status above zero is handled as a usable reply; otherwise the host's save button is
		// hidden and the view is left as it was.
		if (status > 0) 
		{
			switch (requestTag) 
			{
			case REFLASH_INFO:
				if (obj != null) 
				{
					_responseRecord =((BusinessTripNewDetailAttachResponse) obj).getRecord();
					if (_responseRecord != null) 
					{
						// The host's attachment menu follows the record's editAllowed flag,
						// converted with false as the default.
						_context.setAttachMenu(StringUtil.toBoolean(_responseRecord.getEditAllowed(),false));
					}
				} 
				else 
				{
					// A null reply clears the record, so updateViewData shows the no-record panel.
					_responseRecord =null;
				}
				updateViewData();
			break;
			case METHOD_DELETE_ATTACHMENT:
				// A finished delete reloads the list using the detail id cached in onCreate.
				requestInfoData(_detailId);
			break;
			default:
			break;
			}
		}
		else
		{
			_context.getSaveBut().setVisibility(View.GONE);
		}
	}
	
	/**
	 *  重置视图的方法
	 */
	@Override
	public void updateViewData() 
	{
		super.updateViewData();
		
		if (_responseRecord == null) 
		{
			norecord.setVisibility(View.VISIBLE);//显示无记录
			scrollView.setVisibility(View.GONE);//隐藏表单区
			return;
		}
		
		norecord.setVisibility(View.GONE);//无记录
		// The add listener is set again on every rebuild, while the button's visibility follows
		// the host's edit flag.
		scrollView.setVisibility(View.VISIBLE);//显示表单区
		//添加事件
		_addAttachmentBtn.setOnClickListener(getAddAttachmentListener());
		//可以编辑才显示添加按钮
		if(_context.isEdit())
		{
			_addAttachmentBtn.setVisibility(View.VISIBLE);
		}
		else
		{
			_addAttachmentBtn.setVisibility(View.GONE);
		}
		//先清空
		attachmentLayoutView.removeAllViews();
		// Old rows are removed first so that each reload does not append the attachments a second
		// time.
		AttachmentUtil.getAttachmentList(_context, attachmentLayoutView,_responseRecord.getAttachments(), _deleteAttachmentCallBack,
				                        _context.isEdit(), true);//_context.isEdit()设置为checkbox的显示,true 设置附件为多项显示
	}
	
    
	public final int REQUEST_UPLOAD_DOCUMENT = 100;
	
	private View.OnClickListener getAddAttachmentListener() 
    {
        return new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                Intent intent = new Intent(_context, FileUploadActivity.class);
                FileInfo fileInfo = new FileInfo();
                // Files are stored under owner type Agenda_ plus the detail id, for example detail
                // 42 gives Agenda_42, with the bare id as owner id.
                String ownerType = "Agenda_"+(_request!=null?_request.getDetailId():_context.detailId);
                fileInfo.setOwnerType(ownerType);
                fileInfo.setOwnerId(_request!=null?_request.getDetailId():_context.detailId);
                intent.putExtra("FileInfo", fileInfo);
                startActivityForResult(intent, REQUEST_UPLOAD_DOCUMENT);
            }
        };
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
	    // Only result code 200 from the upload screen triggers a reload; any other code changes
	    // nothing.
	    if (requestCode == REQUEST_UPLOAD_DOCUMENT && resultCode == 200)  
	    {
	          //重新设置附件列表
	    	  requestInfoData(_detailId);
	    }
	}
	
	  /**
     * 删除附件
     */
    private AttachmentUtil.DeleteAttachmentCallBack  _deleteAttachmentCallBack =   new AttachmentUtil.DeleteAttachmentCallBack() {
        @Override
        public void deleteAttachment(String attachmentId) 
        {
            MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
            multiValueMap.add("attachmentId", attachmentId);
    		// The reply arrives in onHandlerMessage as METHOD_DELETE_ATTACHMENT, which requests
    		// the list again.
    		NetWorkUtil.requestByObject(getActivity(), _handler, METHOD_DELETE_ATTACHMENT,"m/attachment/mAttachment.do?method=deleteAttachment4Mobile", multiValueMap,XmlResponse.class);
    		_context.showProgressDialog();
        }
    };
	/**
	 * 目录控制事件
	 */
	@Override
	public void onMenuSelected(int menuId) 
	{
		switch (menuId) 
		{
		// KEY_SAVE turns edit mode off before rebuilding, which hides the add button and the
		// attachment checkboxes; KEY_EDIT just rebuilds with the current mode.
		case BusinessTripNewDetailInfoActivity.KEY_SAVE:
			_context.setIsEdit(false);
			updateViewData();
			break;
		case BusinessTripNewDetailInfoActivity.KEY_EDIT:
			updateViewData();
			break;
		}
		
	}
	
}
