/*
 * Shows one user record in a detail screen and lets the user edit or delete it. Loading is a chain
 * of asynchronous queries on token 2, each started from onQueryComplete when the previous one
 * returns: the field layout (cached in a static list shared by every instance), then the user by
 * the intent's recordId, then its company members. Editing opens UserDetailEditActivity with
 * request code 3 and reloads the values on success. Deleting either removes a locally created
 * record at once or posts a delete to the server on a background thread, whose status comes back
 * through a main-thread Handler and then drives a local delete on token 3.
 */
package com.sollazo.imanage.user;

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

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.user.model.UserLayOut;
import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.user.UserRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.user.UserRecord;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * @ClassName: UserDetailViewActivity
 * @Description: User detail view activity
 *
 */
public class UserDetailViewActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener,
		ImanageResultReceiver.ImanageResultReceiverDelegate, PopupwindowMenu.MenuItemClickListener {

	private static final String TAG = "UserDetailViewActivity";

	/** edit User record */
	public static final int KEY_EDIT = 1;
	/** delete User record */
	public static final int KEY_DELETE = 2;

	/** 应该隐藏的筛选项 */
	public static final String[] HIDE_IDS = { "-1000112", "-1000108" };

	private String _recordId = null;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private LinearLayout _detailRecrodViewLayout = null;
	private RelativeLayout _errorInfo = null;
	private TextView _erorTextView = null;
	/**
	 * Static, so once filled the layout is kept for later instances of this activity and
	 * queryRecordDetail skips the layout query. It is replaced whole by the list the layout query
	 * returns.
	 */
	private static List<UserLayOut> _userLayOut = new ArrayList<UserLayOut>();
	/**
	 * Set after a successful edit so the next record load updates the existing field views through
	 * ViewUtil.refreshValue instead of building them again.
	 */
	private boolean _isRefreshValue = false;
	/**
	 * The record from the "query" step. The menu actions and the recent visit entry read its name
	 * and read-only flag.
	 */
	private User _user;
	private TextView _titleTextView;
	/**
	 * Members from the "queryCompanyMembers" step, kept only when that query returns at least one
	 * row.
	 */
	private List<CompanyMembers> _compaanyMembers = null;
	private PopupwindowMenu _popupwindowMenu;
	private TextView _rightAddButn = null;

	/**
	 * @param savedInstanceState
	 * @see com.sollazo.imanage.AbstractImanageActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record_view);
		// The record id from the launching intent. It is the argument for the user query, the
		// company member query and the delete.
		_recordId = this.getIntent().getStringExtra("recordId");
		_detailRecrodViewLayout = (LinearLayout) this.findViewById(R.id.detailslistlayout);
		// UserProcess backs every query and delete, and the results come back to this activity
		// through the AsyncQueryListener callbacks.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(UserProcess.getInstance(), this);
		_titleTextView = (TextView) this.findViewById(R.id.title);
		_errorInfo = (RelativeLayout) this.findViewById(R.id.errorInfo);
		_erorTextView = (TextView) this.findViewById(R.id.errorText);
		_rightAddButn = (TextView) this.findViewById(R.id.rightButtonImage);
		_rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);
		_rightAddButn.setVisibility(View.VISIBLE);
		this.findViewById(R.id.button3).setVisibility(View.VISIBLE);
		this.findViewById(R.id.bottombar).setVisibility(View.GONE);
		// The dialog stays up until the user query answers in onQueryComplete.
		showProgressDialog();
		queryRecordDetail();
	}

	/**
	 * Loads the layout first if it is not cached yet, otherwise the user record.
	 */
	private void queryRecordDetail() {
		// Empty until a layout query has returned rows, because the list is static.
		if (_userLayOut.isEmpty()) {
			// The layout branch of onQueryComplete starts the user query itself, so the two loads
			// always run in that order.
			_asyncQueryHandler.startQuery(2, null, "queryLayOut", null);
		} else {
			_asyncQueryHandler.startQuery(2, null, "query", _recordId);
		}
	}

	/**
	 * @Description: refresh view when onQueryComplete
	 * @param token
	 * @param cookie
	 * @param queryName
	 * @param results
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder.AsyncQueryListener#onQueryComplete(int,
	 *      java.lang.Object, java.lang.String, java.util.List)
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName, List results) {
		// An empty or null result ends the chain. For the user query it shows noRecords and closes
		// the screen. For the layout or member queries nothing further starts.
		if ((results != null) && (!results.isEmpty())) {
			Log.d(TAG, "###########ResultFrom db:" + results.size());
			if ((token == 2) && queryName.equals("queryLayOut")) {
				_userLayOut = (List<UserLayOut>) results;
				Log.d(TAG, "###########Set LayOut Data#########");
				// The fields cannot be built without the layout, so the user query waits until
				// here.
				_asyncQueryHandler.startQuery(2, null, "query", _recordId);
			} else if ((token == 2) && queryName.equals("query")) {
				this.dismissProgressDialog();
				if (results.size() > 0) {
					Log.d(TAG, "###########Set Company Data#########");
					_user = (User) results.get(0);

					// A read-only user gets no edit/delete button, and onRightButtonClick checks
					// the same flag again.
					if (_user.isReadOnly()) {
						_rightAddButn.setVisibility(View.GONE);
					}

					if (!_isRefreshValue) {
						ViewUtil.getPageContent4View(_titleTextView, _detailRecrodViewLayout,
								_userLayOut, _user, this, HIDE_IDS);
					} else {
						ViewUtil.refreshValue(_titleTextView, _detailRecrodViewLayout,
								_userLayOut, _user);
					}

					// Members are loaded only after the field views exist, because
					// setResponsibleGroupNames writes into a field found by its tag.
					_asyncQueryHandler.startQuery(2, null, "queryCompanyMembers", _recordId);

					// Runs on every successful user load, including the reload after an edit.
					saveRecentVisit();
				}
			} else if (token == 2
					&& queryName.equals("queryCompanyMembers")
					&& results.size() > 0) {
				_compaanyMembers = (List<CompanyMembers>) results;
				setResponsibleGroupNames(_compaanyMembers);
			}
		} else {
			if ((token == 2) && queryName.equals("query")) {
				this.displayMessage(R.string.noRecords);
				this.finish();
			}
		}
		Log.d(TAG, "###########QueryComplete" + token);
	}

	/**
	 * @Description: attached with the Cursor result
	 * @param token
	 * @param cookie
	 * @param queryName
	 * @param cursor
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder.AsyncQueryListener#onQueryForCursorComplete(int,
	 *      java.lang.Object, java.lang.String, android.database.Cursor)
	 */
	@Override
	public void onQueryForCursorComplete(int token, Object cookie, String queryName, Cursor cursor) {
	}

	/**
	 * @param view
	 */
	public void onRightButtonClick(View view) {
		Log.d(TAG, "############onAddRecordBtnClick##########");

		// Read-only users cannot open the edit/delete menu.
		if (_user.isReadOnly()) {
			return;
		}
		// The menu is built once and reused. It is shown only when it is not already showing.
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(view);
		}

	}

	/**
	 * @param companyMembers
	 */
	private void setResponsibleGroupNames(List<CompanyMembers> companyMembers) {
		Log.d(TAG, "#######set responsible group name");
		StringBuilder sb = new StringBuilder();
		// The field is found by its tag among the views built from the layout. If the layout has
		// no such field, the member names are dropped.
		ViewFormField compaaniesViewForm = (ViewFormField) _detailRecrodViewLayout
				.findViewWithTag("-1000111");
		if (compaaniesViewForm == null) {
			return;
		}
		List<String> companyIdList = new ArrayList<String>();
		// Names are de-duplicated in first-seen order and joined with commas, e.g. members named
		// A, B, A give "A,B". The caller only passes non-empty lists.
		for (CompanyMembers member : companyMembers) {
			String companyId = member.getCompanyName();
			if (companyIdList.contains(companyId)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			companyIdList.add(companyId);
			sb.append(companyId);
		}
		compaaniesViewForm.setValue(sb.toString());
	}

	/**
	 * @Description: the List<TopMenuItem> include edit, delete
	 * @return
	 */
	private ArrayList<TopMenuItem> getTopCenterList() {
		// The item ids KEY_EDIT and KEY_DELETE are the values onMenuItemClickListener switches on.
		ArrayList<TopMenuItem> leftTopMenuItems = new ArrayList<TopMenuItem>();
		leftTopMenuItems.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
				this.getString(R.string.common_menu_edit)));
		leftTopMenuItems.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,
				this.getString(R.string.common_menu_delete)));
		return leftTopMenuItems;
	}

	/**
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 is the edit screen started from the menu. Any other result, or a
		// cancelled edit, leaves the shown values as they are.
		if (requestCode == 3 && resultCode == RESULT_OK) {
			_isRefreshValue = true;
			queryRecordDetail();

		}

	}

	private void delUser() {
		showProgressDialog();
		// A locally created record is deleted from the database at once. Any other record is
		// deleted on the server first, and the handler then decides the local delete.
		if (StringUtil.idIsCreateByLocal(_recordId)) {
			delUserInDb(true);
		} else {
			delUserAction(getDelHandler());
		}
	}

	/**
	 * @param succ
	 */
	private void delUserInDb(boolean succ) {
		// Both branches use token 3, which onDeleteComplete checks. True deletes by record id;
		// false passes the whole user under the "delUserNotReal" name.
		if (succ) {
			_asyncQueryHandler.startDelete(3, null, "delUser", _recordId);
		} else {
			_asyncQueryHandler.startDelete(3, null, "delUserNotReal", _user);
		}
	}

	/**
	 * @ClassName: onLeftButtonClick
	 * @Description: 返回按钮被单击
	 * @param view
	 */
	public void onLeftButtonClick(View view) {
		Log.d(TAG, "############return onclick##########");
		this.dismissProgressDialog();
		this.finish();
	}

	/**
	 * @Description: delete data and the list
	 * @param token
	 * @param cookie
	 * @param queryName
	 * @param result
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder.AsyncQueryListener#onDeleteComplete(int,
	 *      java.lang.Object, java.lang.String, int)
	 */
	@Override
	public void onDeleteComplete(int token, Object cookie, String queryName, int result) {
		this.dismissProgressDialog();
		// A positive row count means success: result code 200 goes back to the caller and the
		// screen closes. Zero shows error_operation and the screen stays open.
		if (token == 3
				&& ("delUser".equalsIgnoreCase(queryName) || "delUserNotReal"
						.equalsIgnoreCase(queryName))) {
			Log.d(TAG, "############delete result: " + result);
			if (result > 0) {
				setResult(200);
				this.finish();

			} else {
				this.displayMessage(R.string.error_operation);
			}
		}
	}

	/**
	 * @Description: xml upate result to handle Message information
	 * @return Handler
	 */
	private Handler getDelHandler() {
		// Created on the calling UI thread, so handleMessage runs there and may touch views, while
		// delUserAction posts to it from its worker thread.
		Handler h = new Handler() {
			public void handleMessage(Message msg) {
				Log.d(TAG, "#####msg.what:" + msg.what);
				UserDetailViewActivity.this.dismissProgressDialog();

				// msg.what holds the server status code when the request ran. Otherwise it is -1
				// for no network, -2 for a NullPointerException and -3 for any other exception, as
				// set in delUserAction.
				if (msg.what > 0) {
					delUserInDb(true);
				} else {
					// Status 0 carries the XmlResponse in msg.obj and its message list is shown.
					// Nothing is deleted locally.
					if (msg.what == 0) {
						XmlResponse response = (XmlResponse) msg.obj;
						showErrorMsg(response.getStatus().getMessageList());
					} else {
						// On a network or request failure the local delete still runs in its
						// "delUserNotReal" form, and every negative code shows the same
						// save-to-draft message.
						delUserInDb(false);
						switch (msg.what) {
						case -3:
							errorDispose(R.string.message_network_error_save_to_draf);
							break;

						case -2:
							errorDispose(R.string.message_network_error_save_to_draf);
							break;

						case -1:
							errorDispose(R.string.message_network_error_save_to_draf);
							break;
						default:
							break;
						}
					}
				}
			}

		};
		return h;
	}

	/**
	 * @ClassName: delUserAction
	 * @Description: delete action
	 * @param handler
	 * 
	 */
	private void delUserAction(final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				// Every outcome, exceptions included, reaches the handler exactly once through the
				// finally block.
				try {
					if (hasNetWork()) {
						HttpHeaders requestHeaders = new HttpHeaders();
						requestHeaders.setContentType(new MediaType("application", "xml"));
						// The added converters let the UserRequest body be written as XML and the
						// reply be read into an XmlResponse.
						RestTemplate restTemplate = new RestTemplate(false,
								MainApplication.getInstance().getClientHttpRequestFactory());
						restTemplate.getMessageConverters().add(
								new SimpleXmlHttpMessageConverter());
						restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
						UserRequest request = new UserRequest();
						UserRecord record = new UserRecord();
						record.setUserId(_recordId);
						request.setRecord(record);
						HttpEntity requestEntity = new HttpEntity(request, requestHeaders);
						ResponseEntity<XmlResponse> retEntity = restTemplate.exchange(
								MainApplication.getInstance().getApiUrlBase()
										+ UserRequest.URL_DELETE_CONTACT, HttpMethod.POST,
								requestEntity, XmlResponse.class);
						XmlResponse response = retEntity.getBody();
						// A non-numeric status code throws NumberFormatException, which is caught
						// as -3.
						msg.what = Integer.parseInt(response.getStatus().getStatusCode());
						msg.obj = response;
					} else {
						msg.what = -1;
					}
				} catch (NullPointerException e) {
					msg.what = -2;
				} catch (Exception e) {
					msg.what = -3;
				} finally {
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * @param resultCode
	 * @param resultData
	 * @see com.sollazo.framework.common.ImanageResultReceiver.ImanageResultReceiverDelegate#didReceiveResult(int,
	 *      android.os.Bundle)
	 */
	@Override
	public void didReceiveResult(int resultCode, Bundle resultData) {

	}

	/**
	 * @param itemId
	 * @see com.sollazo.imanage.common.view.PopupwindowMenu.MenuItemClickListener#onMenuItemClickListener(int)
	 */
	@Override
	public void onMenuItemClickListener(int itemId) {
		switch (itemId) {
		case KEY_EDIT:
			// The edit screen receives the id and the user's name as its title. Its RESULT_OK
			// comes back to onActivityResult under request code 3.
			Intent intent = new Intent(this, UserDetailEditActivity.class);
			intent.putExtra("recordId", _recordId);
			intent.putExtra("titleName", _user.getUserName());
			startActivityForResult(intent, 3);
			break;
		case KEY_DELETE:
			delUser();
			Log.d(TAG, "#########Add action to perform delete############");
			break;
		default:
			break;
		}
	}

	/**
	 * @param view
	 */
	public void onTopCenterRelativeClick(View view) {

	}

	/**
	 * Stores this user in the recent visit list.
	 */
	private void saveRecentVisit() {
		saveRecentVisitMessage(new RecentVisit(_user.getUserName(), "External",
				getString(R.string.module_name_conatct), getIntent(), null));

	}

	/**
	 * @param token
	 * @param cookie
	 * @param queryName
	 * @param id
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder.AsyncQueryListener#onInsertComplete(int,
	 *      java.lang.Object, java.lang.String, long)
	 */
	@Override
	public void onInsertComplete(int token, Object cookie, String queryName, long id) {

	}

	/**
	 * @param token
	 * @param cookie
	 * @param queryName
	 * @param id
	 * @see com.sollazo.framework.common.ImanageDbAsyncQueryHanlder.AsyncQueryListener#onUpdateComplete(int,
	 *      java.lang.Object, java.lang.String, int)
	 */
	@Override
	public void onUpdateComplete(int token, Object cookie, String queryName, int id) {

	}
}
