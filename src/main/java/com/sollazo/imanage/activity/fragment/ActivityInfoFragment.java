/*
 * Shows one project activity as a form and lets the user edit and save it, plus a small photo wall
 * for the activity's pictures. On first display, initView starts an async database query for the
 * field layout. onQueryComplete stores that layout and its field ids, then requests the activity
 * record over the network. onHandlerMessage stores the record and calls updateViewData, which
 * rebuilds the form in view or edit mode. Edit mode starts from onMenuSelected and ends through
 * the left button or a successful save. Reference ids picked in onActivityResult are kept in
 * fields and sent with the save request.
 */
package com.sollazo.imanage.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.framework.dialog.TakePhotoOrSelectInAlbumDialog;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.activity.PunchInListActivity;
import com.sollazo.imanage.activity.PunchInUploadPhotoActivity;
import com.sollazo.imanage.activity.model.ActivityInfoLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PhotoWallViewGroup;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.activity.ActivityInfoRequest;
import com.sollazo.imanage.xml.request.newproject.NewProjectActRequest;
import com.sollazo.imanage.xml.response.activity.ActivityInfoRecord;
import com.sollazo.imanage.xml.response.activity.ActivityInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Needs to be hosted by ActivityInfoActivity, whose public ids, save and edit buttons, title and
 * scroll view it reads and drives directly.
 */
public class ActivityInfoFragment extends BaseApproveFragment {
	/**
	 * Compared with the record's product life cycle model; any other model hides the iteration and
	 * story point fields.
	 */
	private static final String MODEL_AGILESPRINT = "AgileSprint";
	private static final String MODEL_TRADITIONALPHASE = "TraditionalPhase";
	
	/**
	 * Inflated once and reused when the fragment's view is recreated, so view references found in
	 * initView stay valid.
	 */
	private View _rootView;
	private DisplayMetrics _dm;
	/**
	 * Copied from the record on each updateViewData; the edit button is shown only when this is
	 * true and the form is in view mode.
	 */
	private boolean _editAllowed;
	private LinearLayout _contentLayout;
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	
	/**
	 * Layout field ids; each rendered FormFieldLayout is tagged with its field id, so these
	 * strings are used with findViewWithTag to find fields.
	 */
	public static final String ACTIVITYNAME = "-1450000";
	public static final String ACTIVITYMANAGERSID = "-1450002";
	public static final String PROJECTNAMEID = "-1450003";
	public static final String ACTIVITYTYPE = "-1450004";
	public static final String PARENTACTIVITYNAMEID = "-1450006";
	public static final String POINTSID = "-1450007";
	public static final String ITERATIONNAMEID = "-1450008";
	public static final String PREACTIVITYID = "-1450009";
	public static final String PLANSTARTDATE = "-1450010";
	public static final String PLANENDDATE = "-1450011";
	public static final String ACTUALSTARTDATE = "-1450013";
	public static final String ACTUALENDDATE = "-1450014";
	public static final String WORKCOMPLETE = "-1450015";
	public static final String PROJECT_PHASSE = "-1450016";
	
	/**
	 * Request codes passed to NetWorkUtil and handed back as the method argument of
	 * onHandlerMessage.
	 */
	public static final int METHOD_INFO = 1;
	public static final int METHOD_UPDATE = 2;
	private ActivityInfoActivity _context;
	private ActivityInfoRecord _infoRecord;
	/**
	 * 活动Id
	 */
	private String _activityId;
	/**父代ID*/
	private String _parentActivityId;
	/**项目ID*/
	private String _projectId;
	/**前置任务Id*/
	private String _preActivityId;
	/**迭代ID*/
	private String _iterationId;
	/**活动类型*/
	private String _activityTypeId;
	/**阶段*/
	private String _projectPhasseId;
	/**
	 * True while the form is in edit mode; it picks the edit or view builder and controls the
	 * visibility of the save and edit buttons.
	 */
	public boolean _isEdite;
	
	//photowall 
	private boolean _isShowPhoto;
	/**
	 * Null until the layout query returns rows; updateViewData relies on it being set.
	 */
	private List<CommonLayOut> _layoutInfoList;
	private PhotoWallViewGroup _photoWallViewGroup;
	private ImageView _imageView1,_imageView2,_imageView3;
	private DisplayImageOptions option;
	/**
	 * Request code for the reference selector screen; onActivityResult matches on it.
	 */
	private final int REQUEST_ADDACTIVITY_CODE = 7;
	private String _activityName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Host ids are copied before any network call because requestByXML needs _activityId for
		// the first info request.
		_context = (ActivityInfoActivity) this.getActivity();
		_activityId = _context._activityId;
		_projectId = _context._projectId;
		_parentActivityId = _context._parentActivityId;
		// Boolean.parseBoolean yields true only for "true", ignoring case, so null or any other
		// value hides the photo section.
		_isShowPhoto = Boolean.parseBoolean(MainApplication.getInstance().getAccount().getIsShowPhoto());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call inflates the view and starts the layout query; later calls reuse the
		// cached view and only fetch the record again.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_activity_info_layout,
					container, false);
			initView();
		} else {
			// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
			// The layout is already loaded at this point, so going straight to the info request
			// refreshes the form.
			this.requestByXML(METHOD_INFO, null);
		}
		return _rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void initView() {
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.ll_activityInfo);
		//photowall start
		_photoWallViewGroup = (PhotoWallViewGroup) _rootView.findViewById(R.id.photo_wall_viewgroup);
			// Display options reused for every thumbnail in initGalleyPhoto.
			option = ImageLoaderUtil.getInstance().getOptioin(false, 
	    			true, null, null, 0, 0);
		//photowall end
			//new dialog start
			_dialog = new TakePhotoOrSelectInAlbumDialog(getActivity());
			// The take photo button only opens the dialog; the picked image comes back through
			// onActivityResult.
			_rootView.findViewById(R.id.take_photo).setOnClickListener(_punchInListener);
		//new dialog end
			_dm = new DisplayMetrics();
		// Screen metrics are passed to the edit page builder.
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
		_rootView.findViewById(R.id.linnearLayout2).setVisibility(_isShowPhoto?View.VISIBLE:View.GONE);
		//获取layout
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and the "queryLayOut" name are matched again in onQueryComplete to recognise
		// this query's result.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", ActivityInfoLayout.class);
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String sql, List results) {
		super.onQueryComplete(token, cookie, sql, results);
		switch (token) {
			case 1:
				if(sql.equals("queryLayOut")) {
					// With no layout rows the info request is never sent, so the form stays empty.
					if (results == null || results.size() <= 0) {
						return;
					}
					_layoutInfoList = (List<CommonLayOut>) results;
					// Field ids must be collected before the record arrives because the save
					// listener iterates over them.
					setAllFiledId(_layoutInfoList);
					this.requestByXML(METHOD_INFO, null);
				}
				break;
			default:
				break;
		} 
	}
	
	/**
	 * Field ids in layout order; they drive both the validation and the save loops.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	/**
	 * Null or empty input returns early and keeps the previous ids; otherwise the list is cleared
	 * and refilled.
	 */
	public void setAllFiledId(List<CommonLayOut> _layoutInfoList) {
		if (_layoutInfoList == null || _layoutInfoList.size() <= 0) {
			return;
		}
		_allFiledIdList.clear();
		for (CommonLayOut layOutRecord : _layoutInfoList) {
			_allFiledIdList.add(layOutRecord.getFieldId());
		}
	}
	
	//activity layout
	@Override
	public void updateViewData() {
		// Resets every reference id from _infoRecord. Switching between view and edit therefore
		// drops ids picked but not saved.
		setInitializeData();
		//photowall start
		if(_isShowPhoto) {
			// Comma-separated picture paths, for example "a.jpg,b.jpg" gives two entries; an empty
			// value gives none.
			String[] picUrls = StringUtil.isEmpty(_infoRecord.getActivityDetailsPic())?new String[0] : _infoRecord.getActivityDetailsPic().split(",");
			// Total picture count, with empty treated as "0"; text that is not a number throws
			// NumberFormatException.
			initGalleyPhoto(picUrls,Integer.parseInt(StringUtil.isEmpty(_infoRecord.getActivityPicCount())?"0":_infoRecord.getActivityPicCount()));
		}
		//photowall end
		_context.setSaveButtonClickListener(_saveOnClickListener);
		// Save is visible only in edit mode; edit is visible only in view mode and when the record
		// allows editing.
		_context.getSaveButton().setVisibility(_isEdite ? View.VISIBLE : View.GONE);
		_context.getEditBut().setVisibility(_isEdite || !_editAllowed ? View.GONE : View.VISIBLE);
		/** 修改外部挂载字段是否隐藏 */
		List<String> list = new ArrayList<String>();
		/** 非敏捷项目(AgileSprint)时隐藏迭代和故事点字段 */
		if(!_infoRecord.getProductLifeCycleModel().equals(MODEL_AGILESPRINT)){
			list.add(ITERATIONNAMEID);
			list.add(POINTSID);
		}
		// Old field views are removed first, so switching modes does not stack a second copy of
		// the form.
		_contentLayout.removeAllViews();
		if(_isEdite) {
			ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutInfoList,
					_infoRecord, _context, _dm, null, _refreenceFieldListener,list.toArray(new String[]{}), true);
		}else {
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList,_infoRecord, _context,list.toArray(new String[]{}));
		}
		// Read-only rules and point visibility run after the rebuild because they look up the
		// newly created field views by tag.
		setActualDateAndworkcomplete();
		setDedaultPointDatas(StringUtil.toBoolean(_infoRecord.getStoryPointShowable(), false));
		// The iteration field is hidden after the rebuild whatever the product model, so it never
		// shows on this screen.
		ViewUtil.setFieldVisible(View.GONE, _contentLayout, ITERATIONNAMEID);
	}
	
	private void setInitializeData() {
		// Unset or unparseable flags default to false, so editing is denied unless the record says
		// otherwise.
		_editAllowed = StringUtil.toBoolean(_infoRecord.getEditAllowed(), false);
		_activityId = StringUtil.filterNULL(_infoRecord.getActivityId());
		_activityName = StringUtil.filterNULL(_infoRecord.getActivityName());
		_parentActivityId = StringUtil.filterNULL(_infoRecord.getParentActivityId());
		_projectId = StringUtil.filterNULL(_infoRecord.getProjectId());
		_preActivityId = StringUtil.filterNULL(_infoRecord.getPreActivityId());
		_iterationId = StringUtil.filterNULL(_infoRecord.getIterationId());
		_activityTypeId = StringUtil.filterNULL(_infoRecord.getActTypeId());
		_projectPhasseId = StringUtil.filterNULL(_infoRecord.getPhaseId());
	}
	
	private void setActualDateAndworkcomplete(){
		//判断是否允许编辑活动名称
		ViewUtil.setViewReadonly(_contentLayout, ACTIVITYNAME, !StringUtil.toBoolean(_infoRecord.getIsActivNameEditAllowed(), false));
		//判断是否允许编辑活动负责人
		ViewUtil.setViewReadonly(_contentLayout, ACTIVITYMANAGERSID, !StringUtil.toBoolean(_infoRecord.getIsActRespPersonsEditAllowed(), false));
		//判断是否允许编辑计划开始日期和计划完成日期
		if (!(StringUtil.toBoolean(_infoRecord.isPlanDateEditAllowed(), false) && StringUtil.toBoolean(_infoRecord.getIsActSdandFdEditAllowed(), false))) {
			ViewUtil.setViewReadonly(_contentLayout, PLANSTARTDATE, true);
			ViewUtil.setViewReadonly(_contentLayout, PLANENDDATE, true);
		}
		// A single progress flag governs work complete and both actual dates together.
		if (!StringUtil.toBoolean(_infoRecord.isProgressEditAllowed(), false)) {
			ViewUtil.setViewReadonly(_contentLayout, WORKCOMPLETE, true);
			ViewUtil.setViewReadonly(_contentLayout, ACTUALSTARTDATE, true);
			ViewUtil.setViewReadonly(_contentLayout, ACTUALENDDATE, true);
		}
	}
	
	/** 设置故事点隐藏或显示 */
	private void setDedaultPointDatas(boolean isVisible) {
		ViewUtil.setFieldVisible(isVisible?View.VISIBLE:View.GONE, _contentLayout, POINTSID);
	}
	
	/** 请求网络数据*/
	private void requestByXML(int method, Object obj) {
		// The progress dialog is dismissed in onHandlerMessage once the response arrives, as long
		// as the fragment is still added.
		_context.showProgressDialog();
		if (method == METHOD_INFO) {
			ActivityInfoRequest request = new ActivityInfoRequest();
			request.setActivityId(_activityId);
			// The info request carries only the activity id; the response record fills every field
			// of the form.
			NetWorkUtil.requestByXML(_context, _handler, method, "m/mProject.do?method=doShowActivityToApp&isNewInterface=true", request,ActivityInfoResponse.class);
		}else if (method == METHOD_UPDATE) {
			// obj is the NewProjectActRequest built by the save listener.
			NetWorkUtil.requestByXML(_context, _handler, method, "m/mProject.do?method=doUpdateActivityToApp&isNewInterface=true", obj,ActivityInfoResponse.class);
			
		}
	}
	
	@Override
	public void onHandlerMessage(int method, int result, Object object) {
		super.onHandlerMessage(method, result, object);
		// A response may arrive after the fragment has left its activity; it then returns before
		// touching views or the dialog.
		if (!this.isAdded()) {
			return;
		}
		_context.dismissProgressDialog();
		// Only a positive result is handled here; otherwise the dialog is closed and the form is
		// left unchanged.
		if (result > 0) {
			switch (method) {
				case METHOD_INFO: {
					_infoRecord = ((ActivityInfoResponse) object).getRecord();
					_context.setTitleText(_infoRecord.getActivityName());
					_context.setSelectTitleEnable(true);
					// A fresh record always brings the screen back to view mode, including after a
					// successful save.
					_isEdite = false;
					updateViewData();
					_context._scrollView.setVisibility(View.VISIBLE);
					break;
				}
				case METHOD_UPDATE: {
					// A successful update triggers a new info request, so the form shows the
					// values as stored.
					requestByXML(METHOD_INFO, null);
					break;
				}
				default:
					break;
			}
		}
	}
	
	@Override
	public void onMenuSelected(int flag) {
		super.onMenuSelected(flag);
		// Any menu selection switches to edit mode; the flag value is not checked here.
		_isEdite = true;
		_context.setSelectTitleEnable(false);
		updateViewData();
	}
	
	private OnClickListener _refreenceFieldListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked view's tag is the field id, which is also the tag of the matching
			// FormFieldLayout.
			String fieldId = (String) v.getTag();
			FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
			String objectType = layout.getRefObjName();
			Intent intent = new Intent();
			HashMap<String, String> requestTag = new HashMap<String, String>();

			requestTag.put("fieldId", fieldId);
			intent.putExtra("selectName",layout.getValue());
			// Single selection is the default; the managers and pre-activity fields override it to
			// allow several picks.
			intent.putExtra("singleSelection", true);
			if (fieldId.equals(ACTIVITYMANAGERSID)) {
				intent.putExtra("singleSelection", false);
				intent.putExtra("menuType", "UserAndCommitteesTeams");
				// Managers are picked from users and teams, so the layout's reference object name
				// is replaced.
				objectType = "InternalUser";
			}
			if (fieldId.equals(PREACTIVITYID)) {// 传递参数
				// The pre-activity picker uses this fragment's _projectId, while the parent picker
				// uses the host's project id; the key here is "ProjectId", not "projectId".
				requestTag.put("ProjectId", _projectId);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("singleSelection", false);
			}
			if (fieldId.equals(PARENTACTIVITYNAMEID)) {
				requestTag.put("ProjectId", _context.getProjectId());
				intent.putExtra("canSelectEmpty", "true");
			}
			if (fieldId.equals(ACTIVITYTYPE)) {
				requestTag.put("projectId", _infoRecord.getProjectId());
				intent.putExtra("canSelectEmpty", "true");
			}
			if (fieldId.equals(PROJECT_PHASSE)) {
				requestTag.put("projectId", _infoRecord.getProjectId());
				intent.putExtra("canSelectEmpty", "true");
			}
			if (fieldId.equals(ITERATIONNAMEID)) {
				// The iteration picker receives the host's project id under the key "jobId".
				requestTag.put("jobId", _context.getProjectId());
			}
			intent.putExtra("objectType", objectType);
			intent.putExtra("requestTag", requestTag);
			intent.setClass(_context, SelectObjectOnLineInfoActivity.class);
			// The selector returns requestTag unchanged, which lets onActivityResult find the
			// field id again.
			startActivityForResult(intent, REQUEST_ADDACTIVITY_CODE);
		}
	};
	
	@Override
	public boolean onLeftButtonClick() {
		// In edit mode the left button cancels back to view mode without a network call; in view
		// mode it closes the host.
		if (_isEdite) {
			_isEdite = false;
			_context.setSelectTitleEnable(true);
			updateViewData();
		} else {
			_context.finish();
		}
		return super.onLeftButtonClick();
	}
	
	private OnClickListener _saveOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			Vector<String> fieldIdVector = new Vector<String>();
			// Only fields that are currently shown are validated, so hidden fields such as story
			// points are not checked.
			for (String fieldId : _allFiledIdList) {
				FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				if (layout == null || !layout.isShown()) {
					continue;
				}
				fieldIdVector.add(fieldId);
			}
			// Work complete is left out of validation but is still written into the request by the
			// loop below.
			if(fieldIdVector.contains(WORKCOMPLETE)) {
				fieldIdVector.remove(WORKCOMPLETE);
			}
			List<String> errorMsgList = ViewUtil.validateFormValues(fieldIdVector, _contentLayout, _context);
			if (errorMsgList == null || errorMsgList.isEmpty()) {
				NewProjectActRequest request = new NewProjectActRequest();
				for (String fieldId : _allFiledIdList) {
					// Reference fields show names, so they are skipped here; their ids come from
					// the fields set after the loop.
					if(fieldId.equals(PARENTACTIVITYNAMEID)||fieldId.equals(PROJECTNAMEID)||fieldId.equals(ITERATIONNAMEID)
							||fieldId.equals(PREACTIVITYID)||fieldId.equals(ACTIVITYTYPE)||fieldId.equals(PROJECT_PHASSE)) {
						continue;
					}
					FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
					String value = layout.getValue();
					String onStr = "set";
					StringBuffer buffer = new StringBuffer();
					String fieldName = layout.getLayOutData().getFieldName();
					buffer.append(onStr);
					buffer.append(StringUtil.toFirstLetterUpperCase(fieldName));
					try {
						// The setter is found from the layout's field name, for example
						// "activityName" maps to setActivityName(String). A missing setter is
						// caught and printed, and that field is left out.
						Method method = NewProjectActRequest.class.getMethod(buffer.toString(), new Class[] { String.class });
						method.invoke(request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (errorMsgList != null && !errorMsgList.isEmpty()) {
					_context.showErrorMsg(errorMsgList);
					return;
				}
				// Ids are set after the reflective loop, so they win over anything the loop wrote
				// to the same properties.
				request.setActivityId(_activityId);
				request.setProjectId(_projectId);
				request.setParentActivityId(_parentActivityId);
				request.setPreActivityId(_preActivityId);
				request.setIterationId(_iterationId);
				request.setActTypeId(_activityTypeId);
				request.setPhaseId(_projectPhasseId);
				requestByXML(METHOD_UPDATE, request);
			} else {
				_context.showErrorMsg(errorMsgList);
			}
		}
	};
	
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 200 from the selector is handled; a null intent is ignored.
		if (requestCode == REQUEST_ADDACTIVITY_CODE && resultCode == 200) {
			String refId,refName,fieldId;
			if(data == null) {
				return;
			}
			HashMap<String, String> requesTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			refId = data.getStringExtra("selectNameId");
			refName = data.getStringExtra("selectName");
			// The field id comes back inside requestTag, which was put in when the selector was
			// opened.
			fieldId = requesTag.get("fieldId");
			FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
			// The field shows the picked name, while the id is kept in the matching fragment field
			// for the save request.
			layout.setValue(refName);
			if (fieldId.equals(PARENTACTIVITYNAMEID)) {
				_parentActivityId = refId;
			}
			if (fieldId.equals(PREACTIVITYID)) {
				_preActivityId = refId;
			}
			if (fieldId.equals(PROJECTNAMEID)) {
				_projectId = refId;
			}
			if (fieldId.equals(ACTIVITYTYPE)) {
				_activityTypeId = refId;
			}
			if (fieldId.equals(PROJECT_PHASSE)) {
				_projectPhasseId = refId;
			}
			if (fieldId.equals(ITERATIONNAMEID)) {
				_iterationId = refId;
				ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
				List<Other> list = record.getOthers();
				// The second entry of the chosen iteration's extra values is read as a boolean to
				// show or hide story points; at least two entries must be present.
				boolean showPoint=Boolean.parseBoolean(list.get(1).getValue());
				setDedaultPointDatas(showPoint);
			}
		}
		// 拍照返回
		if (requestCode == TakePhotoOrSelectInAlbumDialog.TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			Uri uri = _dialog.getImageUri();
			if (null == uri) {  
                return;  
            }  
			if (null != uri) {
				Intent i = new Intent(_context, PunchInUploadPhotoActivity.class);
				Bundle args = new Bundle();
				args.putString("imagePath", uri.getPath());
				args.putString("recordId", _activityId);
				args.putString("titleName", _activityName);
				i.putExtras(args);
				startActivity(i);
			}
		}
		// 相册选图返回
		if (requestCode == TakePhotoOrSelectInAlbumDialog.SELECT_ALBUM_PHOTO_REQUEST_CODE && resultCode == 1) {
			if (data == null) {
                return;  
            }  
			Bundle bundle = data.getExtras();  
			List<String> pathList = (List<String>)bundle.getSerializable(SelectPhotoActivity.PHOTOIMAGELIST);
			if(pathList == null || pathList.size()<1) {
				return;
			}
			String pathString = null;
			pathString = pathList.get(0); 
			if(StringUtil.isEmpty1(pathString)) {
				UIComponentManager.getToastComponent().displayMessageStr("Pick Picture from library failed!");
			}else {
				Intent i = new Intent(_context, PunchInUploadPhotoActivity.class);
				Bundle args = new Bundle();
				args.putString("imagePath", pathString);
				args.putSerializable("recordId", _activityId);
				args.putString("titleName", _activityName);
				i.putExtras(args);
				startActivity(i);
			}
		}
	}
	
	//photoWall start
	private OnClickListener _showPunchInListListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the punch-in record list for this activity; used by every thumbnail and by the
			// empty placeholder.
			Intent intent = new Intent(_context,PunchInListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("recordId", _activityId);
			bundle.putString("titleName", _activityName);
			intent.putExtras(bundle);
			ActivityInfoFragment.this.startActivity(intent);
		}
	};
	
	private void initGalleyPhoto(String[] picUrls,int picCount) {
		_imageView1 = (ImageView)_rootView.findViewById(R.id.imageview1);
		_imageView2 = (ImageView)_rootView.findViewById(R.id.imageview2);
		_imageView3 = (ImageView)_rootView.findViewById(R.id.imageview3);
		// Array positions line up with picUrls, so thumbnail i shows picture i.
		ImageView[] arr = new ImageView[]{_imageView1,_imageView2,_imageView3};
		int photoCount = picUrls.length;
		// With no picture paths the wall is hidden and a clickable placeholder is shown instead.
		if(photoCount == 0) {
			_photoWallViewGroup.setVisibility(View.GONE);
			LinearLayout noPhotoLinearLayout = (LinearLayout)_rootView.findViewById(R.id.noPhotoLinearLayout);
			noPhotoLinearLayout.setVisibility(View.VISIBLE);
			noPhotoLinearLayout.setOnClickListener(_showPunchInListListener);
			return;
		}
		_photoWallViewGroup.setVisibility(View.VISIBLE);
		LinearLayout noPhotoLinearLayout = (LinearLayout)_rootView.findViewById(R.id.noPhotoLinearLayout);
		noPhotoLinearLayout.setVisibility(View.GONE);
		noPhotoLinearLayout.setOnClickListener(_showPunchInListListener);
		// At most three thumbnails are shown; for example, five paths display the first three.
		if(photoCount > 3 )
			photoCount = 3;
		//gone阴影
		if(photoCount == 3 && picCount <= 3) {
			_rootView.findViewById(R.id.shadowTextView).setVisibility(View.GONE);
		}
		_photoWallViewGroup.setCustomerchildCount(photoCount);
		for (int i = 0; i < photoCount; i++) {
			// Picture paths are relative and are appended to the application's API base address.
			ImageLoaderUtil.getInstance().getImageLoader().displayImage(MainApplication.getInstance().getApiUrlBaseIp() + picUrls[i], arr[i],option);
			arr[i].setOnClickListener(_showPunchInListListener);
		}
	}
	//photoWall end
	
	//new dialog
	private TakePhotoOrSelectInAlbumDialog _dialog;
	/**
	 * The dialog's captured image is handled in onActivityResult under TAKE_PHOTO_REQUEST_CODE.
	 */
	private View.OnClickListener _punchInListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			_dialog.show();
		}
	};
}
