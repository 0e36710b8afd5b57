/*
 * Shows one project's activities as a paged list, where each level lists the children of the
 * parent id on top of `stack`. It also offers sprint filtering, name and advanced search, and an
 * upload of a project icon photo. `onCreate` reads the project from the intent and pushes its job
 * id as the root parent. `onRefresh`/`onLoadMore` then call `requestByXML`, whose reply comes back
 * to `onHandlerMessage` with the same `what` code. That method rebuilds the header views in
 * `initView`, fills or extends the adapter, and updates `_totalPage`/`_currentPage`, which decide
 * whether load-more stays enabled. A chosen photo goes through `onActivityResult` to
 * `uploadProjectPhoto`, is posted by `syncDate` under `PUNCH_IN_UPLOAD`, and on success
 * `uploadHandler` deletes the cached file and reloads the list.
 */
package com.sollazo.imanage.newproject;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.TakePhotoOrSelectInAlbumDialog;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.common.adapter.MenuAdapter;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.selectobjectinfo.sync.BaseSyncData;
import com.sollazo.imanage.common.selectobjectinfo.sync.SyncDataFactory;
import com.sollazo.imanage.common.view.ForgeWrapListView;
import com.sollazo.imanage.common.view.ShadowPopwindow;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.newproject.adapter.NewProjectActListAdapter;
import com.sollazo.imanage.newproject.fragment.NewProjectActAdvanceSearchFragment;
import com.sollazo.imanage.newproject.popupwindow.NewProjectActInfoWindow;
import com.sollazo.imanage.newproject.popupwindow.NewProjectInfoWindow;
import com.sollazo.imanage.util.CollectionUtil;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.PhotoUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.newproject.NewProjectActListRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.newproject.NewProjectActListResponse;
import com.sollazo.imanage.xml.response.newproject.NewProjectActivity;
import com.sollazo.imanage.xml.response.newproject.NewProjectProItem;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.supplier.tender.AttachmentUploadResponse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Uses the title bar, bottom bar, content container, handler and condition popup inherited from
 * the simple search screen, and receives item clicks, long clicks and pull-to-refresh/load-more
 * callbacks from the XListView.
 */
public class NewProjectActListActivity extends BaseSimpleSearchActivity
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		XListView.IXListViewListener {
	/**
	 * Handler `what` codes: a REFLASH reply replaces the list contents, while a LOADMORE reply
	 * appends to them.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	/**
	 * Height and width limits passed to `PhotoUtil.getimage` when scaling a chosen photo before it
	 * is cached and uploaded.
	 */
	private static final float PHOTO_HEIGTH = 800f;
	private static final float PHOTO_WIDTH = 480f;
	/**
	 * Message type that `syncPageDate` passes back to `syncDate` to select the multipart upload
	 * branch.
	 */
	private final int PUNCH_IN_UPLOAD = 100;
	private TakePhotoOrSelectInAlbumDialog _dialog;

	private TextView secondTitle;

	private List<TopMenuItem> menuItemList;

	private List<NewProjectActivity> activitys = new ArrayList<NewProjectActivity>();
	private NewProjectProItem projectItem;
	/**
	 * Paging state. `_currentPage` of -1 means no page has been loaded yet, so the next request
	 * asks for page "0".
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	private NewProjectActListRequest request;
	private NewProjectActListResponse activityListResponse;
	public NewProjectActListAdapter _activityListAdapter;
	private String jobId = "";
	private String parentActivityId = "";
	/**
	 * Parent activity ids for drill-down. The bottom entry is the project job id, and the top
	 * entry is sent as the parent for every request, so a size above one means a sub-activity is
	 * being shown.
	 */
	public Stack<String> stack = new Stack<String>();
	private NewProjectActInfoWindow showPreActivityWindow;
	private NewProjectInfoWindow showProjectWindow;

	private ShadowPopwindow _shadowPopwindow;
	private TextView addButton;
	private LinearLayout secondTitleBar;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private XListView _xListView;
	/**
	 * Handled together with REFLASH in `onHandlerMessage`, plus a deletion message and an extra
	 * reload.
	 */
	private final static int METHOD_DELETE = 101;
	private List<TopMenuItem> _menuSprintList;
	/**
	 * Sprint records are fetched once and then reused each time the filter menu is rebuilt.
	 */
	private List<ObjectRecord> _ors;
	private View view;
	private ViewGroup ll_bottombarGroup;
	/**
	 * ALL (-1) means no sprint filter; otherwise `selectCondition` holds the chosen sprint id.
	 */
	private final static int ALL = -1;
	private int selectCondition = ALL;

	private TextView _title_below;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_dialog = new TakePhotoOrSelectInAlbumDialog(this);
		_titleBar.findViewById(R.id.button_3).setVisibility(View.VISIBLE);
		addButton = (TextView) _titleBar.findViewById(R.id.rightButtonImage2);
		addButton.setVisibility(View.VISIBLE);
		addButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_titlebar_info_1));
		_titleBar.findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		_titleBar.findViewById(R.id.buttonleft).findViewById(R.id.iv_left)
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_titlebar_project));
		_titleBar.findViewById(R.id.buttonleft).setVisibility(View.VISIBLE);
		_titleBar.findViewById(R.id.button1).setVisibility(View.INVISIBLE);
		// The bottom bar and both of its sections start hidden; `initView` shows `layout1` (sprint
		// filter) and `layout2` (add) according to the project's lifecycle model.
		_bottomBar.setVisibility(View.GONE);
		((TextView) _bottomBar.findViewById(R.id.textView2))
				.setText(getResources().getString(R.string.addActivity));
		layout2 = (LinearLayout) _bottomBar.findViewById(R.id.linearLayout2);
		layout1 = (LinearLayout) _bottomBar.findViewById(R.id.linearLayout1);
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		((TextView) _bottomBar.findViewById(R.id.imageView1))
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_filter_green));
		((TextView) _bottomBar.findViewById(R.id.textView1))
				.setText(getResources().getString(R.string.all));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		view = View.inflate(this, R.layout.activity_activity_list_view, null);
		secondTitle = (TextView) view.findViewById(R.id.tv_secondTitle);
		secondTitleBar = (LinearLayout) view.findViewById(R.id.secondTitleBar);
		ll_bottombarGroup = (ViewGroup) view.findViewById(R.id.ll_bottombar);
		ll_bottombarGroup.findViewById(R.id.linearLayout3).setVisibility(View.VISIBLE);
		ll_bottombarGroup.setVisibility(View.GONE);
		_addViewLayout.addView(view, layoutParams);

		// The "simpleproject" extra must be present, because the next line dereferences it.
		projectItem = (NewProjectProItem) getIntent().getSerializableExtra("simpleproject");

		jobId = projectItem.getJobId();
		// The root level lists activities directly under the project, so the job id serves as the
		// first parent id.
		parentActivityId = projectItem.getJobId();
		stack.push(parentActivityId);
		_xListView = (XListView) view.findViewById(R.id.xlv_records);
		_xListView.setFooterDividersEnabled(false);

		_activityListAdapter = new NewProjectActListAdapter(this, activitys);
		_xListView.setAdapter(_activityListAdapter);
		_xListView.setOnItemClickListener(this);
		_xListView.setOnItemLongClickListener(this);
		_xListView.setPullLoadEnable(true);
		_xListView.setPullRefreshEnable(true);

		_xListView.setXListViewListener(this);

		_xListView.setAdapter(_activityListAdapter);
		// First load with a progress dialog; `onResume` also triggers `onRefresh`.
		onRefreshshowProgressDialog();
	}

	public void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}

	/**
	 * Fills the titles from the reply and sets which bottom actions are visible. AgileSprint shows
	 * the sprint filter, and shows add only when the root activity allows both adding
	 * sub-activities and editing. TraditionalPhase hides the filter and shows add based on the
	 * record's edit flag. Any other model leaves visibility as it was. The info popups are rebuilt
	 * on every reply so they show current data.
	 */
	private void initView(NewProjectActListResponse activityListResponse) {

		_titleTV.setText(activityListResponse.getRecord().getProject().getProjectName());
		secondTitle.setText(
				activityListResponse.getRecord().getRootActivity().getActivityName());
		if (activityListResponse.getRecord().getProject().getProductLifeCycleModel()
				.equals("AgileSprint")) {
			layout1.setVisibility(View.VISIBLE);
			if (activityListResponse.getRecord().getRootActivity().isSubActAddAllowed()
					&& activityListResponse.getRecord().getRootActivity().isEditAllowed()) {
				layout2.setVisibility(View.VISIBLE);
			} else {
				layout2.setVisibility(View.GONE);
			}
		} else if (activityListResponse.getRecord().getProject().getProductLifeCycleModel()
				.equals("TraditionalPhase")) {
			layout1.setVisibility(View.GONE);
			if (activityListResponse.getRecord().getEditAllowed()) {
				layout2.setVisibility(View.VISIBLE);
			} else {
				layout2.setVisibility(View.GONE);
			}

		}
		showPreActivityWindow = new NewProjectActInfoWindow(this,
				activityListResponse.getRecord().getRootActivity());
		showProjectWindow = new NewProjectInfoWindow(this,
				activityListResponse.getRecord().getProject());
		// Shadow height is the screen height minus two `dp_51` offsets. For example, if each
		// resolves to 153 px, a 1920 px screen gives 1614 px.
		_shadowPopwindow = new ShadowPopwindow(this,
				getResources().getDisplayMetrics().heightPixels
						- getResources().getDimensionPixelOffset(R.dimen.dp_51)
						- getResources().getDimensionPixelOffset(R.dimen.dp_51),
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Dismissing either info popup also hides the shared shadow shown behind it.
		showPreActivityWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				_shadowPopwindow.dismiss();
			}
		});
		showProjectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				_shadowPopwindow.dismiss();
			}
		});
		// The second title bar, which names the current parent activity, appears only below the
		// root level.
		if (stack.size() <= 1) {
			secondTitleBar.setVisibility(View.GONE);
		} else {
			secondTitleBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onHandlerMessage(int what, int tag, Object obj) {
		_xListView.setOnHandlerTag(tag);
		dismissProgressDialog();
		stopLoad();
		if (tag <= 0) {
			activitys = new ArrayList<NewProjectActivity>();
			_activityListAdapter.refresh(activitys);
			return;
		}
		activityListResponse = (NewProjectActListResponse) obj;

		// Header views are refreshed only when the reply carries a record.
		if (activityListResponse.getRecord() != null) {
			initView(activityListResponse);
		}
		switch (what) {
		case REFLASH:
		case METHOD_DELETE:
			if (what == METHOD_DELETE) {
				displayMessage(R.string.deleteActivity);
				onRefresh();
			}
			setSprintImage();
			if (activityListResponse.getRecord() != null
					&& activityListResponse.getRecord().getActivitys() != null
					&& activityListResponse.getRecord().getActivitys().size() > 0) {
				_xListView.setVisibility(View.VISIBLE);
				activitys = activityListResponse.getRecord().getActivitys();
			} else {
				activitys = new ArrayList<NewProjectActivity>();
				// An empty first page turns load-more off so the footer cannot request more.
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			_activityListAdapter.refresh(activitys);

			break;
		case LOADMORE:
			// Appends the next page to the rows already shown.
			if (activityListResponse.getRecord() != null) {
				_activityListAdapter.addMoredate(activityListResponse.getRecord().getActivitys());
			}
			break;
		}
		// Page numbers arrive as strings; a non-numeric value resets to the initial state of 0
		// pages and page -1.
		try {
			_totalPage = Integer.parseInt(activityListResponse.getStatus().getTotalPage());
			_currentPage = Integer.parseInt(activityListResponse.getStatus().getReqPageNo());
		} catch (NumberFormatException e) {
			_totalPage = 0;
			_currentPage = -1;
		}
		// Load-more stays on only while pages remain. With totalPage 3 and reqPageNo 1, 2 <= 1 is
		// false, so it stays enabled; with reqPageNo 2, 2 <= 2 is true, so it is disabled.
		if (_totalPage - 1 <= _currentPage) {
			if (_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(false);
			}
		} else {
			if (!_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(true);
			}
		}
	}

	/**
	 * Labels the filter tab with the selected sprint's name; before the menu is first built the
	 * lookup returns null and the label is left as is.
	 */
	private void setSprintImage() {
		TextView tv = (TextView) layout1.findViewById(R.id.textView1);

		TopMenuItem topMenuItem = getTopMenuItemFromSelectCondition(selectCondition);
		if (topMenuItem != null) {
			tv.setText(topMenuItem.getText());
		}

	}

	/**
	 * Linear search of the built menu by id; returns null when the menu has not been built or no
	 * item matches.
	 */
	private TopMenuItem getTopMenuItemFromSelectCondition(int selectCondition) {

		if (_menuSprintList == null) {
			return null;
		}
		for (TopMenuItem topMenuItem : _menuSprintList) {
			if (topMenuItem.getId() == selectCondition) {
				return topMenuItem;
			}
		}
		return null;
	}

	/**
	 * 关闭
	 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	/**
	 * Relies on `initRequest` having created `request`. It asks for the page after `_currentPage`,
	 * under the parent on top of `stack`, which therefore must not be empty. The reply is
	 * delivered to `onHandlerMessage` with `handlerWhat`.
	 */
	private void requestByXML(int handlerWhat) {
		request.setTotalPage(String.valueOf(_totalPage));
		request.setReqPageNo(String.valueOf(_currentPage + 1));
		request.setJobId(jobId);
		request.setParentActivityId(stack.peek());
		showProgressDialog();

		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), handlerWhat,
				"m/mProject.do?method=doListActivitiesInProjectToApp&isNewInterface=true", request,
				NewProjectActListResponse.class);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Adapter index is one less than the list position, so position 1 opens adapter item 0.
		NewProjectActivity ac = (NewProjectActivity) _activityListAdapter.getItem(position - 1);
		Intent intent = new Intent();
		intent.putExtra("ActivityId", ac.getActivityId());
		intent.putExtra("ProjectId", ac.getProjectId());
		intent.setClass(this, ActivityInfoActivity.class);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Resetting the paging state makes `requestByXML` ask for page "0" with a total of "0".
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		// Keeps the paging state, so the request asks for `_currentPage + 1`.
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		activitys.clear();
		_activityListAdapter.refresh(activitys);
	}

	@Override
	protected Serializable getRequest() {
		return request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return NewProjectActAdvanceSearchFragment.class;
	}

	@Override
	protected void doSomethingAfterSelectCondition(int selectCondition) {
		// The sprint id is sent as the iteration id. For example, sprint 42 sends "42", while ALL
		// sends an empty string to remove the filter.
		this.selectCondition = selectCondition;
		if (selectCondition == ALL) {
			request.setIterationId("");

			onRefreshshowProgressDialog();
		} else {
			request.setIterationId(selectCondition + "");

			onRefreshshowProgressDialog();
		}

	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// Replaces the whole request with the one built by the advanced search screen, so earlier
		// name and sprint settings take that object's values.
		request = (NewProjectActListRequest) data.getSerializableExtra("request");
		onRefreshshowProgressDialog();

	}

	@Override
	protected void searchButtonClick(EditText editText) {
		String name = editText.getText().toString();
		// A name search always reloads from the first page.
		request.setActivityName(name);
		showProgressDialog();
		onRefresh();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText editText) {
		request.getActivityName();
	}

	@Override
	protected void initRequest(String filter) {
		// Builds a fresh request and fills the arguments that `NetWorkUtil` adds to every request.
		request = new NewProjectActListRequest();
		NetWorkUtil.setCommonArgument4Request(request);

	}

	@Override
	public void onRightButtonClick(View v) {
		// Does nothing until the first successful reply has built the popups in `initView`.
		if (_shadowPopwindow == null) {
			return;
		}
		_shadowPopwindow.showAsDropDown(_titleBar);
		showProjectWindow.showAsDropDown(_titleBar);
	}

	/**
	 * Needs a loaded reply. The root activity id is added only below the root level; at the root
	 * only the project id is passed.
	 */
	public void onAddClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("ProjectId", activityListResponse.getRecord().getJobId());
		if (stack.size() > 1) {
			intent.putExtra("ActivityId",
					activityListResponse.getRecord().getRootActivity().getActivityId());
		}
		intent.setClass(this, ActivityInfoActivity.class);
		startActivity(intent);
	}

	public void onShowPreActivityClick(View view) {
		_shadowPopwindow.showAsDropDown(secondTitleBar);
		showPreActivityWindow.showAsDropDown(secondTitleBar);
	}

	/**
	 * Steps back one level by removing the current parent, then reloads the list for the new top
	 * of the stack.
	 */
	public void onLastClick(View v) {
		stack.pop();

		onRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}

	public NewProjectActListResponse getActivityListResponse() {
		return activityListResponse;
	}

	@SuppressWarnings("unchecked")
	private List<ObjectRecord> getSprint() {
		BaseSyncData syncData = SyncDataFactory.getSyncData("JobSprint");
		Map<String, String> params = new HashMap<String, String>();
		params.put("jobId", projectItem.getJobId());
		return ((ObjectListRespone) syncData.syncDate(null, params))
				.getRecords();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		return true;
	}

	/**
	 * Rebuilds the menu on every call, marking the selected entry with the radio-select image and
	 * appending "All" last. Each sprint id is parsed as an int, so a non-numeric id throws
	 * `NumberFormatException`.
	 */
	private List<TopMenuItem> getMenurList() {
		_menuSprintList = new ArrayList<TopMenuItem>();
		if (_ors == null) {
			_ors = getSprint();
		}
		int sureImage = R.drawable.icon_field_radio_select;
		int unSureImage = R.drawable.icon_field_radio_unselect;
		if (!CollectionUtil.isEmpty(_ors)) {
			for (ObjectRecord or : _ors) {
				_menuSprintList.add(new TopMenuItem(Integer.parseInt(or.getId()),
						selectCondition == Integer.parseInt(or.getId()) ? sureImage : unSureImage,
						or.getName()));
			}
		}
		_menuSprintList.add(new TopMenuItem(ALL,
				selectCondition == ALL ? sureImage : unSureImage, getString(R.string.all)));

		return _menuSprintList;
	}

	@Override
	public void onChangeSearchConditionButtonClick(View view) {
		// The popup is rebuilt on every click so the radio marks match the current selection.
		initSearchConditionPopupWindow();

		// Measuring with unspecified specs gives the width before the popup is shown. The x offset
		// then centres it on the button: a 300 px button and a 200 px popup give 50.
		_conditionPP.getContentView().measure(0, 0);
		int width = _conditionPP.getContentView().getMeasuredWidth();

		_conditionPP.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT,
				(view.getWidth() - width) / 2, view.getHeight());
	}

	private void initSearchConditionPopupWindow() {
		menuItemList = getMenurList();

		MenuAdapter menuAdapter = new MenuAdapter(this, R.layout.item_popupwindow_menu, menuItemList);
		ForgeWrapListView lvWrapList = new ForgeWrapListView(this);

		lvWrapList.setOnClickListener(_onClickListener);
		lvWrapList.setAdapter(menuAdapter);

		lvWrapList.setBackgroundResource(R.drawable.spinner_buttom);

		_conditionPP = new PopupWindow(lvWrapList, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		_conditionPP.setFocusable(true);
		_conditionPP.setOutsideTouchable(true);
		// An empty background drawable lets the popup close on an outside touch.
		_conditionPP.setBackgroundDrawable(new BitmapDrawable());
		_conditionPP.setAnimationStyle(R.style.anim_enlarge);
	}

	public TakePhotoOrSelectInAlbumDialog getDialog() {
		return _dialog;
	}

	/**
	 * Scaled bitmap of the last photo chosen for upload.
	 */
	private Bitmap _uploadPhoto;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The photo path comes from the dialog's stored image URI
		// rather than from `data`.
		if (requestCode == TakePhotoOrSelectInAlbumDialog.TAKE_PHOTO_REQUEST_CODE && resultCode == RESULT_OK) {
			Uri imagePahUri = _dialog.getImageUri();
			if (imagePahUri == null) {
				return;
			}
			Intent uploadPhotoIntent = new Intent(this, NewProjectUploadPhotoActivity.class);

			Bundle bundle = null;
			if (data == null) {
				bundle = new Bundle();
			} else if (data.getExtras() == null) {
				bundle = new Bundle();
			} else {
				bundle = data.getExtras();
			}
			if (!StringUtil.isEmpty1(imagePahUri.getPath())) {
				// The photo is shown on the upload screen, which uploads it and reopens this list.
				bundle.putString(NewProjectUploadPhotoActivity.IMAGE_PATH, imagePahUri.getPath());
				bundle.putSerializable("simpleproject", getIntent().getSerializableExtra("simpleproject"));
				uploadPhotoIntent.putExtras(bundle);
				startActivity(uploadPhotoIntent);
			} else {
				displayMessageStr(getResources().getString(R.string.hint_choose_photo));
			}

		} else if (requestCode == TakePhotoOrSelectInAlbumDialog.SELECT_ALBUM_PHOTO_REQUEST_CODE && resultCode == 1) {
			if (data == null)
				return;

			String filePath = null;
			Bundle resultBundle = data.getExtras();
			@SuppressWarnings("unchecked")
			List<String> photos = (List<String>) resultBundle
					.getSerializable(SelectPhotoActivity.PHOTOIMAGELIST);
			if (photos == null || photos.size() == 0) {
				displayMessageMiddle(R.string.hint_choose_photo);
			} else {
				filePath = photos.iterator().next();
			}

			Log.d(TAG, "############File From Library:" + filePath);
			if (StringUtil.isEmpty1(filePath)) {
				displayMessageStr("Pick Picture from library failed!");
			} else {
				uploadProjectPhoto(filePath);
			}

		}
	}

	/**
	 * Scales the photo and saves a compressed copy to the cache under a new file name. If saving
	 * fails, it clears the external cache and retries once before giving up. The upload then runs
	 * through `syncPageDate`, and its result goes to `uploadHandler`.
	 */
	private void uploadProjectPhoto(String path) {
		if (StringUtil.isEmpty(path)) {
			displayMessageMiddle(R.string.hint_choose_photo);
			return;
		}
		this.showProgressDialog();
		String photoName = PhotoUtil.getPhotoFileName();
		_uploadPhoto = PhotoUtil.getimage(path, PHOTO_HEIGTH, PHOTO_WIDTH);
		if (PhotoUtil.saveCompressionPhotoToCache(this, _uploadPhoto, photoName)) {
			Handler handler = uploadHandler(photoName);
			syncPageDate(handler, PUNCH_IN_UPLOAD, new Object[]{photoName});
		} else {
			FileUtil.cleanExternalCache(this);
			if (PhotoUtil.saveCompressionPhotoToCache(this, _uploadPhoto, photoName)) {
				Handler handler = uploadHandler(photoName);
				syncPageDate(handler, PUNCH_IN_UPLOAD, new Object[]{photoName});
			} else {
				dismissProgressDialog();
				displayMessage(R.string.hint_clear_cache);
			}
		}
	}

	/**
	 * Captures the photo name so that, when `msg.what` is positive, the cached file of that name
	 * is deleted and the list reloaded.
	 */
	private Handler uploadHandler(final String photoName) {
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				dismissProgressDialog();
				disposeSyncDataMsg(SHOW_MSG, msg);
				if (msg.what > 0) {
					FileUtil.deleteFile(new File(getCacheDir(), photoName));
					displayMessage(R.string.photo_upload_success);
					onRefreshshowProgressDialog();
				}
			}
		};
	}

	@Override
	protected XmlResponse syncDate(int handlerMessageType, Object... parms) throws Exception {
		switch (handlerMessageType) {
		// 上传照片
		case PUNCH_IN_UPLOAD:
			String photoName = (String) parms[0];
			FileSystemResource resource = new FileSystemResource(
					new File(getCacheDir(), photoName));
			MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
			param.add("attachmentName", resource);
			param.add("ownerType", "ProjectIcon");
			// The owner id comes from the same intent extra as `projectItem`, so it is the
			// project's job id.
			param.add("ownerId", ((NewProjectProItem) getIntent()
					.getSerializableExtra("simpleproject")).getJobId());
			RestTemplate upRestTemplate = new RestTemplate(false,
					MainApplication.getInstance().getClientHttpRequestFactory());
			// The XML converter reads the reply and the form converter writes the multipart body.
			upRestTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
			upRestTemplate.getMessageConverters().add(new FormHttpMessageConverter());
			return upRestTemplate.postForObject(
					MainApplication.getInstance().getApiUrlBase()
							+ "m/attachment/mAttachment.do?method=doUploadAttachmentToApp&isNewInterface=true",
					param, AttachmentUploadResponse.class);
		}
		return null;
	}

}
