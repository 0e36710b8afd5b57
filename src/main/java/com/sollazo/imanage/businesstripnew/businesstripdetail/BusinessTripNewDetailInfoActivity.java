/*
 * Hosts two tabs for one business-trip detail, an info fragment and an attachment fragment, and
 * swaps them into R.id.contentview while underlining the selected tab. An edit flag decides
 * whether the save bar or the "more" button shows. Edit, delete and save actions are passed to the
 * current fragment through onMenuSelected. An empty detail ID in the intent means a new detail, so
 * the screen opens in edit mode. setMenu must receive a loaded record before the popup menu is
 * opened, because getTopCenterList reads the permissions it stores.
 */
package com.sollazo.imanage.businesstripnew.businesstripdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.fragment.BusinessTripNewDetailAttachFragment;
import com.sollazo.imanage.businesstripnew.fragment.BusinessTripNewDetailInfoFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewDetailInfoRequest;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailRecord;

import java.util.ArrayList;

public class BusinessTripNewDetailInfoActivity extends
		AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener
{
	private TextView tv_detailinfo;
	private TextView tv_attachment;
	/**
	 * The tab last shown as selected; used to restore the highlight if a fragment swap throws.
	 */
	private TextView _currentTV;
	private BusinessTripNewDetailInfoFragment infoFragment;
	private BusinessTripNewDetailAttachFragment attachFragment;
	/**
	 * The fragment that receives menu actions; only switchFragment assigns it.
	 */
	private BaseFragment currentfragment;
	// isEdit 区分是否是编辑状态
	private boolean isEditstate = false;
	private CustomDialogNoTitle _deleteDialog;

	public ViewGroup _moreBut;
	/**
	 * The save bar, shown in edit mode in place of the more button.
	 */
	private ViewGroup _saveButs;

	/**
	 * Intent extra keys, read in initData.
	 */
	public static final String DETAIL_ID = "detailId";
	public static final String AGENDA_ID = "agendId";
	public static final String TITLE = "title";
	public String detailId;
	public String agendaId;
	private String titleString;
	private TextView tv_title;
	protected PopupwindowMenu _popupwindowMenu;

	private HorizontalScrollView scrollView;

	private BusinessTripNewDetailRecord _infoResponse;
	private BusinessTripNewDetailInfoRequest _request;

	/**
	 * Used both as popup menu item IDs and as the argument to the current fragment's
	 * onMenuSelected; KEY_SAVE comes only from the save button.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	public static final int KEY_SAVE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businesstripnew_detailinfo);

		// Views must be found before initData runs, because it calls switchFragment and
		// updateView, which use them.
		initview();

		initData();

	}

	private void initview()
	{
		tv_detailinfo = (TextView) findViewById(R.id.tv_detailinfo);
		tv_attachment = (TextView) findViewById(R.id.tv_attachment);

		_moreBut = (ViewGroup) findViewById(R.id.button3);
		_moreBut.findViewById(R.id.rightButtonImage).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.icon_titlebar_more));

		_saveButs = (ViewGroup) findViewById(R.id.saveBar);

		scrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);

		tv_title = (TextView) findViewById(R.id.title);

	}

	private void initData()
	{
		detailId = getIntent().getStringExtra(DETAIL_ID);
		agendaId = getIntent().getStringExtra(AGENDA_ID);
		titleString = getIntent().getStringExtra(TITLE);

		// The info fragment becomes current before setIsEdit runs, because updateView in edit mode
		// calls onMenuSelected on currentfragment.
		switchFragment(0);

		// With no detail ID, the title from the intent is replaced by the "add" label and the
		// screen starts in edit mode.
		if (StringUtil.isEmpty(detailId))
		{
			titleString = getResources().getString(
					R.string.businesstripnew_detail_add);

			setIsEdit(true);
		}
		else
		{
			setIsEdit(false);
		}

	}

	private void updateView()
	{
		if (isEditstate)
		{
			_saveButs.setVisibility(View.VISIBLE);
			_moreBut.setVisibility(View.GONE);
			// Entering edit mode also tells the current fragment to edit. On the menu path the
			// fragment therefore receives KEY_EDIT twice, once here and once from
			// handMenuItemClick.
			currentfragment.onMenuSelected(KEY_EDIT);
		}
		else
		{
			_saveButs.setVisibility(View.GONE);
			_moreBut.setVisibility(View.VISIBLE);
		}

		// The title is set again on each state change, which applies the "add" label chosen in
		// initData.
		tv_title.setText(titleString);
	}

	public void detailinfoOnClick(View v)
	{
		switchFragment(0);
	}

	public void attachmentonClick(View v)
	{
		switchFragment(1);
	}

	private void switchFragment(int i)
	{
		Bundle bnd = new Bundle();
		switch (i)
		{
		case 0:
			if (infoFragment == null)
			{
				infoFragment = new BusinessTripNewDetailInfoFragment();
			}

			// Selecting the tab already shown returns early, so the fragment is not replaced and
			// rebuilt.
			if (currentfragment instanceof BusinessTripNewDetailInfoFragment)
			{
				return;
			}

			currentfragment = infoFragment;
			changeFragment(infoFragment, bnd, tv_detailinfo);

			break;
		case 1:
			if (attachFragment == null)
			{
				attachFragment = new BusinessTripNewDetailAttachFragment();
			}

			if (currentfragment instanceof BusinessTripNewDetailAttachFragment)
			{
				return;
			}

			// The attachment tab is ignored while editing, and the info tab stays selected.
			if (isEditstate)
			{
				return;
			}

			currentfragment = attachFragment;
			changeFragment(attachFragment, bnd, tv_attachment);

			break;
		default:
			break;
		}

	}

	private void changeFragment(Fragment f, Bundle arg, TextView tv)
	{

		// Both tabs are reset first, then the target tab gets the underline and highlight colour.
		clearSelect();
		tv.setBackgroundResource(R.drawable.layerlist_down_line);
		tv.setTextColor(getResources().getColor(R.color.cor11));

		final FragmentManager fm = getSupportFragmentManager();
		final FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.left_in, R.anim.left_out);

		try
		{
			f.setArguments(arg);
			ft.replace(R.id.contentview, f);
			// commitAllowingStateLoss avoids the exception a plain commit throws after the state
			// is saved. executePendingTransactions applies the swap at once, so the new fragment
			// is in place when this returns.
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();

		}
		catch (Exception e)
		{
			// On failure the highlight moves back to the last selected tab and _currentTV keeps
			// its value; on the first swap _currentTV is null, so nothing is restored.
			if (tv != null && _currentTV != null)
			{
				_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
				_currentTV.setTextColor(getResources().getColor(R.color.cor11));

				tv.setBackgroundDrawable(null);
				tv.setTextColor(getResources().getColor(R.color.cor2));
			}

			return;
		}

		_currentTV = tv;

	}

	private void clearSelect()
	{
		tv_detailinfo.setBackgroundDrawable(null);
		tv_detailinfo.setTextColor(getResources().getColor(R.color.cor2));

		tv_attachment.setBackgroundDrawable(null);
		tv_attachment.setTextColor(getResources().getColor(R.color.cor2));

	}

	public void onRightButtonClick(View view)
	{
		// On the info tab the button opens a popup built from the record's permissions; on the
		// attachment tab it goes straight into edit mode.
		if (currentfragment instanceof BusinessTripNewDetailInfoFragment)
		{
			if (_infoResponse == null)
			{
				return;
			}

			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,
					this);

			if (!_popupwindowMenu.isShowing())
			{
				_popupwindowMenu.showPopupwindowMenu(view);
			}

		}
		else
		{
			setIsEdit(true);
			handMenuItemClick(KEY_EDIT);

		}

	}

	public void onLeftButtonClick(View view)
	{
		finish();
	}

	protected ArrayList<TopMenuItem> getTopCenterList()
	{
		// Each permission defaults to false, so a record that allows neither edit nor delete gives
		// an empty menu.
		final ArrayList<TopMenuItem> items = new ArrayList<TopMenuItem>();

		// 编辑
		if (StringUtil.toBoolean(_infoResponse.getEditAllowed(), false))
		{
			items.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
					getString(R.string.common_menu_edit)));
		}

		// 删除
		if (StringUtil.toBoolean(_infoResponse.getDeleteAllowed(), false))
		{
			items.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,
					getString(R.string.common_menu_delete)));
		}

		return items;
	}

	/**
	 * Stores the record for later menu building and shows the more button only if edit or delete
	 * is allowed. Sets the title to the detail-number label followed by the record's detail title.
	 */
	public void setMenu(BusinessTripNewDetailRecord infoResponse)
	{
		this._infoResponse = infoResponse;

		final boolean edit = StringUtil.toBoolean(_infoResponse
				.getEditAllowed(), false);

		final boolean delete = StringUtil.toBoolean(_infoResponse
				.getDeleteAllowed(), false);

		if (edit || delete)
		{
			_moreBut.setVisibility(View.VISIBLE);
			_moreBut.findViewById(R.id.rightButtonImage).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.icon_titlebar_more));
		}
		else
		{
			_moreBut.setVisibility(View.GONE);

		}

		titleString = getResources().getString(R.string.businesstripnew_detailno)+_infoResponse.getDetailTitle();
		tv_title.setText(titleString);
	}

	/**
	 * Only ever shows the button, with the edit icon; a false flag leaves its visibility
	 * unchanged.
	 */
	public void setAttachMenu(boolean flag)
	{

		if (flag)
		{
			_moreBut.setVisibility(View.VISIBLE);
			_moreBut.findViewById(R.id.rightButtonImage).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.icon_titlebar_edit));
		}

	}

	@Override
	public void onMenuItemClickListener(int id)
	{
		switch (id)
		{
		case KEY_EDIT:
			setIsEdit(true);
			handMenuItemClick(KEY_EDIT);
			break;
		case KEY_DELETE:
			// The dialog is built once and reused; confirming sends KEY_DELETE to whichever
			// fragment is current at that moment.
			if (_deleteDialog == null)
			{
				_deleteDialog = UIComponentUtil.getDeleteDialog(this,
						getString(R.string.prompt_confirm_delete),
						new OnDeleteListener()
						{
							@Override
							public void onDelete(Object data)
							{
								handMenuItemClick(KEY_DELETE);

							}
						});
			}
			_deleteDialog.show();
			break;
		default:
			break;
		}
	}

	// 刷新编辑状态
	public void setIsEdit(boolean currentIsEdit)
	{
		// The flag is set before updateView, which reads it.
		isEditstate = currentIsEdit;
		updateView();
	}

	public boolean isEdit()
	{
		return isEditstate;
	}

	public void onSaveButtonClick(View view)
	{
		handMenuItemClick(KEY_SAVE);
	}

	private void handMenuItemClick(int menuItemId)
	{

		// Does nothing before any fragment has been shown.
		if (currentfragment != null)
		{
			currentfragment.onMenuSelected(menuItemId);
		}

	}

	public ViewGroup getSaveBut()
	{
		return _saveButs;
	}

}
