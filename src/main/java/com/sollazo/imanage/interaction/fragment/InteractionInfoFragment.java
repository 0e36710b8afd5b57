/*
 * Shows, creates and edits one interaction record inside InteractionInfoActivity. onCreateView
 * starts a server load, and onHandlerMessage stores the reply in _info and starts an asynchronous
 * layout query. onQueryComplete then fills _layOutList and the field-id list and renders the form
 * through updateViewData. Every field view is found by its field-id tag, so the FIELDID constants
 * tie together the layout, the visibility rules, validation and request building. Reference fields
 * open a selection screen, and onActivityResult writes the chosen text and id back into the view
 * and _info; saving validates and then sends an add or an update.
 */
package com.sollazo.imanage.interaction.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.location.LocationSelectActivity;
import com.sollazo.imanage.common.activity.location.module.PoiInfo;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.interaction.InteractionInfoActivity;
import com.sollazo.imanage.interaction.model.InteractionLayout;
import com.sollazo.imanage.util.CalendarUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.interaction.InteractionInfoRequest;
import com.sollazo.imanage.xml.response.interaction.InteractionInfoResponse;
import com.sollazo.imanage.xml.response.interaction.InteractionResponseInfo;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Receives edit-mode field changes through onValueChanged, network replies through
 * onHandlerMessage and the local layout query through onQueryComplete.
 */
public class InteractionInfoFragment extends BaseFragment implements
		ValueChangeListener {
	/**
	 * These field ids are also the tags of the rendered field views: every lookup goes through
	 * findViewWithTag with one of them, and the same ids fill _allFiledIdList.
	 */
	private static final String FIELDID_ISMULTIDAYEVENT="-1010001";
	private static final String FIELDID_FROMDATE="-1010002";
	private static final String FIELDID_TODATE="-1010003";
	private static final String FIELDID_ORGANIZATION="-1010004";
	private static final String FIELDID_INTERACTIONFOR="-1010005";
	private static final String FIELDID_STRATEGY="-1010006";
	private static final String FIELDID_CONTRACT="-1010007";
	private static final String FIELDID_ORDER="-1010008";
	private static final String FIELDID_SALESSTAGE="-1010009";
	private static final String FIELDID_INTERACTIONTYPE = "-1010010";
	private static final String FIELDID_DEFINEDTYPENAME = "-1010011";
	private static final String FIELDID_PRODUCT = "-1010012";
	
	private static final String FIELDID_DESCRIPTION = "-1010014";
	private static final String FIELDID_DEFINEDRESULT = "-1010015";
	private static final String FIELDID_CAMPAIGNNAME = "-1010020";
	
	private static final String FIELDID_OURREPSTR = "-1010018";
	private static final String FIELDID_THEIRKEYDECISIONMAKERS = "-1010016";
	private static final String FIELDID_THEIROTHERREPS = "-1010017";
	private static final String FIELDID_ISLOCATION="-1010021";
	private static final String FIELDID_ADDRESS="-1010022";
	public static final int SELECT_PRODUCT=6;
	/**
	 * An interaction type id equal to this value makes the defined-type-name field visible and
	 * required.
	 */
	private static final String DEFINEDTYPE_ID = "-1";
	
	/**
	 * Message keys passed to NetWorkUtil.requestByXML and switched on in onHandlerMessage; the
	 * load key is also the token of the layout query.
	 */
	public static final int METHOD_KEY_LOAD=1;
	public static final int METHOD_KEY_ADD=2;
	public static final int METHOD_KEY_UPDATE=3;
	public static final int METHOD_KEY_DEL=4;
	/**
	 * Request code for SelectObjectOnLineInfoActivity; location picks use request code 2001
	 * instead.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY=5;
	
	/**
	 * Cached by updateViewData after each rebuild so updateSpecialView can toggle these fields;
	 * every redraw replaces them.
	 */
	private View _orderView;
	private View _contractView;
	private View _strategyView;
	private View _campaignView;
	private View _definedResultView;
	private View _definedTypeNameView;
	/**
	 * An empty or missing id means a new interaction, which doLoadInfo loads from the add-form
	 * path.
	 */
	private String _recordId;
	
	/**
	 * Server paths relative to the app's base; every reply is parsed as InteractionInfoResponse.
	 */
	private static final String LOAD_URL="m/mCompanyInteraction.do?method=showInteractionInfoForApp";
	private static final String ADD_URL="m/mCompanyInteraction.do?method=doAddInteractionForApp";
	private static final String SHOWADD_URL="m/mCompanyInteraction.do?method=doAddInteractionInfoForApp";
	private static final String UPDATE_URL="m/mCompanyInteraction.do?method=doUpdateInteractionForApp";
	private static final String DEL_URL = "m/mCompanyInteraction.do?method=doDelInteractionForApp";
	private InteractionInfoActivity _context;
	private LinearLayout _contentView;
	/**
	 * The current record. Rendered fields read from it, and picks write ids into it (type,
	 * description, sales stage, company) so getAddOrUpdateRequest can send them.
	 */
	private InteractionResponseInfo _info;
	/**
	 * Layout rows from the queryLayOut query; each is a CommonLayOut whose field id tags one field
	 * view.
	 */
	private List _layOutList;
	private TextView _titelTV;
	private View _bottomBar;
	private View _rootView;
	private Company _customer;
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	/**
	 * Compared case-insensitively with the record's interactionFor value to choose which
	 * linked-object field is shown.
	 */
	private String INTERACTIONFOR_STRATEGY="strategy";
	private String INTERACTIONFOR_CONTRACT="contract";
	private String INTERACTIONFOR_ORDER="order";
	private String INTERACTIONFOR_CAMPAIGN="Campaign";
	private static final String DEFINEDRESULT_ID="-1";
	/**
	 * Ids that are validated on save and copied into the request. The list is rebuilt from the
	 * layout, then showOrHideView adds or drops sales stage.
	 */
	private Vector<String> _allFiledIdList=new Vector<String>();
	/**
	 * Controls whether the address field shows; set from the loaded record and from the
	 * is-location field.
	 */
	private boolean _isLocation;
	/**
	 * Set only from a location pick and sent only while _isLocation is true.
	 */
	private String _longitude;
	private String _latitude;
	/**
	 * Passed to LocationSelectActivity as its starting point and refreshed from every loaded or
	 * updated record.
	 */
	private PoiInfo _poiInfo = new PoiInfo();
	/**
	 * The activity cast throws ClassCastException under any other host. The query handler gets
	 * this fragment as its listener so layout results come back here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context=(InteractionInfoActivity) getActivity();
		Bundle bundle=getArguments();
		_recordId=bundle.getString("interactionId");
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.fragment_interaction_info_layout,
				null);
		// initView must run before doLoadInfo, which sets the title of a new record at once; the
		// customer is read before the reply arrives because the load branch pre-fills it.
		initView(_rootView);
		_customer=(Company) getArguments().getSerializable("customer");
		doLoadInfo();
		
		return _rootView;
	}
	private void initView(View rootView) {
		// The title view belongs to the activity, not to this fragment's layout.
		_titelTV= _context.getTitleView();
		_contentView=(LinearLayout) rootView.findViewById(R.id.detailslistlayout);
		_bottomBar=rootView.findViewById(R.id.bottombar);
	}
	/**
	 * The progress dialog opened here is closed at the top of onHandlerMessage whatever the
	 * status.
	 */
	private void doLoadInfo(){
		_context.showProgressDialog();
		InteractionInfoRequest info=new InteractionInfoRequest();
		info.setInteractionId(_recordId);
		// With no id, the activity is flagged new, the creator title is shown and a blank form is
		// fetched from SHOWADD_URL. Both paths use METHOD_KEY_LOAD, so one reply branch handles
		// them.
		if(StringUtil.isEmpty(_recordId)){
			_context._isNew=true;
			_titelTV.setText(getResources().getString(R.string.interaction_creater));
			 NetWorkUtil.requestByXML(_context, _handler, METHOD_KEY_LOAD,
					 SHOWADD_URL, info,
					 InteractionInfoResponse.class);
		}else{
			NetWorkUtil.requestByXML(_context, _handler, METHOD_KEY_LOAD,
				LOAD_URL, info,
				InteractionInfoResponse.class);
		}
	}
	/**
	 * Picks the label for the app language: TW, then CN, otherwise EN. Any failure, such as no
	 * field with that tag, is printed and gives an empty title.
	 */
	private String getSelectOnLineTitleName(String fieldId) {
		try {
			FormFieldLayout fk = (FormFieldLayout) this._contentView
					.findViewWithTag(fieldId);
			if (ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(MainApplication
					.getInstance().getCurrentLanguage())) {
				return ((CommonLayOut) fk.getLayOutData()).getFieldLabel_TW();
			} else if (ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(MainApplication
					.getInstance().getCurrentLanguage())) {
				return ((CommonLayOut) fk.getLayOutData()).getFieldLabel_CN();
			} else {
				return ((CommonLayOut) fk.getLayOutData()).getFieldLabel_EN();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onHandlerMessage(int msgWhat, int handlerStatus, Object obj) {
		_context.dismissProgressDialog();
		// Any status below 1 ends handling here, after the dialog has already been closed.
		if(handlerStatus<1){
			return;
		}
		switch (msgWhat) {
		case METHOD_KEY_LOAD:
			// A load reply is used only when the response, its record and the interaction info all
			// exist; otherwise nothing renders.
			InteractionInfoResponse infoRespone=(InteractionInfoResponse) obj;
			if(infoRespone!=null&&infoRespone.getRecord()!=null
					&&infoRespone.getRecord().getInteractionInfo()!=null){
				// A missing or non-boolean is-location value gives the default false.
				_info=infoRespone.getRecord().getInteractionInfo();
				//update location
				_isLocation = StringUtil.toBoolean(_info.getIsLocation(), false);
				setPoiInfoValue(_info);
				_context._isEditable=_info.isEditable();
				// New records open in edit mode and, when started from a customer, get that
				// company's name and id pre-filled. Existing records open in view mode and are
				// saved as a recent visit.
				if(_context._isNew){
					_context.setViewStatus(InteractionInfoActivity.ViewStatus.Edit);
					if(_customer!=null){
						_info.setOrganization(_customer.getCompanyName());
						_info.setCompanyId(_customer.getCompanyId());
					}
				}else{
					_context.setViewStatus(InteractionInfoActivity.ViewStatus.View);
					_context.saveRecentVisit(_info);
				}
				if(!StringUtil.isEmpty(_info.getInteraction())){
					_titelTV.setText(_info.getInteraction());
				}
				
				// The layout comes from the local database asynchronously, and rendering waits for
				// onQueryComplete, so _info must be set before this call.
				this._asyncQueryHandler.startQuery(METHOD_KEY_LOAD, null, "queryLayOut", InteractionLayout.class);
			}
			break;
			
		// After an add, the screen closes rather than showing the new record.
		case METHOD_KEY_ADD:
			_context.displayMessage(R.string.success_operation);
			_context.finish();
			break;
		case METHOD_KEY_UPDATE:
			// The saved record replaces _info before the screen returns to view mode and redraws.
			InteractionInfoResponse updateRespone=(InteractionInfoResponse) obj;
			if(updateRespone!=null&&updateRespone.getRecord()!=null
					&&updateRespone.getRecord().getInteractionInfo()!=null){
				_info=updateRespone.getRecord().getInteractionInfo();
				//update location
				_isLocation = StringUtil.toBoolean(_info.getIsLocation(), false);
				setPoiInfoValue(_info);
				_context.setViewStatus(InteractionInfoActivity.ViewStatus.View);
				updateViewData();
			}
			// The title follows the saved interaction name.
			_titelTV.setText(_info.getInteraction());
			break;
		// A delete reply just closes the screen.
		case METHOD_KEY_DEL:
			_context.finish();
			break;
		}
	}
	/**
	 * The address fills both address and street. Coordinates are parsed only when non-empty, so
	 * empty values keep the previous ones; a non-numeric string throws NumberFormatException.
	 */
	private void setPoiInfoValue(InteractionResponseInfo info) {
		if (_poiInfo == null) {
			_poiInfo = new PoiInfo();
		}
		_poiInfo.setAddress(info.getAddress());
		_poiInfo.setStreet(info.getAddress());
		if (!StringUtil.isEmpty(info.getLongitude())) {
			_poiInfo.setLongitude(Double.parseDouble(info.getLongitude()));
		}
		if (!StringUtil.isEmpty(info.getLatitude())) {
			_poiInfo.setLatitude(Double.parseDouble(info.getLatitude()));
		}
	}
	
	/**
	 * Only the queryLayOut result is handled, and a null or empty list leaves the form blank. The
	 * field-id list is rebuilt before rendering so that save sees every field in the layout.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String queryname, List results) {
		if(queryname.equals("queryLayOut")){
			if (results==null||results.isEmpty()) {
				return;
			}
			_layOutList=results;
			setAllFiledId(_layOutList);
			updateViewData();
		}
	}
	/**
	 * Location fields appear only when the demo-module flag is on, and the address also needs
	 * _isLocation; otherwise both stay hidden whatever the record says.
	 */
	private void setVisibleLocation(){
		View locationIsLocation = _contentView
				.findViewWithTag(FIELDID_ISLOCATION);
		View locationAddress = _contentView
				.findViewWithTag(FIELDID_ADDRESS);
		if(ImanageConstants._isShowDemoModule){
			if(locationIsLocation!=null){
				locationIsLocation.setVisibility(View.VISIBLE);
			}
			if(locationAddress!=null){
				locationAddress.setVisibility(_isLocation?View.VISIBLE:View.GONE);
			}
		}else{
			if(locationIsLocation!=null){
				locationIsLocation.setVisibility(View.GONE);
			}
			if(locationAddress!=null){
				locationAddress.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Rebuilds the whole form from _layOutList and _info. Edit mode gets input fields, the
	 * reference click listener and the save bar; view mode gets read-only rows. It returns early
	 * until a record has loaded.
	 */
	@Override
	public void updateViewData() {
		if(_info==null){
			return;
		}
		this._contentView.removeAllViews();
		if(_context._currentStatus==InteractionInfoActivity.ViewStatus.Edit){
			ViewUtil.getContentpage4Edit(null, this._contentView, _layOutList,
					_info, _context, null, this, _refreenceFieldListener);
			_bottomBar.setVisibility(View.VISIBLE);
		}else{
			ViewUtil.getPageContent4View(null, this._contentView, _layOutList,
					_info, _context, new String[]{}, "-");
			_bottomBar.setVisibility(View.GONE);
		}
		this.setVisibleLocation();
		// removeAllViews discarded the old views, so the special fields are looked up again before
		// updateSpecialView applies its rules.
		_strategyView=_contentView.findViewWithTag(FIELDID_STRATEGY);
		_contractView=_contentView.findViewWithTag(FIELDID_CONTRACT);
		_orderView=_contentView.findViewWithTag(FIELDID_ORDER);
		_campaignView=_contentView.findViewWithTag(FIELDID_CAMPAIGNNAME);
		_definedResultView=_contentView.findViewWithTag(FIELDID_DEFINEDRESULT);
		_definedTypeNameView=_contentView.findViewWithTag(FIELDID_DEFINEDTYPENAME);
		updateSpecialView();
	}
	/**
	 * Shows only the linked-object field that interactionFor names. For example, "ORDER" in any
	 * case shows the order field and hides strategy and campaign, and contract too when that view
	 * exists.
	 */
	private void updateSpecialView() {
		if(_info==null){
			return;
		}
		if(_strategyView!=null){
			_strategyView.setVisibility(INTERACTIONFOR_STRATEGY.equalsIgnoreCase(_info.getInteractionFor())?View.VISIBLE:View.GONE);
		}
		
		// b2 stays true unless interactionFor is contract, so sales stage shows for every other
		// value and also when no contract view exists. For "contract" it is hidden and dropped
		// from the saved field list.
		boolean b2=true;
		if(_contractView!=null){
			b2=!INTERACTIONFOR_CONTRACT.equalsIgnoreCase(_info.getInteractionFor());
			if(!b2){
				_contractView.setVisibility(View.VISIBLE);
			}else{
				_contractView.setVisibility(View.GONE);
			}
		}
		View salesStageV=_contentView.findViewWithTag(FIELDID_SALESSTAGE);
		showOrHideView(salesStageV,FIELDID_SALESSTAGE, b2);
		// In edit mode, sales stage is locked when a strategy is shown and filled, because picking
		// a strategy sets the sales stage from it. With no strategy shown, or an empty one, it
		// stays selectable and required.
		if(_strategyView!=null&&this._context._currentStatus==InteractionInfoActivity.ViewStatus.Edit){
			boolean b1=_strategyView.getVisibility()!=View.VISIBLE||StringUtil.isEmpty(((FormFieldLayout)_strategyView).getValue());
			setViewReadonly((FormFieldLayout) salesStageV, !b1); 
		}
		if(_orderView!=null){
			_orderView.setVisibility(INTERACTIONFOR_ORDER.equalsIgnoreCase(_info.getInteractionFor())?View.VISIBLE:View.GONE);
		}
		if(_campaignView!=null){
			_campaignView.setVisibility(INTERACTIONFOR_CAMPAIGN.equalsIgnoreCase(_info.getInteractionFor())?View.VISIBLE:View.GONE);
		}
		// Defined result appears only when the description id equals DEFINEDRESULT_ID, and in edit
		// mode its label icon follows the same rule. Failures while reaching the icon are printed
		// and ignored.
		if(_definedResultView!=null){
			_definedResultView.setVisibility(DEFINEDRESULT_ID.equalsIgnoreCase(_info.getDescriptionId())?View.VISIBLE:View.GONE);
			try {
				if(_context._currentStatus==InteractionInfoActivity.ViewStatus.Edit){
					((FormFieldLayout)_definedResultView).getLabelIcon().setVisibility(DEFINEDRESULT_ID.equalsIgnoreCase(_info.getDescriptionId())?View.VISIBLE:View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The defined type name shows only when the interaction type id is DEFINEDTYPE_ID.
		_definedTypeNameView.setVisibility(DEFINEDTYPE_ID.equalsIgnoreCase(_info.getInteractionTypeId())?View.VISIBLE:View.GONE);
	}

	/**
	 * Keeps _allFiledIdList in step with visibility, so a hidden field is neither validated nor
	 * sent. The contains checks prevent duplicates.
	 */
	private void showOrHideView(View saleStage,String fieldId, boolean b2) {
		if(b2){
			saleStage.setVisibility(View.VISIBLE);
			if(!this._allFiledIdList.contains(fieldId)){
				this._allFiledIdList.add(fieldId);
			}
		}else{
			saleStage.setVisibility(View.GONE);
			if(this._allFiledIdList.contains(fieldId)){
				this._allFiledIdList.remove(fieldId);
			}
		}
	}

	/**
	 * Replaces the ids only for a non-empty layout; null or empty input keeps the old list.
	 */
	public void setAllFiledId(List<CommonLayOut> listLayout){
		if(listLayout!=null&&listLayout.size()>0){
			this._allFiledIdList.clear();
			for(CommonLayOut layout:listLayout){
				this._allFiledIdList.add(layout.getFieldId());
			}
		}
	}
	/**
	 * Switches a reference field between locked and selectable. Locked removes the click
	 * listeners, hides the arrow and sets the validate pattern to "null". Selectable makes the row
	 * and its text open the picker, shows the arrow and sets the pattern to "notnull".
	 */
	private void setViewReadonly(FormFieldLayout ff,boolean bReadOnly){
		View view=ff.getFieldValue().getCurrentView();
		ImageView fieldArrow=(ImageView) view.findViewById(R.id.fieldArrow);
		final TextView readOnlyField=(TextView) view.findViewById(R.id.textView1);
		InteractionLayout newLayout=(InteractionLayout) ff.getLayOutData();
		if(bReadOnly){
			view.setOnClickListener(null);
			readOnlyField.setOnClickListener(null);
			fieldArrow.setVisibility(View.GONE);
			newLayout.setValidatePattern("null");
		}else{
			readOnlyField.setOnClickListener(_refreenceFieldListener);
			// The row passes the text view as the source of the click, because the listener reads
			// the field id from the tag of the view it receives.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(_refreenceFieldListener!=null){
						_refreenceFieldListener.onClick(readOnlyField);
					}
				}
			});
			fieldArrow.setVisibility(View.VISIBLE);
			newLayout.setValidatePattern("notnull");
		}
	}
	/**
	 * Sends the form as a new interaction; the reply only closes the screen.
	 */
	private void doAdd() {
		NetWorkUtil.requestByXML(_context, _handler, METHOD_KEY_ADD,
				ADD_URL, getAddOrUpdateRequest(),
				InteractionInfoResponse.class);
	}
	private void doUpdate() {
		NetWorkUtil.requestByXML(_context, _handler, METHOD_KEY_UPDATE,
				UPDATE_URL, getAddOrUpdateRequest(),
				InteractionInfoResponse.class);
	}

	/**
	 * Builds the request by reflection. For each listed field it calls "set" plus the layout field
	 * name with a capital first letter, so a field named "abc" calls setAbc(String). A field with
	 * no matching setter is printed and skipped.
	 */
	private InteractionInfoRequest getAddOrUpdateRequest() {
		InteractionInfoRequest request=new InteractionInfoRequest();
		request.setInteractionId(_recordId);
		for (String fieldId : _allFiledIdList) {
			FormFieldLayout ff=(FormFieldLayout) _contentView.findViewWithTag(fieldId);
			 String value = ff.getValue();
			 String methodName="set";
			 methodName=methodName+StringUtil.toFirstLetterUpperCase(ff.getLayOutData().getFieldName());
			 try {
				 InteractionInfoRequest.class.getMethod(methodName, String.class).invoke(request, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Ids chosen in the selection screens live in _info, not in the views. They are copied
		// after the reflective pass and override anything that pass set for them.
		request.setSalesStageId(_info.getSalesStageId());
		request.setInteractionTypeId(_info.getInteractionTypeId());
		request.setDescriptionId(_info.getDescriptionId());
		request.setDefinedResultId(_info.getDefinedResultId());
		request.setDefinedTypeId(_info.getDefinedTypeId());
		// Coordinates are sent only while the location switch is on.
		if(_isLocation){
			request.setLongitude(_longitude);
			request.setLatitude(_latitude);
		}
		return request;
	}

	/**
	 * Any validation message blocks the save. Otherwise the dialog opens and the activity's _isNew
	 * flag chooses between add and update.
	 */
	public void onSaveButtonClick(View view) {
		List<String> msgList= validateFormValues(_allFiledIdList,this._contentView, _context);
		if(msgList!=null&&!msgList.isEmpty()){
			_context.showErrorMsg(msgList);
			return;
		}
		
		_context.showProgressDialog();
		if(_context._isNew){
			doAdd();
		}else{
			doUpdate();
		}
	}
	/**
	 * Sets the required patterns first, then runs ViewUtil's field checks, then adds cross-field
	 * rules. Returns null when there are no ids or no parent.
	 */
	public List<String> validateFormValues(Vector<String> _allFiledIdList2,
			ViewGroup parent, Context context) {
		if (_allFiledIdList2 == null || _allFiledIdList2.isEmpty()
				|| parent == null) {
			return null;
		}
		// Defined result is required only when the description id selects it, matching its
		// visibility rule in updateSpecialView.
		FormFieldLayout fd = (FormFieldLayout) parent
				.findViewWithTag(FIELDID_DEFINEDRESULT);
		if(fd!=null){
			InteractionLayout flo = (InteractionLayout) fd.getLayOutData();
			if(DEFINEDRESULT_ID.equals(_info.getDescriptionId()))
				flo.setValidatePattern("notnull");
			else
				flo.setValidatePattern("null");
		}
		
		// The same rule applies to the defined type name, keyed on the interaction type id.
		InteractionLayout fl = (InteractionLayout) ((FormFieldLayout) parent
				.findViewWithTag(FIELDID_DEFINEDTYPENAME)).getLayOutData();
		if(DEFINEDTYPE_ID.equals(_info.getInteractionTypeId()))
			fl.setValidatePattern("notnull");
		else
			fl.setValidatePattern("null");
		List<String> msgList = ViewUtil.validateFormValues(_allFiledIdList2,
				parent, _context);
		if (msgList == null) {
			msgList = new ArrayList<String>();
		}
		// Date rules run when any of the three date fields is in the list. Both values must parse
		// as yyyy-MM-dd HH:mm, or the comparisons are skipped.
		if (_allFiledIdList2.contains(FIELDID_ISMULTIDAYEVENT)
				|| _allFiledIdList2.contains(FIELDID_FROMDATE)
				|| _allFiledIdList2.contains(FIELDID_TODATE)) {
			FormFieldLayout multilDayEvnetV = (FormFieldLayout) parent
					.findViewWithTag(FIELDID_ISMULTIDAYEVENT);
			if (multilDayEvnetV == null) {
				return msgList;
			}

			FormFieldLayout fromDateV = (FormFieldLayout) parent
					.findViewWithTag(FIELDID_FROMDATE);
			FormFieldLayout toDateV = (FormFieldLayout) parent
					.findViewWithTag(FIELDID_TODATE);
			if (fromDateV != null && toDateV != null) {
				String multipleDayStr = multilDayEvnetV.getValue();
				String fromDateStr = fromDateV.getValue();
				String toDateStr = toDateV.getValue();
				Date fromDate = DateUtil.parse(fromDateStr,
						"yyyy-MM-dd HH:mm");
				Date toDate = DateUtil.parse(toDateStr,
						"yyyy-MM-dd HH:mm");
				String fromDateDisplayV = fromDateV.getFieldDisplayValue();
				String toDateDisplayV = toDateV.getFieldDisplayValue();

				if (fromDate != null && toDate != null) {
					// A start after the end is an error. A multi-day event must end on another
					// day, and a single-day one must start and end on the same day; for example,
					// 09:00 to 17:00 on one day passes only when multi-day is off.
					if (fromDate.compareTo(toDate) > 0) {
						msgList.add(context.getString(
								R.string.error_compare_cannotEarlier,
								toDateDisplayV, fromDateDisplayV));
					}
					if (StringUtil.toBoolean(multipleDayStr, false)) {
						if (DateUtil.isDateEquals(toDate, fromDate)) {
							msgList.add(context.getString(R.string.error_compare_cannotEquation_interaction,
									fromDateDisplayV
									,toDateDisplayV));
						}
					}else{
						if(!DateUtil.isDateEquals(fromDate, toDate)){
							msgList.add(context.getString(R.string.error_compare_equation_interaction,
									toDateDisplayV
									,fromDateDisplayV));
						}
					}
					// When that string resource reads true, both dates must fall between the start
					// of the day two days ago and the end of today, a window of three calendar
					// days.
					if(StringUtil.toBoolean(MainApplication.getInstance().getString(R.string.gt_interaction_c0084),false)){
						Date currentDate=DateUtil.getCurrentDate();
						Date fromDaetOfPre2_curDay1=CalendarUtil.rollToFirstTimeOfDate(DateUtil.add(currentDate, Calendar.DATE, -2));
						Date currentDate1=CalendarUtil.rollToLastTimeOfDate(currentDate);
						Date fromDateTmp=fromDate;
						Date toDateTmp=toDate;
						if(!DateUtil.isDateIn(fromDateTmp, fromDaetOfPre2_curDay1, currentDate1)||!DateUtil.isDateIn(toDateTmp, fromDaetOfPre2_curDay1, currentDate1)){
							msgList.add(context.getString(R.string.error_interaction_outofdate,
									toDateDisplayV
									,fromDateDisplayV));
						}
					}
				}
			}
		}
		// When both fields exist, at least one of their key decision makers and their other reps
		// must be filled.
		if (_allFiledIdList2.contains(FIELDID_THEIRKEYDECISIONMAKERS)
				|| _allFiledIdList2.contains(FIELDID_THEIROTHERREPS)) {
			FormFieldLayout keyDecisionMakerFf = (FormFieldLayout) parent
					.findViewWithTag(FIELDID_THEIRKEYDECISIONMAKERS);
			FormFieldLayout otherRepsFf = (FormFieldLayout) parent
					.findViewWithTag(FIELDID_THEIROTHERREPS);
			if (keyDecisionMakerFf != null && otherRepsFf != null) {
				String keyDecisionMakerValue = keyDecisionMakerFf.getValue();
				String otherRepsValue = otherRepsFf.getValue();
				if (StringUtil.isEmpty(keyDecisionMakerValue)
						&& StringUtil.isEmpty(otherRepsValue)) {
					msgList.add(context.getString(
							R.string.error_interaction_keyDecisionMakerOtherRep,
							keyDecisionMakerFf.getFieldDisplayValue(),
							otherRepsFf.getFieldDisplayValue()));
				}
			}
		}
		return msgList;
	}

	/**
	 * A change to interactionFor goes into _info at once so updateSpecialView can swap the
	 * linked-object fields before any save. Toggling is-location shows or hides the address field
	 * directly.
	 */
	@Override
	public void onValueChanged(String fieldId, boolean isValid) {
		if (FIELDID_INTERACTIONFOR.equalsIgnoreCase(fieldId)) {
			FormFieldLayout ff=(FormFieldLayout) this._contentView.findViewWithTag(fieldId);
			String fieldValue = ff.getValue();
			_info.setInteractionFor(fieldValue);
			updateSpecialView();
		}else if(FIELDID_ISLOCATION.equalsIgnoreCase(fieldId)){
			String isLcation = ((FormFieldLayout) this._contentView.findViewWithTag(fieldId)).getValue();
			_isLocation = StringUtil.toBoolean(isLcation, false);
			FormFieldLayout locationLayout = (FormFieldLayout) this._contentView.findViewWithTag(FIELDID_ADDRESS);
			if (locationLayout != null) {
				locationLayout.setVisibility(_isLocation ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Opens the picker for a reference field. The field id travels in requestTag, which comes back
	 * with the result so onActivityResult knows which field to fill.
	 */
	private View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String fieldId = (String) v.getTag();
			FormFieldLayout ff = (FormFieldLayout) _contentView
					.findViewWithTag(fieldId);
			String selectText = ff.getValue();
			String objecttype = ff.getRefObjName();
			Intent i = new Intent(_context, SelectObjectOnLineInfoActivity.class);
			HashMap<String, String> objMap = new HashMap<String, String>();
			objMap.put("fieldId", fieldId);

			// Pickers for these fields are limited to the chosen company. Without a company id, an
			// organization-missing error shows and nothing opens.
			if (FIELDID_SALESSTAGE.equalsIgnoreCase(fieldId)
					|| FIELDID_STRATEGY.equalsIgnoreCase(fieldId)
					|| FIELDID_CONTRACT.equalsIgnoreCase(fieldId)
					|| FIELDID_ORDER.equalsIgnoreCase(fieldId)
					|| FIELDID_THEIRKEYDECISIONMAKERS
							.equalsIgnoreCase(fieldId)
					|| FIELDID_THEIROTHERREPS
							.equalsIgnoreCase(fieldId)) {
				if (StringUtil.isEmpty(_info.getCompanyId())) {
					List<String> msgList = new ArrayList<String>();
					FormFieldLayout organizationFF = (FormFieldLayout) _contentView
							.findViewWithTag(FIELDID_ORGANIZATION);
					msgList.add(getString(R.string.error_missing,
							organizationFF.getFieldDisplayValue()));
					_context.showErrorMsg(msgList);
					return;
				} else {
					objMap.put("CompanyId", _info.getCompanyId());
				}
			}

			// Sales-stage pickers also get the interaction id. Strategy, contract, order and
			// product may be cleared by choosing nothing.
			if ("SalesStage".equalsIgnoreCase(objecttype)) {
				objMap.put("InteractionId", _info.getInteractionId());
			} else if (FIELDID_STRATEGY.equalsIgnoreCase(fieldId)
					|| FIELDID_CONTRACT.equalsIgnoreCase(fieldId)
					|| FIELDID_ORDER.equalsIgnoreCase(fieldId)
					|| FIELDID_PRODUCT.equals(fieldId)) {
				i.putExtra("canSelectEmpty", "true");
			}
			i.putExtra("selectName", selectText);
			i.putExtra("objectType", objecttype);
			i.putExtra("requestTag", objMap);
			// Our reps, their key decision makers, their other reps and product allow several
			// picks, and every other field is single-select. The three people fields take their
			// title from the field label.
			if (!FIELDID_OURREPSTR.equalsIgnoreCase(fieldId)
					&& !FIELDID_THEIRKEYDECISIONMAKERS
							.equalsIgnoreCase(fieldId)
					&& !FIELDID_THEIROTHERREPS
							.equalsIgnoreCase(fieldId) &&!FIELDID_PRODUCT.equalsIgnoreCase(fieldId)) {
				i.putExtra("singleSelection", true);
			}
			if(FIELDID_THEIRKEYDECISIONMAKERS
					.equalsIgnoreCase(fieldId)
					|| FIELDID_THEIROTHERREPS
							.equalsIgnoreCase(fieldId)
							|| FIELDID_OURREPSTR.equalsIgnoreCase(fieldId)){
				i.putExtra("customTitle", getSelectOnLineTitleName(fieldId));
			}
			// The address field opens the map picker instead, and the selection intent built above
			// is not used.
			if(FIELDID_ADDRESS.equals(fieldId)){
                Intent i4= new Intent(_context,LocationSelectActivity.class);
                i4.putExtra("PoiInfo", _poiInfo);
                startActivityForResult(i4,2001);
                return;
            }
			startActivityForResult(i, REQUESTCODE_ONLINEACTIVITY);
		}
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 from the selection screen is handled here.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			Map<String, String> requestTag = (Map<String, String>) data
					.getSerializableExtra("requestTag");
			String selectValue = data.getStringExtra("selectName");
			String fieldId = requestTag.get("fieldId");
			FormFieldLayout ff = (FormFieldLayout) _contentView
					.findViewWithTag(fieldId);
			// The display text always goes into the field. Ids are stored only for single-select
			// results, which carry an ObjectRecord.
			ff.setValue(selectValue);
			boolean bSingleSelect=data.getBooleanExtra("singleSelection", false);
			if(bSingleSelect){
				ObjectRecord record = (ObjectRecord) data
						.getSerializableExtra("result");
				if(record!=null){
					if(FIELDID_INTERACTIONTYPE .equalsIgnoreCase(fieldId)){
						this._info.setInteractionTypeId(record.getId());
					}else if(FIELDID_DESCRIPTION.equalsIgnoreCase(fieldId)){
						this._info.setDescriptionId(record.getId());
					}else if(FIELDID_SALESSTAGE.equalsIgnoreCase(fieldId)){
						this._info.setSalesStageId(record.getId());
					}else if(FIELDID_STRATEGY.equals(fieldId)){
						// Picking a strategy also fills the sales stage id and name from the
						// record's map, using empty strings as fallback; updateSpecialView then
						// locks the sales stage.
						Map<String, String> map=record.getMap();
						String salesStageId=map!=null?StringUtil.toString(map.get(Other.OTHER_NAME_SALESTAGEID),""):"";
						this._info.setSalesStageId(salesStageId);
						String salesStageName=map!=null?StringUtil.toString(map.get(Other.OTHER_NAME_SALESTAGE),""):"";
						FormFieldLayout salesstageFF=(FormFieldLayout) this._contentView.findViewWithTag(FIELDID_SALESSTAGE);
						salesstageFF.setValue(salesStageName);
					}
					updateSpecialView();
				}
				// A different organization clears both contact fields, since they were picked for
				// the previous company. The new id, which is null when no record came back, is
				// stored in every case.
				if(FIELDID_ORGANIZATION.equalsIgnoreCase(fieldId)){
					String id=record==null?null:record.getId();
					if(!StringUtil.isEqualsTrim(_info.getCompanyId(),id)){
						FormFieldLayout keymakedFF=(FormFieldLayout) this._contentView.findViewWithTag(FIELDID_THEIRKEYDECISIONMAKERS);
						FormFieldLayout otherFF=(FormFieldLayout) this._contentView.findViewWithTag(FIELDID_THEIROTHERREPS);
						if(keymakedFF!=null){
							keymakedFF.setValue("");
						}
						if(otherFF!=null){
							otherFF.setValue("");
						}
					}
					this._info.setCompanyId(id);
				}
			}
		}else if(requestCode==2001&&200==resultCode&&data!=null){
            // Coordinates are kept as strings for the request, and the field shows the address
            // followed by the place name with no separator.
            PoiInfo poiInfo = (PoiInfo) data.getSerializableExtra("result");
            _longitude = "" + poiInfo.getLongitude();
            _latitude = "" + poiInfo.getLatitude();
            FormFieldLayout locationLayout = (FormFieldLayout) this._contentView.findViewWithTag(FIELDID_ADDRESS);
            if (locationLayout != null) {
                locationLayout.setValue(poiInfo.getAddress() + poiInfo.getName());
            }
        }
	}
	

}
