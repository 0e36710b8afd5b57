/*
 * Shows one claim allocation record, either read-only or as an editable form, built from field
 * layout rows loaded asynchronously from the local database. initField picks the record from the
 * fragment arguments or the host activity's response and starts the layout query. onQueryComplete
 * stores the rows and their field ids, then updateViewData renders them. The save button copies
 * the form values into a request through reflective setters and posts an add or update.
 * onHandlerMessage adopts the returned record and re-renders. Reference fields open a selection
 * screen, and onActivityResult writes the chosen value back into the form.
 */
package com.sollazo.imanage.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.company.ClnClaimAllocTabActivity;
import com.sollazo.imanage.company.model.ClnClaimAllocInfo;
import com.sollazo.imanage.company.model.ClnClaimAllocLayOut;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.company.ClnClaimAllocNewOrUpdateInfoRequest;
import com.sollazo.imanage.xml.response.company.ClnClaimAllocInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Claim Alloc Info Fragment
 * */
public class ClnClaimAllocInfoFragment extends BaseApproveFragment
{
    public static final String TAG = "ClnClaimAllocInfoFragment";
    public static final String APPROVAL_OBJTYPE = "FieldAppr";
    /**
     * Field id strings that match layout row field ids and the view tags the ViewUtil builders
     * give each field, so findViewWithTag on these ids finds a specific field in either mode.
     */
    private enum CLAIM_ALLOCATION_IDS{
    	APPROVERID("-1700006"),
        APPROVERLISTID("-1700005"),
        NEWSALESREPID("-1700003"),
        PREVIOUSSALESREPID("-1700002");
    	
    	
        String id ;
        private CLAIM_ALLOCATION_IDS(String id){
        	this.id = id;
        }
        public String getId(){
        	return this.id;
        }
    }
    
    
    
    /**
     * Set by a cast in onCreate, so this fragment only works inside ClnClaimAllocTabActivity; any
     * other host throws ClassCastException.
     */
    private ClnClaimAllocTabActivity _context;
    /**
     * Layout rows in query order; both ViewUtil builders receive this list to build the fields.
     */
    private List<ClnClaimAllocLayOut> _InfoLayout = new ArrayList<ClnClaimAllocLayOut>();
    /**
     * Field ids from the layout rows; the save listener validates these ids and copies their
     * values into the request, looking each one up as a FormFieldLayout.
     */
    private Vector<String> _InfoFieldId = new Vector<String>();
    public ClnClaimAllocInfo _claimAllocationInfo;
    /**
     * Reused across saves, so a field set by an earlier save keeps its value unless the next save
     * overwrites it.
     */
    public ClnClaimAllocNewOrUpdateInfoRequest _request;

    private ImanageAsyncQueryHandler _asyncQueryHandler;
    private DisplayMetrics _dm;
    /**
     * Read by updateViewData to choose edit or view rendering; every successful server reply
     * resets it to false.
     */
    public boolean _isEdite = false;
    
    /**
     * These method codes are also the Handler message codes, which lets onHandlerMessage tell the
     * replies apart.
     */
    public static final int METHOD_INFO = 99;
    public static final int METHOD_UPDATE = 98;
    public static final int METHOD_ADD = 100;
    public String claimAllocationId = "";

    private View _claimAllocationView;
    private LinearLayout _claimAllocationInfoLayout;
    private ViewGroup _saveBut;
    /**
     * Label of the previous sales rep row in the current language, captured when the layout loads;
     * it is restored when isCurrentSalesRep is "0".
     */
    private String isCurrentSalesRepText="";
    public static final int REQUEST_EDITE_CODE = 1000;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _context = (ClnClaimAllocTabActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        _claimAllocationView = inflater.inflate(R.layout.fragment_claim_allocation_info_view, null);
        // The save button lives in the activity's save bar. The listener is attached here, and the
        // bar stays hidden until updateViewData renders edit mode.
        _saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
        _saveBut.setOnClickListener(saveListener);
        _context.getSaveBut().setVisibility(View.GONE);
        _request = new ClnClaimAllocNewOrUpdateInfoRequest();
        // Must run after the inflate, because initField looks up infoLayout inside
        // _claimAllocationView.
        initField();
        return _claimAllocationView;
    }

    public void initField()
    {
        // Arguments take precedence; the host activity's last response is used only when no
        // arguments were passed.
        if (this.getArguments() != null)
        {
            _claimAllocationInfo = (ClnClaimAllocInfo) this.getArguments().get("claim_allocation_info");
        } else
        {
            _claimAllocationInfo = _context._claimAllocationInfoResponse.getRecord();
        }
        // With no record, no query starts and _asyncQueryHandler and _claimAllocationInfoLayout
        // stay null, so nothing is ever rendered.
        if (_claimAllocationInfo == null){
        	_context.displayMessage(R.string.noRecords);
        	return;
        }
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        // Token 1 and the "queryLayOut" name are exactly what onQueryComplete checks before
        // storing rows.
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", ClnClaimAllocLayOut.class);
        _claimAllocationInfoLayout = (LinearLayout) _claimAllocationView.findViewById(R.id.infoLayout);
        _dm = new DisplayMetrics();
        // _dm is handed to the edit-mode form builder in updateViewData.
        _context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
    }

    @Override
	public void onQueryComplete(int token, Object cookie, String query, List results)
	{

		super.onQueryComplete(token, cookie, query, results);
		// Any other token or query skips storing rows and goes straight to updateViewData.
		if(token==1&&query.equals("queryLayOut")){
    		// A null or empty result returns without rendering, leaving the container as it was.
    		if (results != null&&results.size()>0)
            {
                _InfoLayout.clear();
                _InfoFieldId.clear();
                for (int i = 0; i < results.size(); i++)
                {
                 
                	ClnClaimAllocLayOut layout_item = (ClnClaimAllocLayOut)results.get(i); 
           			_InfoFieldId.add(layout_item.getFieldId());
           			_InfoLayout.add(layout_item);
           			// When a row's field id is "-1700002", its label is kept so
           			// setIsCurrentSalesRep can put it back later.
           			if(CLAIM_ALLOCATION_IDS.PREVIOUSSALESREPID.getId().equals(layout_item.getFieldId())){
           				isCurrentSalesRepText = layout_item.getFieldLabel(MainApplication.getInstance().getCurrentLanguage());
           			}

                }
            }
    		else
    		{
    			return;
    		}
    	}
		// Rendering only happens once the layout rows are available.
		updateViewData();
	}
    
	public void requestByXML(int method)
    {
        // The progress dialog is dismissed in onHandlerMessage when the reply arrives.
        _context.showProgressDialog();

        if(method==METHOD_INFO){
        	// Only the info request sets the record id here; add and update fill the request in
        	// saveListener before calling this.
        	_request.setClaimAllocationId(StringUtil.toString(_claimAllocationInfo.getClaimAllocationId(),""));
        	NetWorkUtil.requestByXML(getActivity(), _handler, method, "m/mFieldApprovalRecord.do?method=doShowInfo", _request, ClnClaimAllocInfoResponse.class);
        }else if(method==METHOD_ADD){
            NetWorkUtil.requestByXML(getActivity(), _handler, method, "m/mFieldApprovalRecord.do?method=doAdd", _request, ClnClaimAllocInfoResponse.class);
        }else if(method==METHOD_UPDATE){
            NetWorkUtil.requestByXML(getActivity(), _handler, method, "m/mFieldApprovalRecord.do?method=doUpdate", _request, ClnClaimAllocInfoResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int what, int sessionError, Object obj)
    {
        super.onHandlerMessage(what, sessionError, obj);
        _context.dismissProgressDialog();

        // Only a positive sessionError is handled; otherwise the dialog is just dismissed and the
        // view stays unchanged.
        if (sessionError > 0)
        {
        	ClnClaimAllocInfoResponse response = (ClnClaimAllocInfoResponse) obj;
            switch (what)
            {
            case 10001:
    			// Message 10001 re-fetches the record with an info request.
    			requestByXML(METHOD_INFO);
    			break;
            case METHOD_UPDATE:
            case METHOD_INFO:
            case METHOD_ADD:
            	// All three replies end new and edit mode, adopt the returned record and share the
            	// response with the activity, so onHiddenChanged later sees the same record.
            	_context.isNew = false;
            	_isEdite = false;
                _claimAllocationInfo = response.getRecord();
                _context._claimAllocationInfoResponse = response;
                updateViewData();
                break;
            }
        }
    }

    /**
     * update data for view
     */
    @Override
    public void updateViewData()
    {
        if (_InfoLayout == null)
        {
        	_asyncQueryHandler.startQuery(1, null, "queryLayOut", ClnClaimAllocLayOut.class);
        	return;
        }
        // Null when initField returned early for a missing record; in that case nothing is drawn.
        if (_claimAllocationInfoLayout != null)
        {
        	_claimAllocationInfoLayout.removeAllViews();
        	// Edit mode hides footer 1 and shows the save bar with editable FormFieldLayout
        	// fields. View mode does the opposite with ViewFormField fields, which is why each
        	// branch casts its lookups differently.
        	if (_isEdite)
            {
                _context.getFooter1().setVisibility(View.GONE);
                _context.getSaveBut().setVisibility(View.VISIBLE);
                ViewUtil.getContentpage4Edit(null, _claimAllocationInfoLayout, _InfoLayout, _claimAllocationInfo, _context, _dm, null,_refreenceFieldListener);
                FormFieldLayout prefieldLayout = (FormFieldLayout)_claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.PREVIOUSSALESREPID.getId());
                if(prefieldLayout!=null)
            		setIsCurrentSalesRep(_claimAllocationInfo.getIsCurrentSalesRep(),prefieldLayout);
                
                FormFieldLayout fieldLayout = (FormFieldLayout)_claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.NEWSALESREPID.getId());
                // Only "0" makes the new sales rep field read-only; null or any other value leaves
                // it editable.
                if(_claimAllocationInfo.getIsNewSalesRepEditable()!=null && "0".equals(_claimAllocationInfo.getIsNewSalesRepEditable())){
                	if(fieldLayout!=null)
                		ViewUtil.setViewReadonly(fieldLayout, true);
                }else{
                	if(fieldLayout!=null)
                		ViewUtil.setViewReadonly(fieldLayout, false);
                }
            	
                
            } else
            {
                _context.getFooter1().setVisibility(View.VISIBLE);
                _context.getSaveBut().setVisibility(View.GONE);
                ViewUtil.getPageContent4View(null, _claimAllocationInfoLayout, _InfoLayout, _claimAllocationInfo, _context);
                ViewFormField prefieldLayout = (ViewFormField) _claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.PREVIOUSSALESREPID.getId());
                if(prefieldLayout!=null)
            		setIsCurrentSalesRep(_claimAllocationInfo.getIsCurrentSalesRep(),prefieldLayout);
                
                // Only view mode refreshes the more button and approval buttons through
                // displayData.
                displayData(_claimAllocationInfo);
            }
            // The tab widget is shown when there are phases, or when the approval information has
            // both a prompt title and a prompt comment; otherwise it is hidden.
            if (_claimAllocationInfo.getPhaseList() != null && _claimAllocationInfo.getPhaseList().size() > 0)
            {
                _context.geTabWidgetLayout().setVisibility(View.VISIBLE);
            } 
            else 
            {
            	if(_claimAllocationInfo.getApprovalInformation()!=null){
            		if (!StringUtil.isEmpty(_claimAllocationInfo.getApprovalInformation().getPromptTitle()) && !StringUtil.isEmpty(_claimAllocationInfo.getApprovalInformation().getPromptComment())){
            			_context.geTabWidgetLayout().setVisibility(View.VISIBLE);
            		}else{
            			_context.geTabWidgetLayout().setVisibility(View.GONE);
            		}
            	}else{
            		_context.geTabWidgetLayout().setVisibility(View.GONE);
            	}
            }
            // Runs on every render, so the approver field's visibility always follows the record's
            // current default approver group.
            setDedaultApproverGroupDatas(StringUtil.toString(_claimAllocationInfo.getDefaultApproverGroupId()));
        }
    }

    private void displayData(ClnClaimAllocInfo info)
    {
        if (info == null)
        {
        	_context.displayMessage(R.string.noRecords);
            return;
        } else
        {
            // editAllowed is accepted as "yes", "true" or "1" in any case. Otherwise the button is
            // INVISIBLE, which keeps its space in the layout.
            if (!StringUtil.isEmpty(info.getEditAllowed()) && (info.getEditAllowed().equalsIgnoreCase("yes") || info.getEditAllowed().equalsIgnoreCase("true") || info.getEditAllowed().equalsIgnoreCase("1")))
            {
                _context.getMoreBut().setVisibility(View.VISIBLE);
            } else
            {
                _context.getMoreBut().setVisibility(View.INVISIBLE);
            }
            // A null id keeps the previously stored claimAllocationId, which is what the approval
            // listeners receive.
            if (info.getClaimAllocationId() != null)
            {
                claimAllocationId = info.getClaimAllocationId();
            }

            List<View.OnClickListener> moreItemListeners = new ArrayList<View.OnClickListener>();
            // The listeners go in submit, withdraw order; both get the same id and object type.
            moreItemListeners.add(CommonApprovalHelper.getSubmitListener(_context, this, claimAllocationId, APPROVAL_OBJTYPE));
            moreItemListeners.add(CommonApprovalHelper.getWithdrawListener(_context, this, claimAllocationId, APPROVAL_OBJTYPE));
            CommonApprovalHelper.displayApproveButton4SubmitUser(_context.getButton1(), _context.getButton4(),_context.getButton2(), _context.getButton3(), info.getButtonKey(), moreItemListeners, _context, _handler, this,info.getPhaseList());
        }
    }

    View.OnClickListener saveListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
        	// Validation covers every field id, and any error stops the save before the request is
        	// touched.
        	List<String> errors = ViewUtil.validateFormValues(_InfoFieldId,_claimAllocationInfoLayout, _context);
            if (errors != null && !errors.isEmpty())
            {
            	_context.showErrorMsg(errors);
                return;
            }
        	if(_request==null){
        		_request = new ClnClaimAllocNewOrUpdateInfoRequest();
        	}
            // copy each form value into the request through its setter
            for(String item:_InfoFieldId){
    			FormFieldLayout layMent =(FormFieldLayout) _claimAllocationInfoLayout.findViewWithTag(item);
    			String text = layMent.getValue();
    			String fun="set"+StringUtil.toFirstLetterUpperCase(layMent.getLayOutData().getFieldName());
    			try {
					ClnClaimAllocNewOrUpdateInfoRequest.class.getMethod(fun, String.class).invoke(_request,text);
				} catch (Exception e) {
					e.printStackTrace();
            	}
    		}
            
            // isNew chooses add or update. Add sends the company id and operate type, update sends
            // the record id, and both send the record's default approver group.
            if(_context.isNew){
            	_request.setCompanyId(StringUtil.toString(_context._cpmpanyInfo.getCompanyId(),""));
            	_request.setOperateType(StringUtil.toString(_context._operateType, ""));
            	_request.setDefaultApproverGroupId(StringUtil.toString(_claimAllocationInfo.getDefaultApproverGroupId(),""));
                requestByXML(METHOD_ADD);
            }else{
            	_request.setClaimAllocationId(StringUtil.toString(_claimAllocationInfo.getClaimAllocationId(),""));
            	_request.setDefaultApproverGroupId(StringUtil.toString(_claimAllocationInfo.getDefaultApproverGroupId(),""));
                requestByXML(METHOD_UPDATE);
            }
        }
    };
    
    View.OnClickListener _refreenceFieldListener = new View.OnClickListener()
    {

		@Override
		public void onClick(View v)
		{
			// The clicked view's tag is the field id, the same tag the whole form field carries.
			String fieldId = (String) v.getTag();
			FormFieldLayout formLayout = (FormFieldLayout) _claimAllocationInfoLayout.findViewWithTag(fieldId);
			String objName = formLayout.getRefObjName();
			
			Intent intent = new Intent();
			HashMap<String, Object> requestTag = new HashMap<String, Object>();
			requestTag.put("fieldId", fieldId);
			// The current text goes along as the preselected name. Selection is multiple by
			// default, and only ApprovalFlowList switches it to single.
			intent.putExtra("selectName", formLayout.getValue());
			intent.putExtra("singleSelection", false);
			if ("UserAndCommitteesTeams".equals(objName))
			{
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "UserAndCommitteesTeams");
			}else if ("User".equals(objName)){
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "User");
			}else if(objName.equals("ApprovalFlowList")){
				intent.putExtra("objectType", "ApprovalFlowList");
				intent.putExtra("singleSelection", true);
				requestTag.put("approvalObjId", _claimAllocationInfo.getClaimAllocationId());
				requestTag.put("approvalObjType", APPROVAL_OBJTYPE);
				
				requestTag.put("objType", APPROVAL_OBJTYPE);
				requestTag.put("groupType", "General");
				
				// Drops entries that StringUtil.isEmpty1 reports empty: "a,,b" splits to
				// ["a","","b"] and becomes "a,b", while ",a" becomes "a". If this throws, for
				// example because getDefaultIds() is null, the raw value is sent instead.
				try
				{
					String ids = _claimAllocationInfo.getDefaultIds();
					String[] idArray = ids.split(",");
					String newIds = "";
					if (idArray != null)
					{
						for (int i = 0; i < idArray.length; i++)
						{
							if(!StringUtil.isEmpty1(idArray[i])){
								if( i == (idArray.length-1)){
									newIds += idArray[i];
								}else{
									newIds += idArray[i]+",";
								}
							}
						}
					}
					
					requestTag.put("defaultIds",newIds);
				}catch (Exception e)
				{
					requestTag.put("defaultIds",_claimAllocationInfo.getDefaultIds());
					e.printStackTrace();
				}
			}else{
				intent.putExtra("objectType", objName);
			}
			
			intent.putExtra("requestTag", requestTag);
            intent.setClass(_context, SelectObjectOnLineInfoActivity.class);
            // The result returns to onActivityResult under REQUEST_EDITE_CODE, with requestTag
            // carrying fieldId back.
            startActivityForResult(intent, REQUEST_EDITE_CODE);
		}
    };
    
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored for every request code, including the reload codes.
        if (data == null)
            return;
        switch (requestCode)
        {
        case 10002:
        case 10001:
    		// Codes 10001 and 10002 with result 200 both reload the record from the server.
    		if (resultCode == 200)
    		{
    			requestByXML(METHOD_INFO);
    		}
    		break;
        case REQUEST_EDITE_CODE:
        	if (resultCode == 200)
    		{
        		@SuppressWarnings("unchecked")
				HashMap<String,Object> requestTag = (HashMap<String,Object>) data.getSerializableExtra("requestTag");
        		String name = data.getStringExtra("selectName");
    			String fieldId = (String) requestTag.get("fieldId");
    			FormFieldLayout layMent =(FormFieldLayout) _claimAllocationInfoLayout.findViewWithTag(fieldId);
    			// The selected name is written into the field that opened the selection, found
    			// again by its tag.
    			layMent.setValue(name);
    			
    			// Choosing an approver list stores its id as the default approver group and
    			// re-evaluates the approver field. A missing record clears the group id but leaves
    			// the field's visibility as it was.
    			if(CLAIM_ALLOCATION_IDS.APPROVERLISTID.getId().equals(fieldId)){
    				ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
    				if(record!=null){
    					String id = record.getId();
    					_claimAllocationInfo.setDefaultApproverGroupId(id);
    					setDedaultApproverGroupDatas(StringUtil.toString(id,"-1"));
    				}else{
    					_claimAllocationInfo.setDefaultApproverGroupId("");
    				}
    			}
    		}
        	break;
        }
    
    }
    
    /**
     *It is determined whether shows the approver's text box according to the approver's group
     * @param groupId
     */
    private void setDedaultApproverGroupDatas(String groupId){
    	// The approver field is a FormFieldLayout in edit mode and a ViewFormField in view mode.
    	// Only edit mode also switches the validation pattern, so a hidden approver is not
    	// required. Group "-1" shows the field with "notnull"; any other id hides it with "null".
    	if(_claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.APPROVERID.getId()) instanceof FormFieldLayout){
			FormFieldLayout approverLayout = ((FormFieldLayout)_claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.APPROVERID.getId()));
			if(approverLayout!=null){
				CommonLayOut approverLay = (CommonLayOut)approverLayout.getLayOutData();
    			if("-1".equals(groupId)){
        				approverLayout.setVisibility(View.VISIBLE);
        				approverLay.setValidatePattern("notnull");
        		}else{
        				approverLayout.setVisibility(View.GONE);
        				approverLay.setValidatePattern("null");
        		}
    		}
    	}else  if(_claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.APPROVERID.getId()) instanceof ViewFormField){
    		ViewFormField approverLayout = ((ViewFormField)_claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.APPROVERID.getId()));
			if(approverLayout!=null){
    			if("-1".equals(groupId)){
       				approverLayout.setVisibility(View.VISIBLE);
       		}else{
       				approverLayout.setVisibility(View.GONE);
       		}
			}
    	}
    }
    
    /**
     * Sets the label of the previous sales rep field
     * @param isCurrentSalesRep
     * @param view
     */
    private void setIsCurrentSalesRep(String isCurrentSalesRep,View view){
    	
    	// Looks the previous sales rep field up again by tag rather than using view. Only "1"
    	// (fixed current-salesrep string) and "0" (the stored layout label) change the label;
    	// other values leave it as it is.
    	if(view instanceof ViewFormField){
    		 ViewFormField layMent =(ViewFormField) _claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.PREVIOUSSALESREPID.getId());
    		if(layMent!=null && !StringUtil.isEmpty(isCurrentSalesRep))
    			if(isCurrentSalesRep.equals("1"))
    				layMent.setFieldLabel(getString(R.string.company_claim_allocation_current_salesrep));
    			else if(isCurrentSalesRep.equals("0"))
    				layMent.setFieldLabel(isCurrentSalesRepText);
    	}else if(view instanceof FormFieldLayout){
    		FormFieldLayout layMent =(FormFieldLayout) _claimAllocationInfoLayout.findViewWithTag(CLAIM_ALLOCATION_IDS.PREVIOUSSALESREPID.getId());
    		if(layMent!=null && !StringUtil.isEmpty(isCurrentSalesRep))
    			if(isCurrentSalesRep.equals("1"))
    				layMent.setFieldLabel(getString(R.string.company_claim_allocation_current_salesrep));
    			else if(isCurrentSalesRep.equals("0"))
    				layMent.setFieldLabel(isCurrentSalesRepText);
    	}
    	
    }

    /**
     * Intentionally empty: an approval result causes no extra view update here.
     */
    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // When shown again, it takes the activity's latest record, if present, and re-renders so
        // edits made elsewhere appear.
        if (!hidden)
        {
            if (!StringUtil.isEmpty(_context._claimAllocationInfoResponse.getRecord()))
            {
                _claimAllocationInfo = _context._claimAllocationInfoResponse.getRecord();
            }
            updateViewData();
        }
    }
}
