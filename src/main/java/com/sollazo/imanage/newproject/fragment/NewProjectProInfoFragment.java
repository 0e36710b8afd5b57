/*
 * Shows one project record as a form, either to view or edit an existing project or to fill in a
 * new one, and sends add, update, delete and load requests to the server. On creation it queries
 * the stored field layout. When that query completes, it loads the record (a job id is known) or a
 * blank template, and the response handler rebuilds the form through updateViewData. The layout's
 * field ids drive both building the form and saving it: clickSave copies each field's value into
 * the shared request through a reflected setter. Picker screens opened for reference fields report
 * back through onActivityResult into the same form and request.
 */
package com.sollazo.imanage.newproject.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.newproject.model.NewProjectLayOut;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.newproject.NewProjectProInfoRequest;
import com.sollazo.imanage.xml.response.newproject.NewProjectProInfoRecord;
import com.sollazo.imanage.xml.response.newproject.NewProjectProInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**  
 * <P>
 *         Mobile 新建项目 详情界面
 * </P>  
 */
public class NewProjectProInfoFragment extends BaseFragment{
	
	public static final String TAG="NewProjectProInfoFragment";
	
	/**
	 * Relative server paths, one per request kind; the refresh path serves both loading an
	 * existing project and fetching a blank one for a new project.
	 */
	public static final String _URL_ADD = "m/mProject.do?method=doAddProjectToApp&isNewInterface=true";
	public static final String _URL_UPDATE = "m/mProject.do?method=doUpdateProjectToApp&isNewInterface=true";
	public static final String _URL_DELETE = "m/mProject.do?method=doDelProjectToApp&isNewInterface=true";
	public static final String _URL_REFRESH = "m/mProject.do?method=doShowProjectToApp&isNewInterface=true";
	
	/**
	 * Request codes travel as the handler message's arg1 value, so onHandlerMessage can tell which
	 * response arrived.
	 */
	public static final int METHOD_DELETE = 7;
	public static final int METHOD_ADD = 5;
	public static final int METHOD_UPDATE = 6;
	public static final int METHOD_REFRESH = 8;
	public static final int METHOD_SHOWADD = 10;
	public static final int REQUESTCODE_ONLINEACTIVITY=9;
	/**
	 * Last record received from the server, replaced on every load; its job id is the one sent on
	 * update and delete.
	 */
	public NewProjectProInfoRecord _info=new NewProjectProInfoRecord();
	
	private ViewGroup _moreBut;
	private ViewGroup _saveButs;
	private View _rootView;
	private NewProjectProInfoActivity _context;
	private LinearLayout _recrodViewLayout;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	/**
	 * Set in onQueryComplete: _isDetial is true when the activity supplied a job id, and it
	 * decides update versus add in clickSave.
	 */
	public boolean _isEdite=false;
	public boolean _isDetial=true;
	private List _layOutList ;
	/**
	 * Cached in updateViewData only when editing an existing project; onValueChanged and the
	 * progress watcher read them.
	 */
	FormFieldLayout workcompleteFieldlayout,actualStartDateFieldlayout,actualEndDateFieldlayout,planEndDateFieldlayout,planStartDateFieldlayout;
	/**
	 * Field ids that match the view tags in the form, so views are found with findViewWithTag.
	 */
	private final static String _PROJECTNO = "-1400001";
	private final static String _PROJECTMANAGERS = "-1400002";
	private final static String _RESPONSIBLEGROUPS = "-1400003";
	private final static String _PROJECTTYPE = "-1400005";
	private final static String _PROJECTSOURCE= "-1400006";
	private final static String _PROPRODUCTLIFECYCLEMODEL= "-1400007";
	private final static String _PROPLANSTARTDATE= "-1400008";
	private final static String _PROPLANENDDATE= "-1400009";
	private final static String _SCHEDULEDDURATION= "-1400010";
	private final static String _PROACTUALSTARTDATE= "-1400011";
	private final static String _PROACTUALENDDATE= "-1400012";
	private final static String _PROWORKCOMPLETE= "-1400013";
	private final static String _WORKCOMPLETE = "-1400013";
	private final static String _PROJECTCHARTER= "-1400014";
	private CustomDialogNoTitle _detailDialog;
	private CheckBox _checkBox;
	private NewProjectProInfoRequest _request;
	
	/**
	 * Holds at most the single layout entry for the charter field, filled in setAllFiledId and
	 * rendered separately in view mode so it stays clickable.
	 */
	List<LayOut> list1=new ArrayList<LayOut>();
	/**
	 * Every layout field id in layout order, used both to validate the form and to copy its values
	 * into the request.
	 */
	private Vector<String> _allFiledIdList =  new Vector<String>();
	/**
	 * 保存处理
	 */
	public void clickSave(){
		
		// Validation runs first; any message is shown and nothing is sent.
		List<String> messageList1 = ViewUtil.validateFormValues(_allFiledIdList,_recrodViewLayout,_context);
		if(messageList1==null||messageList1.isEmpty()){
		
		}else{
		_context.showErrorMsg(messageList1);
		return;
		}
		
	     // For each field, the setter name is built from the layout field name with its first
	     // letter upper-cased, e.g. field name projectName gives setProjectName(value). A field
	     // whose setter cannot be found or called is printed and skipped, so the other fields are
	     // still copied.
	     for(String id:_allFiledIdList){
			FormFieldLayout fieldLayout = (FormFieldLayout)_recrodViewLayout.findViewWithTag(id);
			if(fieldLayout==null){
				continue;
			}
		 
            String value=fieldLayout.getValue();
            String setName="set"+StringUtil.toFirstLetterUpperCase(fieldLayout.getLayOutData().getFieldName());
       	    try {
       	    	NewProjectProInfoRequest.class.getMethod(setName,String.class).invoke(_request,value);
    		    } catch (Exception e) {
    			e.printStackTrace();
	            }
		
		}
	     
	
		// An existing record also needs its job id so the server updates it instead of creating a
		// new one.
		if(_isDetial){
			_request.setJobId(_info.getJobId());
			requestByXML(METHOD_UPDATE);
		}else{
			requestByXML(METHOD_ADD);
		}
	}
	
	private void requestByXML(int requestMothod) {
		// The progress dialog is dismissed in onHandlerMessage, whatever the outcome.
		_context.showProgressDialog();
		if(requestMothod==METHOD_ADD){
			NetWorkUtil.requestByXML(_context,_handler, requestMothod, _URL_ADD, _request, NewProjectProInfoResponse.class);
		}else if(requestMothod==METHOD_UPDATE){
			NetWorkUtil.requestByXML(_context,_handler, requestMothod, _URL_UPDATE, _request, NewProjectProInfoResponse.class);
		}else if(requestMothod==METHOD_DELETE){
			NetWorkUtil.requestByXML(_context,_handler, requestMothod, _URL_DELETE, _request, NewProjectProInfoResponse.class);
		}else if(requestMothod==METHOD_SHOWADD){
			// A fresh request with no job id asks for a blank record, and it discards any picker
			// ids set on the previous request.
			_request=new NewProjectProInfoRequest();
			NetWorkUtil.requestByXML(_context,_handler, requestMothod, _URL_REFRESH, _request, NewProjectProInfoResponse.class);
		}else if(requestMothod==METHOD_REFRESH){
			_request=new NewProjectProInfoRequest();
			_request.setJobId(_context._JobId);
			NetWorkUtil.requestByXML(_context,_handler, requestMothod, _URL_REFRESH, _request, NewProjectProInfoResponse.class);
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 from the picker is taken; any other result leaves the form
		// unchanged.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			// This map is the one that _refreenceFieldListener put into the intent, so it carries
			// back the field id that opened the picker.
			HashMap<String, String> reciverTags=(HashMap<String, String>)data.getSerializableExtra("requestTag");
			String fielfId=reciverTags.get("fieldId");
			String selectName=data.getStringExtra("selectName");
			ViewUtil.setValueByFieldId(_recrodViewLayout, fielfId, selectName);
			// For the source and type fields the selected object's id is stored on the request as
			// well as its display name; other picked fields keep only the name, which clickSave
			// copies later.
			if(fielfId.equals("-1400006")){
				ObjectRecord pr=(ObjectRecord)data.getSerializableExtra("result");
				_request.setProjectSourceId(pr.getId());
			}else if(fielfId.equals("-1400005")){
				ObjectRecord pr=(ObjectRecord)data.getSerializableExtra("result");
				_request.setProjectTypeId(pr.getId());
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The host must be NewProjectProInfoActivity; the cast fails otherwise.
		_context=(NewProjectProInfoActivity)getActivity();
		_asyncQueryHandler=new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		_saveButs=_context.getSaveButton();
		_moreBut=_context.getMoreButton();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView=inflater.inflate(
				R.layout.fragment_activity_approval_info, container, false);
		initView(_rootView);
		// Token 1 and the query name are what onQueryComplete checks before using the result.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", NewProjectLayOut.class);
		return _rootView;
	}

	private void initView(View root) {
		// The request exists before any load, so picker results and saving always have one to
		// write into.
		_request=new NewProjectProInfoRequest();
		_recrodViewLayout=(LinearLayout) root.findViewById(R.id.linearLayout1);
	}

	
	public void DeleteProject(){
		showDeleteDialog();
	}
	
	/**
	 * The dialog is built once and reused; the checkbox is cleared on every show so an earlier
	 * choice does not carry over.
	 */
	private void showDeleteDialog(){
		if (_detailDialog == null) {
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(
					_context);

			View dialogItem = LayoutInflater.from(_context).inflate(
					R.layout.newproject_delete_dialog_item_layout, null);
			_checkBox =(CheckBox)dialogItem.findViewById(R.id.checkbox);
			builder.setCustomView(dialogItem);

			builder.setPositiveButton(getResources().getString(R.string.confirm),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteProjectByXML(_checkBox.isChecked());
							dialog.dismiss();
						}
					});
			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			_detailDialog = builder.create();
			_detailDialog.setCanceledOnTouchOutside(false);
		}
		_checkBox .setChecked(false);
		_detailDialog.show();
	}
	
	/**
	 * A new request carries only the job id and the checkbox state as a string, e.g. a ticked box
	 * sends "true".
	 */
	private void deleteProjectByXML(boolean isDeleteHeTong){
		_request=new NewProjectProInfoRequest();
		_request.setJobId(_info.getJobId());
		_request.setIsDelProDocLibrary(""+isDeleteHeTong);
		requestByXML(METHOD_DELETE);
	}
	
	/**
	 * Handles clicks on reference fields; each view's tag is its field id.
	 */
	View.OnClickListener _refreenceFieldListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			HashMap<String,String> recieveTags=new HashMap();
			String tag = (String)v.getTag();
			// The charter field opens the charter screen for the current job instead of a picker
			// and expects no result.
			if(tag.equals(_PROJECTCHARTER)){
				Intent intent = new Intent(_context,
						ProjectCharterInfoActivity.class);
				intent.putExtra("ProjectId", _context._JobId);
				startActivity(intent);
				return;
			}
			
			recieveTags.put("fieldId",tag);
			FormFieldLayout formFieldLayout=(FormFieldLayout)_recrodViewLayout.findViewWithTag(tag);
			// The current display value goes to the picker, and the field id comes back in
			// requestTag.
			String selectName = formFieldLayout.getValue();
			Intent intent=new Intent(_context,SelectObjectOnLineInfoActivity.class);
			intent.putExtra("requestTag", recieveTags);
			intent.putExtra("selectName", selectName);
			if (_PROJECTMANAGERS.equals(tag)) {
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "UserAndCommitteesTeams");
			} else if (_RESPONSIBLEGROUPS.equals(tag)) {
				intent.putExtra("objectType", "Groups");
			}else if(_PROJECTTYPE.equals(tag)) {
				// Type and source allow a single choice, and the type picker is also told it may
				// not be left empty.
				intent.putExtra("singleSelection",true);
				intent.putExtra("objectType","ProjectType");
				intent.putExtra("canSelectEmpty", "false");
			} else if(_PROJECTSOURCE.equals(tag)) {
				intent.putExtra("singleSelection",true);
				intent.putExtra("objectType","ProjectSource");
			}
			startActivityForResult(intent,
					REQUESTCODE_ONLINEACTIVITY);
		}
	};
	private boolean _isCheck=false;
	
	@Override
	public void onValueChanged(String fieldId, boolean checked) {
		if(fieldId.equals(_PROACTUALSTARTDATE)){
		if(StringUtil.isEmpty(actualStartDateFieldlayout.getValue())){
			if(StringUtil.isEmpty(actualEndDateFieldlayout.getValue())){
				if(StringUtil.isEmpty(workcompleteFieldlayout.getValue())){	
				}else{
					actualStartDateFieldlayout.setValue(planStartDateFieldlayout.getValue());
				}
			}else{
				actualStartDateFieldlayout.setValue(planStartDateFieldlayout.getValue());
			}
		}
		}
		// Any non-empty actual end date forces progress to 100.
		if(fieldId.equals(_PROACTUALENDDATE)){
			
			if(StringUtil.isEmpty(actualEndDateFieldlayout.getValue())){
				if(StringUtil.isEmpty(workcompleteFieldlayout.getValue())){	}
				else{
					if(workcompleteFieldlayout.getValue().equalsIgnoreCase("100")
							){
						workcompleteFieldlayout.setValue("100");
					}
				}
			}else{
				workcompleteFieldlayout.setValue("100");
			}
			
		}
	}
	
	/**
	 * A null layout result leaves the form empty and sends no request.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String query,
			List result) {
		if (token == 1 && query.equals("queryLayOut")) {
			if (result == null) {
				return;
			}
			_layOutList = result;
			 setAllFiledId(result);
		    // A job id means an existing project shown read-only; without one the user gets an
		    // edit form for a new project.
		    if(_context._JobId!=null){
		    	_isDetial=true;
			    _isEdite=false;
			    requestByXML(METHOD_REFRESH);
		    }else{
		    	_isEdite=true;
			    _isDetial=false;
			    requestByXML(METHOD_SHOWADD);
		    }
		}
		
	}

	
	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		_context.dismissProgressDialog();
		// A status of zero or less is treated as failure: only the progress dialog is closed.
		if(status<=0){
			return;
		}
		NewProjectProInfoResponse rsp = (NewProjectProInfoResponse) obj;
		switch (requestTag) {
		case METHOD_UPDATE:
			_context.displayMessage(R.string.UpdateProjectSuccess);
			// After an update the record is reloaded, so the form returns to view mode with the
			// server's data.
			requestByXML(METHOD_REFRESH);
			break;
		case METHOD_ADD:
			_context.displayMessage(R.string.CreateProjectSuccessful);
			_context.finish();
			break;
		case METHOD_DELETE:
			_context.displayMessage(R.string.deleteProjectSuccess);
			_context.finish();
			break;
		case METHOD_REFRESH:
			_info=rsp.getRecord();
			updateViewData(false);
			break;
		case METHOD_SHOWADD:
			_info=rsp.getRecord();
			updateViewData(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears and rebuilds the whole form each time. isEdite picks the edit form over the view
	 * form; _isDetial then picks editing an existing project over a new one.
	 */
	public void updateViewData(boolean isEdite) {
		_recrodViewLayout.removeAllViews();
		if (!StringUtil.isEmpty(_info.getJobName())) {
			_context._title.setText(_info.getJobName());
		}
		
		if(isEdite){
			//编辑
			if(_isDetial){
				//update
				ViewUtil.getContentpage4Edit(null, _recrodViewLayout, _layOutList, _info, _context,null,this, _refreenceFieldListener);
			
				// The product lifecycle field is never editable on an existing project.
				ViewUtil.setViewReadonly(_recrodViewLayout,"-1400007",true);
				
				FormFieldLayout typeFieldlayout=null;
				FormFieldLayout managerFieldlayout=null;
				typeFieldlayout=(FormFieldLayout) _recrodViewLayout.findViewWithTag(_PROJECTTYPE);
				managerFieldlayout=(FormFieldLayout) _recrodViewLayout.findViewWithTag(_PROJECTMANAGERS);
				planStartDateFieldlayout=(FormFieldLayout) _recrodViewLayout.findViewWithTag(_PROPLANSTARTDATE);
				planEndDateFieldlayout=(FormFieldLayout) _recrodViewLayout.findViewWithTag(_PROPLANENDDATE);
				
				// Each permission flag must be present and read as true; a missing flag or any
				// other value makes the matching field read-only.
				if(_info.getIsProjectTypeEditAllowed()==null||!( StringUtil.toBoolean(_info.getIsProjectTypeEditAllowed(),false))){
					if(typeFieldlayout!=null){
						setViewToReadOnly(_recrodViewLayout,typeFieldlayout,_PROJECTTYPE);
					}	
					
				}
				if(_info.getIsProjectManagerEditAllowed()==null||!( StringUtil.toBoolean(_info.getIsProjectManagerEditAllowed(),false))){
					if(managerFieldlayout!=null){
						setViewToReadOnly(_recrodViewLayout,managerFieldlayout,_PROJECTMANAGERS);
					}	
					
				}
	
				workcompleteFieldlayout=(FormFieldLayout) _recrodViewLayout.findViewWithTag(_WORKCOMPLETE);
				actualStartDateFieldlayout=(FormFieldLayout) _recrodViewLayout.findViewWithTag(_PROACTUALSTARTDATE);
				actualEndDateFieldlayout=(FormFieldLayout) _recrodViewLayout.findViewWithTag(_PROACTUALENDDATE);
				
				// Plan dates stay editable only if both the plan-date and the start/finish
				// permissions are granted.
				if(_info.getIsPlanDateEditAllowed()==null||!( StringUtil.toBoolean(_info.getIsPlanDateEditAllowed(),false))||
						_info.getIsProjectSdandFdEditAllowed()==null||!(StringUtil.toBoolean(_info.getIsProjectSdandFdEditAllowed(), false))){
					if(planStartDateFieldlayout!=null){
						setViewToReadOnly(_recrodViewLayout,planStartDateFieldlayout,_PROPLANSTARTDATE);
					}	
					if(planEndDateFieldlayout!=null){
						setViewToReadOnly(_recrodViewLayout,planEndDateFieldlayout,_PROPLANENDDATE);
					}
				}
				
				// Without progress permission, the progress field and both actual dates are locked
				// together.
				if(_info.getIsProgressEditAllowed()==null||!StringUtil.toBoolean(_info.getIsProgressEditAllowed(),false)){
					
					if(workcompleteFieldlayout!=null){
						setViewToReadOnly(_recrodViewLayout,workcompleteFieldlayout,_WORKCOMPLETE);
					}	
					
					if(workcompleteFieldlayout!=null){
						setViewToReadOnly(_recrodViewLayout,actualStartDateFieldlayout,_PROACTUALSTARTDATE);
					}	
					
					if(workcompleteFieldlayout!=null){
						setViewToReadOnly(_recrodViewLayout,actualEndDateFieldlayout,_PROACTUALENDDATE);
					}	
				}
				
				else{
					// With progress permission, the progress field is expected to exist, and a
					// watcher is attached when its current view is an EditText.
					View view=workcompleteFieldlayout.getFieldValue().getCurrentView();
					if(view!=null&&view instanceof EditText){
						EditText etText=(EditText)view;
						etText.addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before,
									int count) {
								
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
								
							}
							
							@Override
							public void afterTextChanged(Editable s) {
								// Text that does not parse counts as 0 and clears actual end. 1 to
								// 99 fills an empty actual start from plan start and clears actual
								// end. Above 100 the text is replaced with 100, which fires this
								// watcher again. At 100, empty actual dates are filled from the
								// plan dates; e.g. typing 150 becomes 100, and then both dates are
								// filled.
								long str =0;
								try{
									str=Long.valueOf(s.toString());
								}catch(Exception e){
									e.printStackTrace();
								}
								if(str==0){
									actualEndDateFieldlayout.setValue("");
								}
							if(str>=1&&str<=99){
								if(StringUtil.isEmpty(actualStartDateFieldlayout.getValue())){
									String startDate =DateUtil.getSystemFromatString(planStartDateFieldlayout.getValue(),true);
									actualStartDateFieldlayout.setValue(startDate);
								}
								actualEndDateFieldlayout.setValue("");
							}
							if(str>100){
								s.replace(0, s.length(), "100", 0, 3);
							}
							if(str==100){
								if(StringUtil.isEmpty(actualStartDateFieldlayout.getValue())){
									String startDate =DateUtil.getSystemFromatString(planStartDateFieldlayout.getValue(),true);
									actualStartDateFieldlayout.setValue(startDate);
								}
								if(StringUtil.isEmpty(actualEndDateFieldlayout.getValue())){
									String endDate=DateUtil.getSystemFromatString(planEndDateFieldlayout.getValue(),true);
									actualEndDateFieldlayout.setValue(endDate);
								}
							}
							}
						});
					}
				}
			}else{
				// A new project gets no actual dates or progress fields at all.
				String[] filterfieldId={_PROACTUALSTARTDATE,_PROACTUALENDDATE,_PROWORKCOMPLETE};
				ViewUtil.getContentpage4Edit(null, _recrodViewLayout, _layOutList, _info, _context,null,this,_refreenceFieldListener,filterfieldId);
			}
				
			}else{
				//view
				if(_info.getIsProjectDelAllowed()==null||!StringUtil.toBoolean(_info.getIsProjectDelAllowed(), false))
				{
					// The delete action is hidden unless deletion is allowed.
					_context.onHideDeletePreject();
				}
				// View mode hides the save button; the more button (edit, delete) shows only when
				// editing is allowed.
				if(_info.getEditAllowed()!=null&&_info.getEditAllowed().equals("true")){
					
					_saveButs.setVisibility(View.GONE);
					_moreBut.setVisibility(View.VISIBLE);
				}else{
					_moreBut.setVisibility(View.GONE);
					_saveButs.setVisibility(View.GONE);
				}
				
			// The view form leaves out the charter field, which is then added from list1 through
			// the edit builder with the reference listener, so tapping it opens the charter
			// screen.
			ViewUtil.getPageContent4View(null,_recrodViewLayout, _layOutList, _info, _context,new String[]{_PROJECTCHARTER});
			ViewUtil.getContentpage4Edit(null, _recrodViewLayout, list1, _info, _context,null,this, _refreenceFieldListener);
			}
			// The percent unit is added after the progress field in every mode.
			ViewUtil.setFieldUnitLabel(_recrodViewLayout, "%",_WORKCOMPLETE
					);
			// The lifecycle field is hidden whenever a ViewFormField carries its tag.
			ViewFormField producLifeCycleviewFormField=(ViewFormField)_recrodViewLayout.findViewWithTag("-1400007");
				if(producLifeCycleviewFormField!=null){
					producLifeCycleviewFormField.setVisibility(View.GONE);
				}
	}
	/**
	 * Removes the field label's icon before making the field read-only.
	 */
	private void setViewToReadOnly(ViewGroup recordViewLayout,FormFieldLayout fFieldLayout,String fieldId){
		ViewUtil.clearLabelIcon(fFieldLayout);
		ViewUtil.setViewReadonly(recordViewLayout, fieldId, true);
	}
	private void setAllFiledId(List<CommonLayOut> layOut){
		// An empty or null layout keeps the previous id list.
		if(layOut==null||layOut.size()<=0){
			return;
		}
		_allFiledIdList.clear();
		for(LayOut layout:layOut){
			if(layout.getFieldId().equals("-1400014")){
		    	// The size check keeps only one charter entry even if this runs more than once.
		    	if(list1.size()<1){
		    			list1.add(layout);
		    	}
			}
			this._allFiledIdList.add(layout.getFieldId());
		}
	}
	
}
