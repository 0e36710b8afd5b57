/*
 * Shows one standing-offer item for editing (name, unit price, currency, remark), records the
 * visit, and loads the currency codes from a local code table asynchronously. onCreate reads the
 * item from the "item" intent extra, then showContentPage inflates the form and starts query token
 * 1000. onQueryComplete fills the code arrays, and the currency button's listener needs them
 * before it can open its picker. Save starts UpdateStandingOfferTask, which reads the current
 * field values back from the form, posts them as XML and reports either success or the server's
 * message.
 */
package com.sollazo.imanage.standingoffer;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.process.LayoutCodeTableProcess;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.standingoffer.UpdateStandingOfferItemRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.standingoffer.StandingOfferListItemRecord;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class StandingOfferItemDetailActivity extends AbstractImanageActivity implements
        ImanageDbAsyncQueryHanlder.AsyncQueryListener {
	/**
	 * Container that the inflated item form is appended to.
	 */
	private LinearLayout _detailRecrodViewLayout = null;

	private RelativeLayout _progresslayout;
	private StandingOfferListItemRecord _item;
	private View _contentView;

	/**
	 * Parallel arrays filled by onQueryComplete, with the code at index i and its label at the
	 * same index; both stay null until the currency query returns rows. The picker lists
	 * _defaultValues, not _displayText.
	 */
	private String _defaultValues[] = null;
	private String _displayText[] = null;
	/**
	 * Picker index of the chosen currency, -1 for none; it is passed to setSingleChoiceItems as
	 * the checked row.
	 */
	private int _selectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_edit);

		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);

		// The record must arrive under the extra "item"; showContentPage and saveRecentVisit read
		// it without a null check.
		_item = (StandingOfferListItemRecord) getIntent().getSerializableExtra(
				"item");

		// Stores the item together with the launching intent as a recent visit before the form is
		// built.
		saveRecentVisit();
		((TextView) findViewById(R.id.title)).setText(R.string.orderiteminfo);

		// The loading layout is hidden at once because the form is filled from the intent record,
		// not from a network call.
		findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
		showContentPage();
	}

	private void showContentPage() {
		
		// Inflated with no parent and added at the end of this method; the save task later reads
		// the edited values back through _contentView.
		_contentView = getLayoutInflater().inflate(
				R.layout.standingoffer_item_detail, null);
		((TextView) _contentView.findViewById(R.id.textinfo1)).setText(_item
				.getItemName());
		((EditText) _contentView.findViewById(R.id.textinfo2)).setText(_item
				.getUnitPrice());
		((Button) _contentView.findViewById(R.id.button1)).setText(_item
				.getCurrencyName());
		((Button) _contentView.findViewById(R.id.button1))
				.setOnClickListener(_lookupSelectListener);
		((EditText) _contentView.findViewById(R.id.textView1)).setText(_item
				.getRemark());
		_detailRecrodViewLayout.addView(_contentView);

		// load the currency lookup values
		ImanageDbAsyncQueryHanlder asyncQuery = new ImanageDbAsyncQueryHanlder(
				LayoutCodeTableProcess.getInstance(), this);
		// onQueryComplete recognises the reply by token 1000 together with the method name
		// "queryDefValFromPublic", which is run with the argument "Currency".
		asyncQuery.startQuery(1000,
				null, "queryDefValFromPublic", "Currency");
	}

	@Override
	public void onQueryComplete(int token, Object arg1, final String methodName,
			List list) {
		// A null or empty result returns early and leaves both arrays unchanged.
		if (list == null || list.isEmpty()) {
			return;
		}
		if (token == 1000
				&& methodName.equals("queryDefValFromPublic")) {

			Log.d(TAG, "###########METHOD_NAME_QUERY_CODETABLE#########");

			String[] allcodeTableValues = null;
			if (list != null && list.size() > 0) {
				// Each row is a String[] with the code at [0] and the label at [1]. A null code
				// becomes "", and a null or empty label falls back to the code: row {"A", null}
				// gives value "A" and text "A", while {"A", "Alpha"} gives text "Alpha".
				allcodeTableValues = new String[list.size() + 0];
				String[] displayText = new String[list.size() + 0];
				for (int j = 0; j < list.size(); j++) {
					String[] codeRecords = null;
					if (list.get(j) == null) {
						codeRecords = null;
					} else {
						codeRecords = (String[]) list.get(j);
					}
					int i = j + 0;
					allcodeTableValues[i] = codeRecords[0] == null ? ""
							: codeRecords[0];
					displayText[i] = codeRecords[1] == null ? allcodeTableValues[i]
							: "".equals(codeRecords[1]) ? allcodeTableValues[i]
									: codeRecords[1];
					Log.d(TAG, "##########List Value:" + allcodeTableValues[i]
							+ ", List Text: " + displayText[i]);
				}

				setDefaultValue(allcodeTableValues, displayText);
			} else {
				setDefaultValue(null, null);
			}
		}
	}

	/**
	 * Replaces both arrays together so their indices stay aligned.
	 */
	public void setDefaultValue(String[] defaultValues, String[] displayText) {
		_defaultValues = defaultValues;
		_displayText = displayText;
	}

	/**
	 * Only query completion is used; the other callbacks of the listener are left empty.
	 */
	@Override
	public void onDeleteComplete(int arg0, Object arg1, String arg2, int arg3) {

	}

	@Override
	public void onInsertComplete(int arg0, Object arg1, String arg2, long arg3) {

	}

	@Override
	public void onQueryForCursorComplete(int arg0, Object arg1, String arg2,
			Cursor arg3) {

	}

	@Override
	public void onUpdateComplete(int arg0, Object arg1, String arg2, int arg3) {

	}
	
	/**
	 * Creates a new task on each click, because an AsyncTask instance can execute only once.
	 */
	public void onSaveButtonClick(View view){
		UpdateStandingOfferTask task = new UpdateStandingOfferTask();
		task.execute();
	}
	
	private class UpdateStandingOfferTask extends AsyncTask<Object, Void, Void> {
		/**
		 * Starts false, so an exception or an offline run is reported as a failure; _errorMsg
		 * stays "" unless the server sends a message.
		 */
		private boolean _result = false;

		private boolean _isNetWorkConnected;

		/**
		 * Relative path; getApiUrlBase is prefixed to it when the request is sent.
		 */
		private String _url = "m/"
				+ "mStandingOfferRequest.do?method=doUpdateStandingOfferItemCompareListForApp";

		private String _errorMsg = "";

		@Override
		protected void onPreExecute() {
			
			showProgressDialog("Submiting data ...");
			// Connectivity is checked once on the UI thread, and both doInBackground and
			// onPostExecute branch on this value.
			_isNetWorkConnected = NetWorkUtil
					.isNetWorkConnected(getBaseContext());
		}

		@Override
		protected Void doInBackground(Object... arg0) {
			// When offline, no request is built; onPostExecute shows the network toast instead.
			if (!_isNetWorkConnected) {
			} else {
				UpdateStandingOfferItemRequest request = new UpdateStandingOfferItemRequest();
				// The request identifies the device by the certificate's MAC address and the user
				// by StringUtil.getFirstLetter applied to the account user name.
				request.setMobileId(MainApplication.getInstance()
						.getImanageCert().getMacAddress());
				request.setUserFirstWord(StringUtil
						.getFirstLetter(MainApplication.getInstance()
								.getAccount().getUserName()));
				request.setItemID(_item.getItemID());
				request.setStandingOfferSupplierID(_item.getSupplierID());
				// Price, currency and remark are taken from the form as edited, not from _item.
				request.setUnitPrice(((EditText) _contentView.findViewById(R.id.textinfo2))
						.getText().toString());
				request.setCurrencyName(((Button) _contentView.findViewById(R.id.button1))
						.getText().toString());
				request.setRemark(((EditText) _contentView.findViewById(R.id.textView1))
						.getText().toString());

				HttpHeaders headers = new HttpHeaders();
				// The body is sent as application/xml; SimpleXmlHttpMessageConverter serialises
				// the request and parses the XmlResponse.
				headers.setContentType(new MediaType("application", "xml"));

				HttpEntity<UpdateStandingOfferItemRequest> requestEntity = new HttpEntity<UpdateStandingOfferItemRequest>(
						request, headers);

				RestTemplate restTemplate = new RestTemplate(true, getApplicationContext()
						.getClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(
						new SimpleXmlHttpMessageConverter());
				restTemplate
						.getMessageConverters()
						.add(new StringHttpMessageConverter());
				try {
					ResponseEntity<XmlResponse> result = restTemplate.exchange(
							MainApplication.getInstance().getApiUrlBase()
									+ _url, HttpMethod.POST, requestEntity,
							XmlResponse.class);
					XmlResponse response = result.getBody();

					// Success only when the status code text equals "1"; any other code keeps the
					// server message for the error dialog.
					_result = response.getStatus().getStatusCode()
							.equals("1");
					if (_result == false) {
						_errorMsg = response.getStatus().getMessage();
					}
				} catch (Exception e) {
					// A failed exchange is only printed, so _result stays false and the user sees
					// the error dialog.
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The progress dialog is closed before any toast or dialog appears.
			dismissProgressDialog();
			if (!_isNetWorkConnected) {
				Toast.makeText(getBaseContext(), "NetWork Unavalible", 10)
						.show();
			} else {
				if (_result == false) {
					StandingOfferItemDetailActivity.this.displayErrorDialog(_errorMsg);
				} else {
					StandingOfferItemDetailActivity.this.displayMessage(R.string.success_operation);
				}
			}
		}

	}
	private View.OnClickListener _lookupSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			Log.d(TAG, "##########OnClickListener Start########");
			// Matches the button text against the codes case-insensitively, and the last match
			// wins: if "a" matches "A" at index 2, the position becomes 2. With no match, the
			// previous _selectedPosition is kept.
			String currentValue = ((Button) v).getText().toString();
			// Does nothing until _defaultValues has been set by a non-empty currency query.
			if (_defaultValues == null) {
				return;
			}
			for (int j = 0; j < _defaultValues.length; j++) {
				if (currentValue.equalsIgnoreCase(_defaultValues[j])) {
					_selectedPosition = j;
				}
			}
			CustomDialog.Builder butidler = new CustomDialog.Builder(
					StandingOfferItemDetailActivity.this);
			butidler.setTitle(getString(R.string.set_currency_name));
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				// which indexes _defaultValues; the button shows the chosen code and the position
				// is remembered for the next opening.
				public void onClick(DialogInterface dialog, int which) {
					((Button) v).setText(_defaultValues[which]);
					_selectedPosition = which;
					dialog.dismiss();
				}
			};
			// Caps the visible list at five rows.
			butidler.setMaxDisplayItemCount(5);
			butidler.setSingleChoiceItems(_defaultValues,
					_selectedPosition, clickListener);
			butidler.create().show();
		}
	};

	public void onLeftButtonClick(View view) {
		finish();
	}

	private void saveRecentVisit() {
		HashMap<String, Serializable> intentExtras = new HashMap<String, Serializable>();
		// Uses the same "item" key that onCreate reads, alongside the module key "StandingOffer"
		// and the localized module name.
		intentExtras.put("item", _item);
		RecentVisit rv1 = new RecentVisit(_item.getItemName(),
				"StandingOffer",
				getString(R.string.module_name_standingoffer), getIntent(),
				intentExtras);
		saveRecentVisitMessage(rv1);

	}
}
