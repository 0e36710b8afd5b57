/*
 * Loads the calendar record of a resource allocation and uses it to set the hosting activity's
 * title-bar menus, edit mode and no-record flag. onCreateView builds the view once, then initData
 * creates the request with the allocation id from the host and sends it. The response is stored in
 * info and drives the menus and the flag. This view itself displays no record fields. In add mode
 * the host stays editable with no menus. Otherwise it is read-only, with a calendar button that
 * switches to the table tab.
 */
package com.sollazo.imanage.resourcesallocate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.view.simpleTableLayout.SimpleTableLayout;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateOtherTabActvity;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateOtherTabFragment;
import com.sollazo.imanage.resourcesallocate.model.ResourcesAllocateOtherParamData;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.resourcesallocate.ResourcesAllocateCalendarRequest;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarInfo;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarRespone;

public class ResourcesAllocateOtherListFragment extends BaseApproveFragment implements
		IResourcesAllocateOtherTabFragment {

	private View _rootView;

	private IResourcesAllocateOtherTabActvity iTabActvity;

	private ResourcesAllocateCalendarInfo info;

	private static final int METHOD_INFO = 10;

	private LinearLayout _layoutContentView;

	/**
	 * Screen metrics filled in onAttach from the activity's default display.
	 */
	private DisplayMetrics _dm;

	private SimpleTableLayout _table;

	private ResourcesAllocateCalendarRequest _request;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement the interface, the exception is only printed and
		// iTabActvity stays null.
		try {
			_dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			iTabActvity = (IResourcesAllocateOtherTabActvity) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is built once; a reused view is detached from its old parent because a view can
		// have only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
			initView(_rootView);
		} else {
			ViewGroup p = (ViewGroup) _rootView.getParent();
			if (p != null) {
				p.removeView(_rootView);
			}
		}

		// Runs on every view creation, so each return to this tab reloads the record.
		initData();
		return _rootView;
	}

	private void initData() {
		_request = new ResourcesAllocateCalendarRequest();
		_request.setAllocationId(((ResourcesAllocateOtherParamData) iTabActvity.getParamData()).allocationId);

		// Add mode is editable from the start; an existing allocation starts read-only.
		if (iTabActvity.isAdd()) {
			iTabActvity.setEdit(true);
		} else {
			iTabActvity.setEdit(false);
		}
		SetCallBack();
		requestByXML(METHOD_INFO);
	}

	private void initView(View view) {
		_layoutContentView = (LinearLayout) view.findViewById(R.id.linearLayout1);
	}

	private void requestByXML(int method) {
		iTabActvity.showProgressDialog();
		if (method == METHOD_INFO) {
			// Common arguments are attached to the request before every send.
			NetWorkUtil.setCommonArgument4Request(_request);
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method,
					"m/projectManagement/mResourceAllocate.do?method=doShowAllocCalendar", _request,
					ResourcesAllocateCalendarRespone.class);
		}
	}

	@Override
	public void onHandlerMessage(int method, int status, Object object) {
		super.onHandlerMessage(method, status, object);
		iTabActvity.dismissProgressDialog();

		if (status > 0) {

			// A completion for method 10001 also reloads the calendar record.
			if (method == 10001) {
				requestByXML(METHOD_INFO);
			} else if (method == METHOD_INFO) {
				ResourcesAllocateCalendarRespone dailyInfoRespone = (ResourcesAllocateCalendarRespone) object;

				// A missing response or record shows the no-records message and leaves the menus
				// and the earlier info unchanged.
				if (dailyInfoRespone == null || dailyInfoRespone.getRecord() == null) {
					iTabActvity.displayMessage(R.string.noRecords);
					return;
				}

				info = dailyInfoRespone.getRecord();

				// Outside add mode the host is read-only and gets only the calendar action in menu
				// slot 1; in add mode both slots are cleared.
				if (!iTabActvity.isAdd()) {
					iTabActvity.setEdit(false);
					iTabActvity.setMenu2(null);
					iTabActvity.setMenu1(getAction(true, false));
				} else {
					iTabActvity.setEdit(true);
					iTabActvity.setMenu2(null);
					iTabActvity.setMenu1(null);
				}

				updateViewData();
			}
		}
	}

	@Override
	public void updateViewData() {
		super.updateViewData();

		// With no record the host's no-record flag is set; any loaded record clears it.
		if (info == null) {
			iTabActvity.displayMessage(R.string.noRecords);
			iTabActvity.setNoRecord(true);
			return;
		}

		iTabActvity.setNoRecord(false);
	}

	@Override
	public void onLeftButtonClick(View v) {
		// In add mode the left button closes the screen; otherwise it reloads the record.
		if (iTabActvity.isAdd()) {
			iTabActvity.getContext().finish();
		} else {
			requestByXML(METHOD_INFO);
		}
	}

	/**
	 * Builds both actions but returns one: calendar wins when both flags are true, and null comes
	 * back when neither is. For example, getAction(true, false) returns the action that opens the
	 * ResourcesAllocateOtherTableFragment tab.
	 */
	private TitleBarAction getAction(boolean showCalendarMenu, boolean showListMenu) {
		TitleBarAction calendarAction = new TitleBarBuilder()
				.setSingleBarImage(new TitleBarImage(R.drawable.icon_menu_white_calendar))
				.setTitle("").setIActionClickListener(new IActionClickListener() {
					@Override
					public void OnActionClick() {
						// Tabs are addressed by the fragment's simple class name.
						iTabActvity.showTab(ResourcesAllocateOtherTableFragment.class.getSimpleName());
					}
				}).build();

		TitleBarAction listAction = new TitleBarBuilder()
				.setSingleBarImage(new TitleBarImage(R.drawable.icon_menu_white_list))
				.setTitle("").setIActionClickListener(new IActionClickListener() {
					@Override
					public void OnActionClick() {
						iTabActvity.showTab(ResourcesAllocateOtherListFragment.class.getSimpleName());
					}
				}).build();

		if (showCalendarMenu)
			return calendarAction;
		if (showListMenu)
			return listAction;
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTabClickToRefresh() {
		// Tapping the tab again re-sends the info request.
		requestByXML(METHOD_INFO);
	}

	private void SetCallBack() {
	}
	
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
	}

}
