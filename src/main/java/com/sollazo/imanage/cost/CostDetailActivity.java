/*
 * Shows the cost breakdown for one item. The view has a parent row and one list row per child
 * cost, and each row has two amount columns chosen by year and by year, quarter or month. onCreate
 * reads the owner and cost ids from the intent and calls syncPageDate, whose worker thread posts
 * the XML response from syncDate to the handler from getSyncDataHandler. That handler runs
 * disposeData to split the parent row from the children, then displayData to fill the header, the
 * layout and the adapter. The fields _yearIndex1/2 and _costIndex1/2 are shared state: the pickers
 * and setListDisplayName change them, and refreshData copies them into the adapter, which reads
 * each cell as row[yearIndex][costIndex].
 */
package com.sollazo.imanage.cost;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.cost.process.CostDetailHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.cost.CostRequest;
import com.sollazo.imanage.xml.response.cost.CostDetailResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CostDetailActivity extends AbstractImanageActivity implements
		View.OnClickListener {

	private static final String TAG = CostDetailActivity.class.getSimpleName();

	private TextView _msgTV, _yearListTV, _list1NameTV, _list2NameTV,
			_parentNameTV, _parentCost1TV, _parentCost2TV, _amountTypeTV;
	private ListView _listView;
	private CostDetailListAdapter _adapter;
	/**
	 * Parent cost row, indexed [year][column] like each entry of _dataList; disposeData takes it
	 * from the first element the helper returns.
	 */
	private String[][] _parentData;
	/**
	 * Child rows in display order, kept parallel to _nameList; disposeData replaces both lists
	 * with new objects, so refreshData must hand them to the adapter again.
	 */
	private List<String[][]> _dataList = new ArrayList<String[][]>();
	private List<String> _nameList = new ArrayList<String>();
	private String[] _yearSelectText, _quarterSelectText, _monthSelectText;
	/**
	 * Which year row and which column each of the two amount columns shows; year mode uses column
	 * 0, quarter picks start at column 1 and month picks at column 5, and the defaults 1 and 2
	 * match the quarter layout.
	 */
	private int _yearIndex1 = 0, _yearIndex2 = 0, _costIndex1 = 1,
			_costIndex2 = 2;
	private ImageView _yearArrow, _list1Arrow, _list2Arrow;
	private RelativeLayout _yearRelativeLayout, _list1RelativeLayout,
			_list2RelativeLayout, _chooseRelativeLayout;
	private CustomDialogNoTitle _selectDialog;
	private String _parentName; // 上级成本名称
	private String _parentId; // 上级成本ID
	/**
	 * Stays -1 until the first response, so the first request sends an empty display cycle;
	 * disposeData then stores the cycle the response reports.
	 */
	private int _currentPeroid = -1;
	private String _unitText;
	private View _separator1, _separator2, _separator3, _separator4;
	public static final String URL = "projectManagement/budget.do?method=doSyncInfo&periodicity=true&&isTemplate=false";
	private String _ownerId, _costId;

	// 月
	public static final int PEROID_MONTH = 2;
	// 季
	public static final int PEROID_QUARTER = 1;
	// 年
	public static final int PEROID_YEAR = 0;
	/**
	 * -1 means not chosen yet: a unit of -1 is left out of the request, and a display mode of -1
	 * maps to an empty string when it is sent.
	 */
	private int _unitType = -1, _displayMode = -1;
	public static final int AMOUNT_TYPE_APPROVED_AND_FORECAST = 0;
	/**
	 * Read from the intent extra "comFormModule"; when true the request also carries the view-from
	 * and display-mode fields, and the flag is passed on to the rule screen.
	 */
	private boolean _comFromModule;

	public static final int AMOUNT_TYPE_ACTUAL_AND_ACCRUALT = 1;

	/**
	 * 长按显示具体成本
	 */
	private View.OnLongClickListener _showDetailOnClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// Only text views are handled; returning false leaves the long click unconsumed.
			if (v instanceof TextView) {
				String text = ((TextView) v).getText().toString().trim();
				CostDetailActivity.this.showDetailDialog(text);
			}
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cost_detail);
		// The progress dialog is dismissed in displayData, which runs only for a non-negative
		// status code with a record.
		this.showProgressDialog();
		
		((TextView) this.findViewById(R.id.title)).setText(this.getIntent()
				.getStringExtra("titleName") != null ? this.getIntent()
				.getStringExtra("titleName") : "");
		// Missing ids fall back to "0".
		_ownerId = this.getIntent().getStringExtra("ownerId") != null ? this
				.getIntent().getStringExtra("ownerId") : "0";
		_costId = this.getIntent().getStringExtra("costId") != null ? this
				.getIntent().getStringExtra("costId") : "0";
		_comFromModule = this.getIntent().getBooleanExtra("comFormModule", false);
		
		_msgTV = (TextView) this.findViewById(R.id.textView1);
		_amountTypeTV = (TextView) this.findViewById(R.id.textView5);
		_yearListTV = (TextView) this.findViewById(R.id.textView2);
		_list1NameTV = (TextView) this.findViewById(R.id.textView3);
		_list2NameTV = (TextView) this.findViewById(R.id.textView4);

		_parentNameTV = (TextView) this.findViewById(R.id.textinfo1);
		_parentCost1TV = (TextView) this.findViewById(R.id.textinfo2);
		_parentCost1TV.setOnLongClickListener(_showDetailOnClickListener);
		_parentCost2TV = (TextView) this.findViewById(R.id.textinfo3);
		_parentCost2TV.setOnLongClickListener(_showDetailOnClickListener);

		_listView = (ListView) this.findViewById(R.id.listview);
		// The adapter starts with the initial empty lists; refreshData later swaps in the lists
		// built by disposeData.
		_adapter = new CostDetailListAdapter(this, _dataList, _nameList);
		_listView.setAdapter(_adapter);

		_monthSelectText = this.getResources().getStringArray(
				R.array.month_array);
		_quarterSelectText = this.getResources().getStringArray(
				R.array.quarter_array);

		_yearRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.relativeLayout1);
		_yearRelativeLayout.setOnClickListener(this);
		_list1RelativeLayout = (RelativeLayout) this
				.findViewById(R.id.relativeLayout2);
		_list1RelativeLayout.setOnClickListener(this);
		_list2RelativeLayout = (RelativeLayout) this
				.findViewById(R.id.relativeLayout3);
		_list2RelativeLayout.setOnClickListener(this);
		_chooseRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.relativeLayout4);
		_chooseRelativeLayout.setOnClickListener(this);
		_yearArrow = (ImageView) this.findViewById(R.id.imageView1);
		_list1Arrow = (ImageView) this.findViewById(R.id.imageView2);
		_list2Arrow = (ImageView) this.findViewById(R.id.imageView3);

		_separator1 = this.findViewById(R.id.separator1);
		_separator2 = this.findViewById(R.id.separator2);
		_separator3 = this.findViewById(R.id.separator3);
		_separator4 = this.findViewById(R.id.separator4);

		// The first fetch sends the -1 defaults and asks for the layout to be rebuilt.
		syncPageDate(
				getSyncDataHandler(),
				new String[] { _ownerId, _costId, String.valueOf(_currentPeroid),
						String.valueOf(_unitType),
						String.valueOf(_displayMode) }, true);
	}

	/**
	 * Builds the request from args in the fixed order ownerId, costId, period, unit, display mode,
	 * then posts it as XML and returns the parsed body. It runs on the worker thread of
	 * syncPageDate, so it must not touch views. For example, args {"5","7","-1","-1","-1"} send an
	 * empty display cycle and no unit.
	 */
	public CostDetailResponse syncDate(String[] args) throws Exception {

		CostRequest post = new CostRequest();
		post.setOwnerId(args[0]);
		post.setId(args[1]);
		post.setDisplayCycle(changePeroidToString(StringUtil.toInt(args[2], -1)));
		if (!args[3].equals("-1"))
			post.setUnit(args[3]);
		if (_comFromModule) {
			post.setViewFrom("Module");
			post.setDisplayMode(changeDisplayModeToString(StringUtil.toInt(args[4], -1)));
		}

		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		HttpEntity<CostRequest> requestEntity = new HttpEntity<CostRequest>(
				post, requestHeaders);
		// Each call builds a new RestTemplate on the application's request factory and adds an XML
		// converter and a string converter.
		RestTemplate restTemplate = new RestTemplate(true,
				MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

		return restTemplate
				.exchange(
						MainApplication.getInstance().getApiUrlBase() + URL,
						HttpMethod.POST, requestEntity,
						CostDetailResponse.class).getBody();
	}

	/**
	 * 调用同步网络接口
	 * 
	 * @param handler
	 * @param args
	 */
	public void syncPageDate(final Handler handler, final String[] args,
			final boolean isChangeLayout) {

		// 同步数据
		new Thread() {
			@Override
			public void run() {
				// msg.what carries the server status code on success. It is -1 with no network, -2
				// on a NullPointerException such as a missing status, and -3 on any other failure.
				// The finally block means the handler gets exactly one message per call.
				Message msg = new Message();
				try {
					if (hasNetWork()) {
						CostDetailResponse user = syncDate(args);
						msg.what = Integer.parseInt(user.getStatus()
								.getStatusCode());
						msg.obj = user;
						// arg1 tells the handler whether to rebuild the layout and reset the
						// column choices.
						msg.arg1 = isChangeLayout == true ? 1 : 0;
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
	 * 同步数据消息处理事件
	 */
	private Handler getSyncDataHandler() {
		// Created on the main thread in onCreate or onActivityResult, so handleMessage runs there
		// and may update views.
		return new Handler() {

			@Override
			public void handleMessage(Message msg) {

				// Every message, failures included, goes to the base class's disposeSyncDataMsg
				// first.
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				Log.d(TAG, "#####handleMessage######");

				// Only non-negative codes with a record reach disposeData and displayData; any
				// other message gets no further handling here.
				if (msg.what >= 0) {
					// 消息处理
					CostDetailResponse user = (CostDetailResponse) msg.obj;

					if (null != user && null != user.getRecord()) {
						disposeData(user);
						// 显示数据
						if (null != _dataList && null != _nameList
								&& null != _yearSelectText) {
							displayData(user, msg.arg1);
						}

					}
				}

			}

		};
	}

	/**
	 * 对返回值进行处理
	 * 
	 * @param response
	 */
	private void disposeData(CostDetailResponse response) {
		// The helper's first cost row and first name belong to the parent cost. Removing them
		// leaves only the children, so _dataList.get(i) and _nameList.get(i) stay aligned; for
		// example, three helper rows give one parent row and two list rows.
		Log.d(TAG, "#####disposeData######");
		_dataList = CostDetailHelper.getCostList(response.getRecord());
		_nameList = CostDetailHelper.getNameList(response.getRecord());
		_yearSelectText = CostDetailHelper.getYearList(response.getRecord());

		if (null == _dataList || null == _nameList || null == _yearSelectText) {
			Log.d(TAG, "##### disposeData   errorDispose ######");
			errorDisposeAndFinish(R.string.error_operation);
			return;
		}

		_parentData = _dataList.get(0);
		_dataList.remove(0);

		_parentName = _nameList.get(0);
		_nameList.remove(0);

		_parentId = response.getRecord().getId();
		// The response's display cycle, display mode and unit overwrite the settings that were
		// requested, so onActivityResult compares against what came back. Unknown cycle text maps
		// to year, unknown mode text maps to approved, and an unparsable unit becomes -1.
		_currentPeroid = changePeroidToInt(StringUtil.filterNULL(response.getRecord()
				.getDisplayCycle()));
		_displayMode = changeDisplayModeToInt(StringUtil.filterNULL(response.getRecord()
				.getDisplayMode()));
		_unitType = StringUtil.toInt(response.getRecord()
				.getUnitNumber(), -1);

	}

	/**
	 * 展示数据
	 */
	private void displayData(CostDetailResponse response, int isChangeLayout) {
		// The header always updates. The layout and the default column choices are reset only when
		// the flag is 1, and refreshData then pushes the indices to the adapter.
		Log.d(TAG, "##### displayData ######");
		this.setMsgData(response);
		if (isChangeLayout == 1) {
			this.setLayout();
			this.setListDisplayName(_currentPeroid);
		}
		this.refreshData();
		this.dismissProgressDialog();
	}

	/**
	 * 设置显面头部消息
	 * 
	 * @param response
	 */
	private void setMsgData(CostDetailResponse response) {

		// A null unit or currency shows as empty text.
		_unitText = response.getRecord().getUnit() == null ? "" : response
				.getRecord().getUnit();
		_msgTV.setText(new StringBuilder()
				.append(this.getResources().getString(R.string.po_currency))
				.append(" ")
				.append(": ")
				.append(response.getRecord().getCurrency() == null ? "" : response.getRecord().getCurrency()).append("    ")
				.append(this.getResources().getString(R.string.unit))
				.append(" ").append(": ")
				.append(_unitText).toString());
		
		// Any display mode other than actual, including -1, shows the approved label.
		if (_displayMode == AMOUNT_TYPE_ACTUAL_AND_ACCRUALT) {
			_amountTypeTV.setText(R.string.cost_display_rule_actual);
		} else {
			_amountTypeTV.setText(R.string.cost_display_rule_approved);
		}

	}

	/**
	 * 刷数数据
	 */
	private void refreshData() {
		// Must run after any change to the lists or indices, because the adapter keeps its own
		// copies of the four indices.
		this.setParentData();
		_adapter.setDataList(_dataList);
		_adapter.setNameList(_nameList);
		_adapter.setYearIndex1(_yearIndex1);
		_adapter.setYearIndex2(_yearIndex2);
		_adapter.setCostIndex1(_costIndex1);
		_adapter.setCostIndex2(_costIndex2);
		_adapter.notifyDataSetChanged();
	}

	/**
	 * 设置上级成本显示名称
	 */
	private void setParentData() {
		// A parent id of "0" hides the parent row, but its cells are still filled from
		// _parentData.
		if ("0".equals(_parentId)) {
			this.findViewById(R.id.linearLayout1).setVisibility(View.GONE);
		}
		_parentNameTV.setText(_parentName);
		// Uses the same [year][column] lookup that the adapter uses for child rows.
		_parentCost1TV.setText(_parentData[_yearIndex1][_costIndex1]);
		_parentCost2TV.setText(_parentData[_yearIndex2][_costIndex2]);
	}

	/**
	 * 设置页面布局
	 */
	private void setLayout() {

		// Shows every control first, then hides controls by period. In year mode, one year gives a
		// single fixed column, two years give two fixed columns, and more give two pickable
		// columns with no year picker. Quarter and month modes keep both column pickers and lock
		// the year picker only when there is one year.
		if (null != _yearSelectText) {
			// 显示控件
			_yearRelativeLayout.setVisibility(View.VISIBLE);
			_yearRelativeLayout.setClickable(true);
			_list1RelativeLayout.setVisibility(View.VISIBLE);
			_list1RelativeLayout.setClickable(true);
			_list2RelativeLayout.setVisibility(View.VISIBLE);
			_list2RelativeLayout.setClickable(true);
			_parentCost2TV.setVisibility(View.VISIBLE);
			_yearArrow.setVisibility(View.VISIBLE);
			_list1Arrow.setVisibility(View.VISIBLE);
			_list2Arrow.setVisibility(View.VISIBLE);

			_separator1.setVisibility(View.VISIBLE);
			_separator2.setVisibility(View.VISIBLE);
			_separator3.setVisibility(View.VISIBLE);
			_separator4.setVisibility(View.VISIBLE);

			_adapter.setOneList(false);

			switch (_currentPeroid) {
			case PEROID_YEAR:
				if (_yearSelectText.length == 1) {
					_yearRelativeLayout.setVisibility(View.GONE);
					_list2RelativeLayout.setVisibility(View.GONE);
					_list1Arrow.setVisibility(View.GONE);
					_list1RelativeLayout.setClickable(false);
					
					_separator1.setVisibility(View.GONE);
					_separator2.setVisibility(View.GONE);
					_separator3.setVisibility(View.GONE);
					_separator4.setVisibility(View.GONE);
					_parentCost2TV.setVisibility(View.GONE);
					
					_list1NameTV.setText(_yearSelectText[0]);
					// Tells the adapter to hide the second cell in each row.
					_adapter.setOneList(true);
				} else if (_yearSelectText.length == 2) {
					_yearRelativeLayout.setVisibility(View.GONE);
					_list1Arrow.setVisibility(View.GONE);
					_list2Arrow.setVisibility(View.GONE);
					_list1RelativeLayout.setClickable(false);
					_list2RelativeLayout.setClickable(false);
					_separator1.setVisibility(View.GONE);
					_list1NameTV.setText(_yearSelectText[0]);
					_list2NameTV.setText(_yearSelectText[1]);
				} else {
					_yearRelativeLayout.setVisibility(View.GONE);
					_list1NameTV.setText(_yearSelectText[0]);
					_list2NameTV.setText(_yearSelectText[1]);

				}
				break;

			case PEROID_QUARTER:
				if (_yearSelectText.length == 1) {
					_yearArrow.setVisibility(View.GONE);
					_yearRelativeLayout.setClickable(false);
				}
				// The headers start at the first two quarters, matching the default cost indices 1
				// and 2.
				_list1NameTV.setText(_quarterSelectText[0]);
				_list2NameTV.setText(_quarterSelectText[1]);
				break;

			case PEROID_MONTH:
				if (_yearSelectText.length == 1) {
					_yearArrow.setVisibility(View.GONE);
					_yearRelativeLayout.setClickable(false);
				}
				_list1NameTV.setText(_monthSelectText[0]);
				_list2NameTV.setText(_monthSelectText[1]);
				break;

			default:
				break;
			}

		}

	}

	/**
	 * Resets the indices to the defaults for the period and sets matching header texts. In year
	 * mode the columns differ by year row and both use column 0: with three years, column one
	 * shows year 0 and column two shows year 1. In quarter and month modes both columns use the
	 * first year, with columns 1 and 2 or 5 and 6.
	 */
	private void setListDisplayName(int type) {
		switch (type) {
		case PEROID_YEAR:
			_yearIndex1 = 0;
			_yearIndex2 = _yearSelectText.length > 1 ? 1 : 0;
			_costIndex1 = 0;
			_costIndex2 = 0;
			if (_yearSelectText.length == 1) {
				_list1NameTV.setText(_yearSelectText[0]);
			} else if (_yearSelectText.length >= 2) {
				_list1NameTV.setText(_yearSelectText[0]);
				_list2NameTV.setText(_yearSelectText[1]);
			}
			break;

		case PEROID_QUARTER:
			_yearIndex1 = 0;
			_yearIndex2 = 0;
			_costIndex1 = 1;
			_costIndex2 = 2;
			// 默认显示 第一季度 、第二季度
			_yearListTV.setText(_yearSelectText[0]);
			_list1NameTV.setText(_quarterSelectText[0]);
			_list2NameTV.setText(_quarterSelectText[1]);
			break;

		case PEROID_MONTH:
			_yearIndex1 = 0;
			_yearIndex2 = 0;
			_costIndex1 = 5;
			_costIndex2 = 6;
			// 默认显示 1月、2月
			_yearListTV.setText(_yearSelectText[0]);
			_list1NameTV.setText(_monthSelectText[0]);
			_list2NameTV.setText(_monthSelectText[1]);
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {

		// The picker list depends on the period; for an unknown period it is null, and
		// showSelectDialog then returns without showing anything.
		String[] selectText = this.getDisplayList(_currentPeroid);

		switch (v.getId()) {
		case R.id.relativeLayout1:
			showSelectDialog(_yearSelectText, _yearListTV);
			break;
		case R.id.relativeLayout2:
			showSelectDialog(selectText, _list1NameTV);

			break;
		case R.id.relativeLayout3:
			showSelectDialog(selectText, _list2NameTV);
			break;

		case R.id.relativeLayout4:
			// Request code 1 is what onActivityResult checks for; the current period, unit, mode
			// and module flag go along as extras.
			Intent intent = new Intent(this, CostChooseRuleActivity.class);
			intent.putExtra("type", _currentPeroid);
			intent.putExtra("unit", _unitType);
			intent.putExtra("amount", _displayMode);
			intent.putExtra("comFormModule", _comFromModule);
			startActivityForResult(intent, 1);

			break;
		default:
			break;
		}

	}

	/**
	 * 返回事件
	 */
	public void onLeftButtonClick(View view) {
		this.finish();
	}

	/**
	 * 获取对应的集合
	 * 
	 * @param type
	 * @return
	 */
	private String[] getDisplayList(int type) {
		String[] list = null;

		switch (type) {
		case PEROID_YEAR:
			list = _yearSelectText;
			break;

		case PEROID_QUARTER:
			list = _quarterSelectText;
			break;

		case PEROID_MONTH:
			list = _monthSelectText;
			break;
		default:
			break;
		}

		return list;
	}

	/**
	 * 显示选择dialog
	 * 
	 * @param displayList
	 * @param textView
	 */
	private void showSelectDialog(final String[] displayList,
			final TextView textView) {

		// A null or empty list shows no dialog.
		if (null == displayList || displayList.length == 0) {
			return;
		}

		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
		DialogInterface.OnClickListener onClickLisener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The chosen index becomes state. The year picker (textView2) moves both columns
				// to that year. The column pickers set the year in year mode, or otherwise the
				// column offset; for example, the third quarter (which 2) gives column 3 and the
				// first month (which 0) gives column 5.
				textView.setText(displayList[which]);
				switch (textView.getId()) {
				case R.id.textView2:
					_yearIndex1 = which;
					_yearIndex2 = which;
					break;
				case R.id.textView3:
					switch (_currentPeroid) {
					case PEROID_YEAR:
						_yearIndex1 = which;
						_costIndex1 = 0;
						break;
					case PEROID_QUARTER:
						_costIndex1 = which + 1;
						break;
					case PEROID_MONTH:
						_costIndex1 = which + 5;
						break;
					default:
						break;
					}
					break;
				case R.id.textView4:
					switch (_currentPeroid) {
					case PEROID_YEAR:
						_yearIndex2 = which;
						_costIndex2 = 0;
						break;
					case PEROID_QUARTER:
						_costIndex2 = which + 1;
						break;
					case PEROID_MONTH:
						_costIndex2 = which + 5;
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
				refreshData();
			}
		};
		builder.setMaxDisplayItemCount(5);
		builder.setSingleDisplayItems(displayList, onClickLisener);
		builder.setNegativeButton(
				getResources().getString(R.string.cancel),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		// _selectDialog holds only the most recently created dialog.
		_selectDialog = builder.create();
		_selectDialog.show();

	}

	/**
	 * 开支设置界面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 for request 1 counts; missing extras default to month, unit 1000
		// and approved.
		if (requestCode == 1 && resultCode == 200) {
			int peroid = data.getIntExtra("type", 2);
			int unit = data.getIntExtra("unit", 1000);
			int amount = data.getIntExtra("amount", 0);

			// A refetch happens only if a setting changed. It always rebuilds the layout, so the
			// columns the user picked go back to their defaults.
			if (_currentPeroid != peroid || _unitType != unit
					|| _displayMode != amount) {
				_currentPeroid = peroid;
				_unitType = unit;
				_displayMode = amount;
				this.showProgressDialog();
				syncPageDate(
						getSyncDataHandler(),
						new String[] { _ownerId, _costId, String.valueOf(_currentPeroid),
								String.valueOf(_unitType),
								String.valueOf(_displayMode) }, true);
				
			}

		}
	}

	/**
	 * 展示数据适配器
	 */
	private class CostDetailListAdapter extends BaseAdapter {

		/**
		 * Holds its own references to the lists and its own copies of the index fields. These
		 * shadow the activity's fields, so changes reach the adapter only through the setters that
		 * refreshData calls.
		 */
		private LayoutInflater _inflater = null;
		private List<String[][]> _dataList;
		private List<String> _nameList;
		private Context _context;
		private int _yearIndex1, _yearIndex2, _costIndex1, _costIndex2;
		private boolean _isOneList;

		public CostDetailListAdapter(Context context, List<String[][]> costList,
				List<String> nameList) {
			_context = context;
			_inflater = LayoutInflater.from(context);
			_dataList = costList;
			_nameList = nameList;
		}

		@Override
		public int getCount() {
			// One list row per child cost; the parent row is shown outside the list.
			return _dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return _dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CostItemHolder mViewHolder = null;
			// Recycled views reuse the holder stored in their tag instead of looking the views up
			// again.
			if (convertView == null) {

				convertView = _inflater.inflate(R.layout.cost_detail_item, null);
				mViewHolder = new CostItemHolder();
				mViewHolder._name = ((TextView) convertView
						.findViewById(R.id.textinfo1));
				mViewHolder._cost1 = ((TextView) convertView
						.findViewById(R.id.textinfo2));
				mViewHolder._cost2 = ((TextView) convertView
						.findViewById(R.id.textinfo3));
				mViewHolder._separator = convertView
						.findViewById(R.id.separator);

				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (CostItemHolder) convertView.getTag();
			}

			// Every cell is rowData[year][column]; the current indices must fit each row's array,
			// or the lookup throws.
			String[][] rowData = ((String[][]) this.getItem(position));
			mViewHolder._name.setText(_nameList.get(position));
			mViewHolder._name
					.setOnLongClickListener(_showDetailOnClickListener);
			Log.d(TAG, "_cost1 setText  : " + rowData[_yearIndex1][_costIndex1]);
			mViewHolder._cost1.setText(rowData[_yearIndex1][_costIndex1]);
			mViewHolder._cost1
					.setOnLongClickListener(_showDetailOnClickListener);
			
			// In single-column mode the second cell and its separator are hidden and left
			// unfilled; the else branch restores them because a recycled row may have been hidden.
			if (_isOneList)
			{
				mViewHolder._separator.setVisibility(View.GONE);
				mViewHolder._cost2.setVisibility(View.GONE);
			}
			else
			{
				mViewHolder._separator.setVisibility(View.VISIBLE);
				mViewHolder._cost2.setVisibility(View.VISIBLE);
				Log.d(TAG, "_cost2 setText  : " + rowData[_yearIndex2][_costIndex2]);
				mViewHolder._cost2.setText(rowData[_yearIndex2][_costIndex2]);
				mViewHolder._cost2
						.setOnLongClickListener(_showDetailOnClickListener);
			}

			return convertView;
		}

		public void setOneList(boolean isOneList) {
			_isOneList = isOneList;
		}
		
		public void setDataList(List<String[][]> costList) {
			_dataList = costList;
		}

		public void setNameList(List<String> nameList) {
			_nameList = nameList;
		}

		public void setYearIndex1(int yearIndex1) {
			_yearIndex1 = yearIndex1;
		}

		public void setYearIndex2(int yearIndex2) {
			_yearIndex2 = yearIndex2;
		}

		public void setCostIndex1(int costIndex1) {
			_costIndex1 = costIndex1;
		}

		public void setCostIndex2(int costIndex2) {
			_costIndex2 = costIndex2;
		}

	}

	/**
	 * 成本具体
	 */
	private static class CostItemHolder {
		TextView _name;
		TextView _cost1;
		TextView _cost2;
		View _separator;
	}

	/**
	 * 转换 0、1、2 为 year、season、month
	 */
	private String changePeroidToString(int type) {
		// Maps 0, 1 and 2 to the request's cycle names; any other value, such as -1 before the
		// first response, gives an empty string.
		String peroid = "";
		switch (type) {
		case 0:
			peroid = "year";
			break;
		case 1:
			peroid = "season";
			break;
		case 2:
			peroid = "month";
			break;
		default:
			break;
		}

		return peroid;
	}

	/**
	 * 转换 year、season、month 为 0、1、2
	 */
	private int changePeroidToInt(String type) {
		// Unrecognized text falls back to 0, the year period.
		int peroid = 0;
		if (type.equals("year"))
			peroid = PEROID_YEAR;
		else if (type.equals("season"))
			peroid = PEROID_QUARTER;
		else if (type.equals("month"))
			peroid = PEROID_MONTH;

		return peroid;

	}

	/**
	 * 转换 Approved、Actual 为 0、1
	 */
	private int changeDisplayModeToInt(String type) {
		// Anything other than "Actual" yields 0; both checks run, but they cannot both match.
		int amount = 0;
		if (type.equals("Approved"))
			amount = 0;
		if (type.equals("Actual"))
			amount = 1;

		return amount;
	}

	/**
	 * 转换 0、1为 Approved、Actual
	 */
	private String changeDisplayModeToString(int type) {
		// Any value other than 0 or 1, such as the initial -1, gives an empty string.
		String amount = "";
		switch (type) {
		case 0:
			amount = "Approved";
			break;
		case 1:
			amount = "Actual";
			break;

		default:
			break;
		}

		return amount;
	}

}
