/*
 * Lets the user create a new company record or edit an existing one through a form built from a
 * field layout, then sends it to the server and mirrors the result into the local database.
 * onCreate decides between create and edit mode from the "recordId" extra, and queryRecordDetail
 * starts a chain of async queries whose results arrive in onQueryComplete, keyed by operation
 * name: layout, then record, then extend fields and members. Saving validates the tracked field
 * ids, copies form values into _company, and runs CompanyThread. CompanyHandler gets the thread's
 * outcome and writes it to the local database, and the insert, update or delete callbacks finish
 * the screen. Editing an existing record only saves after its member list has loaded.
 */
package com.sollazo.imanage.company;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.common.activity.location.module.PoiInfo;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.SelectRefObjActivity;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyExtendValues;
import com.sollazo.imanage.company.model.CompanyLayOut;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.company.process.CompanyThread;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.company.CompanyResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Serves as the listener for the async database handler and for form value changes, so every
 * query, insert, update and delete result and every field edit for this one record comes back
 * through the methods below.
 */
public class CompanyDetailEditActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,ValueChangeListener
{

	private static final String		TAG						= CompanyDetailEditActivity.class
																	.getSimpleName();

	//生成的一条记录的ID
	private String					_recordId				= null;
	
	//标题名称
	private String                   _titleName;

	/**
	 * Container of the generated FormFieldLayout views; each field view is found again with
	 * findViewWithTag using its field id, for example "-12410".
	 */
	private LinearLayout			_detailRecrodViewLayout	= null;

	/**
	 * The record being edited: a fresh Company in create mode, the first row of the "query" result
	 * in edit mode, and the object rebuilt from the server response once a sync succeeds.
	 */
	private Company					_company				= null;

	/**
	 * Field ids changed by normal edits; a long-press change removes the id again, so an id
	 * appears at most once.
	 */
	private Vector<String>			_valueChangedIds		= new Vector<String>();

	private ImanageDbAsyncQueryHanlder	_asyncQueryHandler;

	/**
	 * Set by onSaveButtonClick whenever a non-extend field is copied; when onUpdateComplete sees
	 * it set, it issues "updateCompany" instead of finishing, and saveCompanyToDb clears it before
	 * sending its own basic update.
	 */
	private boolean					_needUpdateBasiceInfo	= false;
	private RelativeLayout			_progressBar;
	private RelativeLayout			_errorInfo				= null;
	private TextView				_erorTextView			= null;

	/**
	 * True when the activity was opened without a record id, which selects insert over update at
	 * every later step.
	 */
	private boolean					_isNew					= false;
	/**
	 * Client type that is written back onto _company at save time; it is replaced by the loaded
	 * record's type, or by "" when that type is empty.
	 */
	private String					_currentClientType		= "10-Lead";

	public static final int			REQUESTCODE_ONLINEACTIVITY	= 5;

	/**
	 * Static, so all instances share the loaded layout; once it is non-empty, later openings skip
	 * the "queryLayOut" round trip.
	 */
	private static List<CompanyLayOut>	_companyLayOut			= new ArrayList<CompanyLayOut>();

	/**
	 * Ids that are validated and copied into the model on save; filled by setAllFiledId, and
	 * reference fields join it only when the user opens their picker.
	 */
	private Vector<String>			_allFiledIdList			= new Vector<String>();

	/**
	 * Each reference field's click is routed here; the clicked view's tag holds the field id that
	 * selectReferenceValue uses.
	 */
	View.OnClickListener			_refreenceFieldListener	= new View.OnClickListener()
															{
																@Override
																public void onClick(
																		View v)
																{
																	selectReferenceValue(v);
																}
															};

	/**
	 * Becomes true when "queryCompanyMembers" returns, even with an empty list; saving an existing
	 * record is refused until then.
	 */
	private boolean					_isLoadContacts			= false;
	private List<CompanyMembers>		_contactList			= null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);
		_recordId = getIntent().getStringExtra("recordId");
		_titleName = getIntent().getStringExtra("titleName");
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText(_titleName == null ? getResources().getString(R.string.create_client) : _titleName);
		// An empty record id means create mode; every other value is looked up with "query".
		if (StringUtil.isEmpty1(_recordId))
		{
			_isNew = true;
		}

		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		// The handler runs operations by name against CompanyProcess and reports back to this
		// activity's callbacks, all with token 1.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(CompanyProcess.getInstance(), this);

		_progressBar = (RelativeLayout) findViewById(R.id.progressiveLayout);
		// The inline progress layout stays hidden; loading and saving use the dialog from
		// showProgressDialog instead.
		_progressBar.setVisibility(View.GONE);

		_errorInfo = (RelativeLayout) findViewById(R.id.errorInfo);
		_erorTextView = (TextView) findViewById(R.id.errorText);
		

		// The dialog stays up until the form is built, either in queryRecordDetail for a cached
		// new record or in onQueryComplete.
		showProgressDialog();
		queryRecordDetail();
	}

	/*
	 *
	 * Database Operator
	 */

	private void queryRecordDetail()
	{
		// The layout has to exist before any form can be built, so an empty cache first triggers
		// "queryLayOut", and onQueryComplete carries on from there.
		if (_companyLayOut.isEmpty())
		{
			_asyncQueryHandler.startQuery(1, null, "queryLayOut", null);
		}
		else
		{
			//set all field id
			setAllFiledId(_companyLayOut);

			//do action according to isNew
			if (_isNew)
			{
				// New companies start as "10-Lead"; the sales rep is preset to the logged-in user
				// only when the public company pool is off.
				_company = new Company();
				//default client type to lead when create a lead
				_company.setClientType("10-Lead");
				if (!MainApplication.getInstance().getAccount().isAllowPublicCompanyPool())
				{
					//default sales rep to the login user
					_company.setSaleRep(
							MainApplication.getInstance().getAccount().getUserName());
				}
				// Only the create paths pass the trailing true; the edit path builds the form with
				// the shorter overload.
				ViewUtil.getContentpage4Edit(
						null, _detailRecrodViewLayout, _companyLayOut, _company, this,null,this, this._refreenceFieldListener, true);
				if (MainApplication.getInstance().getAccount().isAllowPublicCompanyPool())
				{
					//field -13007 is read-only when the public company pool is allowed
					FormFieldLayout sameGroupLayout = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag("-13007");
					if (sameGroupLayout != null)
					{
						ViewUtil.setViewReadonly(sameGroupLayout, true);
					}
				}
				dismissProgressDialog();
			}
			else
			{
				// The record and its members are loaded in parallel; the "query" result skips its
				// own members query if this one has already returned.
				_asyncQueryHandler.startQuery(1, null, "query", _recordId);
				_asyncQueryHandler.startQuery(1, null, "queryCompanyMembers", _recordId);
			}

			//look up the group id for the group field's value
			searchDefaultGroupId();
		}
	}

	/**
	 * Every result uses token 1, so the operation string alone picks the branch; each branch
	 * builds on what the earlier ones filled in.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String operation, List result)
	{
		Log.d(TAG, "###########ResultFrom db:" + (result == null ? "null" : String.valueOf(result.size())));
		if (token == 1 && operation.equals("queryLayOut"))
		{
			if (result != null && result.size() > 0)
			{
				// Replaces the shared static cache, leaving out extend fields whose type is
				// "REFREENCE" in any letter case, so those never appear on the form.
				_companyLayOut = new ArrayList<CompanyLayOut>();
				for (Object obj : result)
				{
					CommonLayOut layout = (CommonLayOut) obj;
					if (layout.isExtendField())
					{
						if ("REFREENCE".equalsIgnoreCase(layout.getFieldType()))
						{
							continue;
						}
					}
					_companyLayOut.add((CompanyLayOut) obj);
				}
			}
			else
			{
				// A null or empty result is stored as it stands, which leaves the cache empty, so
				// the next opening queries the layout again.
				_companyLayOut = result;
			}
			//set all field id
			setAllFiledId(result);

			Log.d(TAG, "###########Set LayOut Data#########");
			// The record can only be laid out once the layout exists, so edit mode starts "query"
			// only from here.
			if (!_isNew)
			{
				_asyncQueryHandler.startQuery(1, null, "query", this._recordId);
			}
			else
			{
				_company = new Company();
				//default client type to lead when create a lead
				_company.setClientType("10-Lead");
				if (!MainApplication.getInstance().getAccount().isAllowPublicCompanyPool())
				{
					//default sales rep to the login user
					this._company.setSaleRep(
							MainApplication.getInstance().getAccount().getUserName());
				}
				ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout, _companyLayOut, _company, this,null,this, this._refreenceFieldListener, true);
				if (MainApplication.getInstance().getAccount().isAllowPublicCompanyPool())
				{
					//field -13007 is read-only when the public company pool is allowed
					FormFieldLayout sameGroupLayout = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag("-13007");
					if (sameGroupLayout != null)
					{
						ViewUtil.setViewReadonly(sameGroupLayout, true);
					}
				}
				// Hides the field tagged "-13017" when the client type is "25-UnQLead",
				// "35-Abandoned" or "40-BlackLst".
				if ("25-UnQLead".equals(_company.getClientType())
						|| "35-Abandoned".equals(_company.getClientType())
						|| "40-BlackLst".equals(_company.getClientType()))
				{
					FormFieldLayout leadReason = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag("-13017");
					if (leadReason != null)
					{
						leadReason.setVisibility(View.GONE);
					}
				}
				dismissProgressDialog();
			}

		}
		else if (token == 1 && operation.equals("query"))
		{
			// The dialog closes before the result is checked, so an empty result leaves the form
			// unbuilt without a spinner.
			dismissProgressDialog();
			if (result != null && result.size() > 0)
			{
				Log.d(TAG, "###########Set Company Data#########");
				_company = (Company) result.get(0);
				// An empty client type is kept as "", and that value is what onSaveButtonClick
				// later writes back onto the record.
				_currentClientType = StringUtil.isEmpty(_company.getClientType()) ? ""
						: _company.getClientType();
				ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout, _companyLayOut, _company, this,null,this, this._refreenceFieldListener);
				if (MainApplication.getInstance().getAccount().isAllowPublicCompanyPool())
				{
					//field -13007 is read-only when the public company pool is allowed
					FormFieldLayout sameGroupLayout = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag("-13007");
					if (sameGroupLayout != null)
					{
						ViewUtil.setViewReadonly(sameGroupLayout, true);
					}
				}
				if ("25-UnQLead".equals(_company.getClientType())
						|| "35-Abandoned".equals(_company.getClientType())
						|| "40-BlackLst".equals(_company.getClientType()))
				{
					FormFieldLayout leadReason = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag("-13017");
					if (leadReason != null)
					{
						leadReason.setVisibility(View.GONE);
					}
				}
				// The group lookup runs only after the form exists, because it reads the value
				// shown in the "-12410" field.
				searchDefaultGroupId();
				// Extend values are fetched after the form is built, since generateExtendFieldEdit
				// fills views that are already in the layout.
				_asyncQueryHandler.startQuery(1, null, "queryExtendFields", _recordId);
				// Avoids a second members query when the one started in queryRecordDetail has
				// already returned.
				if (!this._isLoadContacts)
				{
					_asyncQueryHandler.startQuery(1, null, "queryCompanyMembers", _recordId);
				}
			}
		}
		else if (token == 1 && operation.equals("queryGroupByName"))
		{
			if (result != null && result.size() > 0)
			{
				// The first matching company's id becomes the lookup id of the "-12410" field; its
				// text value is left unchanged.
				Company c = (Company) result.get(0);
				FormFieldLayout sameGroupId = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag("-12410");
				sameGroupId.setLookupId(c.getCompanyId(), false);
			}
		}
		else if (token == 1 && operation.equals("queryExtendFields"))
		{
			if (result != null && result.size() > 0)
			{
				Log.d(TAG, "############Set Extend Fields Value#################");
				ViewUtil.generateExtendFieldEdit(result, this._detailRecrodViewLayout);
			}
		}
		else if (token == 1 && operation.equals("queryCompanyMembers"))
		{
			// Whatever the query returns, empty included, is what synCompanyToServer later
			// attaches as the company's members.
			this._isLoadContacts = true;
			this._contactList = result;
		}
		Log.d(TAG, "###########QueryComplete" + token);
	}

	private void searchDefaultGroupId()
	{
		// Queries only when the "-12410" field exists and holds non-blank text; that text is
		// passed as the name to look up.
		FormFieldLayout sameGroupId = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag("-12410");
		if (sameGroupId != null && sameGroupId.getValue() != null && !"".equals(sameGroupId.getValue().trim()))
		{
			_asyncQueryHandler.startQuery(1, null, "queryGroupByName", sameGroupId.getValue());
		}
	}

	/*
	 * Reference Field Lookup
	 */
	private void selectReferenceValue(View view)
	{
		Log.d(TAG, "##########Refreence Field OnClick#############");
		// The view's tag is the field id, and the same tag finds the enclosing FormFieldLayout
		// whose label, value and reference object drive the picker.
		String fieldId = (String) view.getTag();
		FormFieldLayout layout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
		String refObjName = layout.getRefObjName();
		String title = layout.getFieldLabel().getText().toString();
		String value = layout.getValue();

		Intent intent = null;
		HashMap<String,String> requestTag = new HashMap<String,String>();
		requestTag.put("fieldId", fieldId);
		// Removing and then adding moves the id to the end and keeps only one copy, so reference
		// fields the user has touched are validated and saved even though setAllFiledId leaves
		// them out.
		this._allFiledIdList.remove(layout.getFieldId());
		this._allFiledIdList.add(layout.getFieldId());
		// Client and Group use the object picker with the current value preselected; InternalUser
		// uses the same picker with singleSelection set to false.
		if ("Client".equalsIgnoreCase(refObjName) || "Group".equalsIgnoreCase(refObjName))
		{

			intent = new Intent(this, SelectRefObjActivity.class);
			intent.putExtra("RefObjName", refObjName);
			intent.putExtra("FieldId", fieldId);
			intent.putExtra("SelectItemName", value);
			intent.putExtra("Title", title);
		}
		else if ("InternalUser".equalsIgnoreCase(refObjName))
		{
			intent = new Intent(this, SelectRefObjActivity.class);
			intent.putExtra("RefObjName", refObjName);
			intent.putExtra("FieldId", fieldId);
			intent.putExtra("SelectItemName", value);
			intent.putExtra("singleSelection", false);
			intent.putExtra("Title", title);
		}
		else if("ADDRESS".equalsIgnoreCase(layout.getFieldType()))
		{
			intent = new Intent(this, AddressLocationActivity.class);
			intent.putExtra("title", layout.getFieldDisplayValue());
			intent.putExtra("address", value);
			intent.putExtra("requestTag", requestTag);
			this.startActivityForResult(intent, 105);
			return;
		}
		else
		{
			// Any other reference object opens the online list; like the picker branches, it
			// returns under request code 1.
			intent = new Intent(this, ShowListOnLineActivity.class);
			Log.d(TAG, "------RefObjName-----" + refObjName); //$NON-NLS-1$
			intent.putExtra("refObjName", refObjName);
			intent.putExtra("fieldId", fieldId);
			intent.putExtra("Title", title);
		}
		this.startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 200 from either picker carries the record id, field id and display value,
		// which become the field's lookup id and text.
		if (requestCode == 1 && resultCode == 200)
		{
			String recordID = data.getStringExtra("RecordId");
			String fieldId = data.getStringExtra("FieldId");
			String folderValue = data.getStringExtra("Value");
			FormFieldLayout layout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
			layout.setValue(folderValue);
			layout.setLookupId(recordID, false);
		} 
		else if(requestCode == 105 && resultCode == RESULT_OK)
		{
			// The field id comes from the requestTag map that the location picker returns
			// unchanged.
			HashMap<String,String> requestTag = (HashMap<String,String>)data.getSerializableExtra("requestTag");
			String fieldId = requestTag.get("fieldId");
			PoiInfo poiInfo = (PoiInfo)data.getSerializableExtra("PoiInfo");
			if(poiInfo!=null && !StringUtil.isEmpty(fieldId) && !StringUtil.isEmpty(poiInfo.getAddress()))
			{
				FormFieldLayout l = (FormFieldLayout) this._detailRecrodViewLayout.findViewWithTag(fieldId);
				if(l!=null)
				{
					// The address and place name are joined with no separator; for example,
					// address "1 Main Rd" and name "Park" give "1 Main RdPark".
					String name = StringUtil.toString(poiInfo.getAddress())+ StringUtil.toString(poiInfo.getName());
					l.setValue(name);
				}
			}
		}
	}

	/*
	 * Value Change Listener
	 * @see com.sollazo.imanage.common.view.ValueChangeListener#onValueChanged(java.lang.String, boolean)
	 */
	@Override
	public void onValueChanged(String fieldId, boolean isLongPressContainer)
	{
		// A long-press change un-marks the field; any other change marks it and resets the fields
		// that depend on it.
		if (isLongPressContainer)
		{
			if (_valueChangedIds.contains(fieldId))
			{
				_valueChangedIds.remove(fieldId);
			}
		}
		else
		{
			if (!_valueChangedIds.contains(fieldId))
			{
				_valueChangedIds.add(fieldId);
			}
			// set default value for child field
			FormFieldLayout parentFieldLayOut = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
			String parentValue = parentFieldLayOut.getValue();
			Log.d(TAG, "###########Value Change To: " + parentValue);
			// For related ids [A, B, C], A gets new defaults from the parent's value, while B and
			// C are cleared, since their earlier values no longer fit.
			List<String> fieldIds = parentFieldLayOut.getRelatedFieldIds();
			if (fieldIds != null && !fieldIds.isEmpty())
			{
				for (int i = 0; i < fieldIds.size(); i++)
				{
					String childFieldId = fieldIds.get(i);
					Log.d(TAG, "##############Change Default Values for Field: " + childFieldId);
					FormFieldLayout childLayout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(childFieldId);
					if (i == 0)
					{
						childLayout.refreshDefaultValues(parentValue);
					}
					else
					{
						childLayout.clearFieldValue();
					}
				}
			}
		}
	}

	/*
	 * 
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder$AsyncQueryListener#onQueryForCursorComplete(int,
	 *           java.lang.Object, java.lang.String, android.database.Cursor)
	 */
	@Override
	public void onQueryForCursorComplete(int token, Object cookie, String operation,
			Cursor cursor)
	{

	}

	public void onLeftButtonClick(View v)
	{
		this.finish();
	}

	
	/*
	 * Save Company
	 */	
	public void onSaveButtonClick(View v)
	{

		// The dialog stays up from here until a callback finishes the save, so a repeat tap during
		// that time is ignored.
		if (this.isProgressDialogShowing())
		{
			//save already in progress
			return;
		}
		
		Log.d(TAG, "#################Save Company Info#############");

		List<CompanyExtendValues> companyExtendValuesList = new ArrayList<CompanyExtendValues>();
		// Only tracked ids are validated; any error is shown and nothing is copied, so the model
		// stays as loaded.
		List<String> errors = ViewUtil.validateFormValues(_allFiledIdList, _detailRecrodViewLayout, getApplicationContext());
		if (errors != null && !errors.isEmpty())
		{
			showErrorMsg(errors);
			return;
		}
		showProgressDialog();
		for (String fieldId : _allFiledIdList)
		{
			//traver each field values and update to model
			FormFieldLayout filedLayout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
			// Ids with no view in the form are skipped, such as "-12410" when the layout has no
			// group field.
			if (filedLayout == null)
				continue;
			if (filedLayout.getLayOutData().isExtendField())
			{
				//save extend info
				CompanyExtendValues values = new CompanyExtendValues();
				values.setCompanyId(_company.getCompanyId());
				values.setFieldId(fieldId);
				values.setFieldValue(filedLayout.getValue());
				companyExtendValuesList.add(values);
			}
			else
			{
				//save basic info
				_needUpdateBasiceInfo = true;
				// For field name "saleRep" the setter is "setSaleRep"; "-13007" gets only the
				// display text through a one-String setter, while other references get (lookup id,
				// text); a missing setter is logged and the field is skipped.
				if (filedLayout.getLayOutData().getFieldType().equalsIgnoreCase("REFREENCE"))
				{
					//Reference Object
					String objectId = filedLayout.getLookupId();
					String value = StringUtil.trim1(filedLayout.getValue());
					String rfmName = "set" + StringUtil.toFirstLetterUpperCase(filedLayout.getLayOutData().getFieldName());
					Log.d(TAG, "############Set Reference ObjectId##########");
					try
					{
						if ("-13007".equals(fieldId))
						{
							Company.class.getMethod(rfmName, String.class).invoke(_company, value);
						}
						else
						{
							Company.class.getMethod(rfmName, new Class[] { String.class, String.class }).invoke(_company, objectId, value);
						}
					}
					catch (Exception ex)
					{
						Log.e(TAG, "#######Exception in setting reference object value for object####", ex);
					}
				}
				else
				{
					// Plain fields are written straight into the Company field that
					// CommonUtil.getFieldName maps to, bypassing setters; a name that does not
					// match is logged and skipped.
					String fieldName = CommonUtil.getFieldName(filedLayout.getLayOutData().getFieldName());
					Log.d(TAG, "################Field Name: " + fieldName);
					String mfValue = filedLayout.getValue();
					Log.d(TAG, "################New Value: " + mfValue);
					try
					{
						Field field = Company.class.getDeclaredField(fieldName);
						field.setAccessible(true);
						CommonUtil.setFieldValue(field, _company, mfValue);
					}
					catch (Exception e)
					{
						Log.e(TAG, "#######Exception in setting value for object####", e);
					}
				}
			}
		}
		//set current client type to company object
		_company.setClientType(_currentClientType);
		// The record is stamped with a modify time and a pending local operation; the handler
		// clears both once the server accepts it.
		_company.setModifyTime(DateUtil.getCurrentTimeStr());
		_company.setLocalOperation(_isNew ? "Add" : "Update");
		_company.setExtendValues(companyExtendValuesList);
		// New records get defaults here, after the form values, so these defaults override
		// anything the form set for the same fields.
		if (_isNew)
		{
			setDefaultValueForAdd(_company);
		}
		// Only the network sync starts here; the local database write happens in CompanyHandler
		// after the thread reports back.
		this.synCompanyToServer(_company);
		Log.d(TAG, "##########Set Value End");
	}

	private void saveCompanyToDb(Company company)
	{
		// Works on the _company field rather than the argument; every caller passes that same
		// object.
		if (_isNew)
		{
			_asyncQueryHandler.startInsert(1, null, "addCompany", this._company);
		}
		else
		{
			// For an existing record the extend values go first, when there are any, then the
			// basic row; each update reports to onUpdateComplete.
			if (company.getExtendValues() != null && !company.getExtendValues().isEmpty())
			{
				Log.d(TAG, "#################Save ExtendValues########");
				_asyncQueryHandler.startUpdate(1, null, "updateCompanyExtendValues", company.getExtendValues());
			}
			Log.d(TAG, "##############Save Basic Info directly#########");
			_needUpdateBasiceInfo = false;
			_asyncQueryHandler.startUpdate(1, null, "updateCompany", this._company);
		}
		
	}

	private void synCompanyToServer(Company company)
	{
		// Saving an existing record without its members is refused and the dialog is closed, so
		// the user can retry after the members load.
		if (!this._isNew && ! this._isLoadContacts)
		{
			this.displayMessage(R.string.error_company_contacts_notfound);
			this.dismissProgressDialog();
			return;
		}
		CompanyProcess.getInstance().clearLocalUser4CompanyMembers(this._contactList);
		company.setCompanyMembers(this._contactList);
		CompanyHandler handler = new CompanyHandler();
		// The thread's third argument is true for new records and for ids that
		// StringUtil.idIsCreateByLocal recognises as locally created.
		CompanyThread companyThread = new CompanyThread(handler, company, this._isNew || StringUtil.idIsCreateByLocal(company.getCompanyId()));
		companyThread.start();
	}

	private void setDefaultValueForAdd(Company company)
	{
		// The name index is taken from the first letter of the company name.
		company.setNameIndex(StringUtil.getFirstLetter(company.getCompanyName()));
		//default set IsClient to true;
		company.setCompanyType("Client");
		company.setIsClient("1");
		company.setClientType("10-Lead");
		// The id is cleared so the record is sent without one; the server response supplies the id
		// that is stored.
		company.setCompanyId(null);
		company.setReadOnly(false);
		// The public pool flag is "1" or "0", following the logged-in account's setting.
		if (MainApplication.getInstance().getAccount().isAllowPublicCompanyPool())
		{
			company.setPublicCompanyPool("1");
		}
		else
		{
			company.setPublicCompanyPool("0");
		}

	}

	/*
	 * 
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder$AsyncQueryListener#onUpdateComplete(int,
	 *           java.lang.Object, java.lang.String, int)
	 */
	@Override
	public void onUpdateComplete(int token, Object cookie, String operation, int result)
	{
		Log.d(TAG, "##########update company compelete##########");
		// Chains one more "updateCompany" when the flag is set; otherwise the save is done and the
		// caller gets RESULT_OK.
		if (_needUpdateBasiceInfo)
		{
			Log.d(TAG, "##################Need to save basic info############");
			_needUpdateBasiceInfo = false;
			_asyncQueryHandler.startUpdate(1, null, "updateCompany", this._company);
		}
		else
		{
			dismissProgressDialog();
			setResult(RESULT_OK);
			finish();
		}
	}

	/*
	 * 
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder$AsyncQueryListener#onInsertComplete(int,
	 *           java.lang.Object, java.lang.String, long)
	 */
	@Override
	public void onInsertComplete(int token, Object cookie, String operation, long rowId)
	{
		Log.d(TAG, "######Result :" + rowId);
		dismissProgressDialog();
		// A positive row id means success; only "addCompany" closes the screen, and unlike the
		// update path it sets no result.
		if (rowId > 0)
		{
			if (operation.equalsIgnoreCase("addCompany"))
			{
				finish();
			}
		}
		else
		{
			displayMessage(R.string.error_operation);
		}
	}

	/*
	 * 
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder$AsyncQueryListener#onDeleteComplete(int,
	 *           java.lang.Object, java.lang.String, int)
	 */
	@Override
	public void onDeleteComplete(int token, Object cookie, String operation, int result)
	{
		// Second half of the delete-then-insert for locally created records: once the old local
		// row is gone, the server-synced company is inserted.
		if (token == 1 && operation.equalsIgnoreCase("delCompanyOnlyLocal"))
		{
			_asyncQueryHandler.startInsert(1, null, "addCompany", this._company);
		}
		Log.d(TAG, "######onDeletecomplete Result :" + result);
		Log.d(TAG, "######Result :" + operation);
	}

	/*
	 * 
	 * Error Info
	 */

	public void onCloseErrorMsg(View view)
	{
		_errorInfo.setVisibility(View.GONE);
	}

	/**
	 * Tracks every field id except type "REFREENCE", checked with exact case, and always appends
	 * "-12410" when the layout is not empty.
	 */
	public void setAllFiledId(List<CompanyLayOut> layOuts)
	{
		if (layOuts != null && layOuts.size() > 0)
		{
			for (CompanyLayOut c : layOuts)
			{
				if (!"REFREENCE".equals(c.getFieldType()))
				{
					_allFiledIdList.add(c.getFieldId());
				}
			}
			_allFiledIdList.add("-12410");
		}
	}

	/**
	 * Update handler
	 * 
	 */
	private class CompanyHandler extends Handler
	{

		/**
		 * msg.what above zero carries a CompanyResponse, zero carries an XmlResponse with server
		 * messages, and below zero means a network failure.
		 */
		@Override
		public void handleMessage(Message msg)
		{
			Log.d(TAG, "#####msg.what:" + msg.what);
			// Every outcome ends the save dialog before it is handled.
			CompanyDetailEditActivity.this.dismissProgressDialog();
			if (msg.what > 0)
			{
				CompanyResponse response = (CompanyResponse) msg.obj;
				Log.d(TAG, "##########update company result: " + response.getStatus().getStatusCode());
				// The old id has to be read before _company is replaced, because it decides
				// between delete-then-insert and a direct save.
				String oldId = CompanyDetailEditActivity.this._company.getCompanyId();
				//client synced from server
				CompanyDetailEditActivity.this._company = CompanyHelper.createCompanyByRecord(response.getRecord());
				
				//update id and ts to local client
				CompanyDetailEditActivity.this._company.setCompanyId(response.getRecord().getCompanyId());
				// The server's id and ts are kept, and the pending time and operation are cleared,
				// so the stored row counts as synced.
				CompanyDetailEditActivity.this._company.setTs(response.getRecord().getTs());
				CompanyDetailEditActivity.this._company.setModifyTime(null);
				CompanyDetailEditActivity.this._company.setLocalOperation(null);
				
				List<CompanyMembers> contactList =  CompanyDetailEditActivity.this._company.getCompanyMembers();
				if (contactList != null && !contactList.isEmpty())
				{
					for (CompanyMembers m : contactList)
					{
						// Members are pointed at the server-assigned company id before the local
						// write.
						m.setCompanyId(CompanyDetailEditActivity.this._company.getCompanyId());
					}
				}
				//save to local db; a locally created record is deleted first and inserted again afterwards
				if (StringUtil.idIsCreateByLocal(oldId))
				{
					// A locally created id is deleted first, and onDeleteComplete inserts the
					// synced record under its new id.
					CompanyDetailEditActivity.this._asyncQueryHandler.startDelete(1, null, "delCompanyOnlyLocal", oldId);
				}
				else
				{
					// saveCompanyToDb still inserts when _isNew is set and updates otherwise.
					CompanyDetailEditActivity.this.saveCompanyToDb(CompanyDetailEditActivity.this._company);
				}
			}
			else if (msg.what == 0)
			{
				//server error handle
				XmlResponse response = (XmlResponse) msg.obj;
				// Server errors leave the form open and show the returned messages; nothing is
				// written locally.
				CompanyDetailEditActivity.this.showErrorMsg(response.getStatus().getMessageList());
			}
			else
			{
				// On a network failure the record is kept locally with a fresh modify time and
				// "Add" or "Update", then saved as a draft.
				CompanyDetailEditActivity.this._company.setModifyTime(DateUtil.getCurrentTimeStr());
				//network error handle , save localy
				if (CompanyDetailEditActivity.this._isNew || StringUtil.idIsCreateByLocal(CompanyDetailEditActivity.this._company.getCompanyId()))
				{
					CompanyDetailEditActivity.this._company.setLocalOperation("Add");
				}
				else
				{
					CompanyDetailEditActivity.this._company.setLocalOperation("Update");
				}
				CompanyDetailEditActivity.this.saveCompanyToDb(CompanyDetailEditActivity.this._company);
				// Codes -1, -2 and -3 all show the saved-as-draft message; other negative codes
				// save silently.
				switch (msg.what)
				{
					case -1:
						CompanyDetailEditActivity.this.errorDispose(R.string.message_network_error_save_to_draf);
						break;
					case -2:
						CompanyDetailEditActivity.this.errorDispose(R.string.message_network_error_save_to_draf);
						break;
					case -3:
						CompanyDetailEditActivity.this.errorDispose(R.string.message_network_error_save_to_draf);
						break;
					default:
						break;
				}
			}

		}
	}

}
