/*
 * Shows a scrollable list of processed approval records and opens the matching detail screen when
 * a row is tapped. Pages are fetched with NetWorkUtil, and the reply comes back through a Handler
 * to onHandlerMessage. A refresh replaces the rows and resizes the list view to at most six rows
 * tall, while load-more appends the next page. The paging fields _totalPage and _currentPage are
 * written by each reply and read by the next request. onRefresh resets them, so it must be the
 * first fetch.
 */
package com.sollazo.imanage.attention.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.approval.ApprovalMainPageActivity;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.company.ClnClaimAllocTabActivity;
import com.sollazo.imanage.contract.ContractDetailActivity;
import com.sollazo.imanage.customform.CustomFormBackWebViewActivity;
import com.sollazo.imanage.customform.CustomFormInfoActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.inventorytransfer.DecrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.IncrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.leave.LeaveTabActivity;
import com.sollazo.imanage.material.BillMaterialInfoActivity;
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.purchaseordernew.intent.PurchaseOrderIntentForm;
import com.sollazo.imanage.purchaseplan.PurchasePlanInfoActivity;
import com.sollazo.imanage.quoteapproval.QuoteApprovalInfoActivity;
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.resourcesallocate.intent.ResourcesAllocateIntentForm;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoActivity;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoItemInfoActivity;
import com.sollazo.imanage.stockcheck.intent.StockCheckIntentForm;
import com.sollazo.imanage.strategy.StrategyInfoActivity;
import com.sollazo.imanage.timesheet.TimeSheetMainPageActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.attention.AttentionItemListRequest;
import com.sollazo.imanage.xml.response.attention.AttentionItem;
import com.sollazo.imanage.xml.response.attention.AttentionItemsResponse;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    /**
     * Rows currently shown; refresh() swaps in the response's list and addMoredate() appends to
     * that same list object.
     */
    private List<AttentionItem> _listItems;
    private LayoutInflater _listContainer;
    /**
     * Row cap for the list view's height: with more rows than this the view stops growing and
     * scrolls, and pull-to-load is switched on.
     */
    private static final int MAX_ITEM = 6;
    /**
     * Per-row pixel height used only to compute the list view's layout height; it is the
     * constructor argument minus 2.
     */
    private int _itemHight;
    private XListView _xListView;
    private AlphaAnimation _alphaAnimation;
    /**
     * Records requested per page, sent as a string because the request object takes strings.
     */
    private static final String _PAGE_SIZE = "9";
    private static final String _URL = "m/mApproval.do?method=doSyncApprovalObjList";
    private Context _context;
    private static final String _URL_TEST = "m/mLayout.do?method=doDownloadTextXML&xmlName=attenditems.xml";

    /**
     * Request codes passed to NetWorkUtil and read back from Message.arg1 to tell a refresh reply
     * from a load-more reply.
     */
    private static final int REFLASH = 1;

    private static final int LOADMORE = 2;

    /**
     * Paging state written from each reply's status; together with -1 for _currentPage these
     * values mean "nothing loaded yet", so the next request asks for page 0.
     */
    private Integer _totalPage = 0;
    private Integer _currentPage = -1;
    /**
     * Approval object type sent as a request filter, and used as the fallback approval type on
     * click when an item has none of its own.
     */
    private String _objType;

    public ListAdapter(Context context, int itemHeight, String objType,XListView xListView) {
        this._context = context;
        this._listItems = new ArrayList<AttentionItem>();
        this._objType = objType;
        // 根据自己的item的布局情况，设置自己的item的高度，实置ListView的高度
        this._itemHight = itemHeight - 2;
        this._listContainer = LayoutInflater.from(context);
        this._xListView = xListView;
        // Half-second fade-in, played only when the list goes from hidden to visible after a
        // refresh.
        this._alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        this._alphaAnimation.setDuration(500);
    }

    @Override
    public int getCount() {
        return _listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return _listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the view holder in the row tag so recycled rows skip findViewById and only rebind text,
     * color and separator visibility.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            convertView = _listContainer
                    .inflate(R.layout.attention_list_item, null);
            listItemView = new ListItemView();

            listItemView.textView1 = (TextView) convertView
                    .findViewById(R.id.textView1);
            listItemView.textView2 = (TextView) convertView
                    .findViewById(R.id.textView2);
            listItemView.textView3 = (TextView) convertView
                    .findViewById(R.id.textView3);
            listItemView.line = convertView
                    .findViewById(R.id.lineseparator);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        AttentionItem item = _listItems.get(position);

        ViewUtil.setText4TextView(listItemView.textView1, item.getObjName());
        // The second line is the localized "processed time" label followed by the item's pending
        // value, concatenated with no separator.
        listItemView.textView2.setText(_context
                .getString(R.string.processed_time)
                + item.getPending());
        listItemView.textView3.setText(item.getApprovalStatus());
        // Color is chosen from the raw status value, not from the displayed status text: only the
        // exact value "Rejected" gets cor20, and everything else, including null, gets cor3.
        if ("Rejected".equals(item.getApprovalStatusVal())) {
            listItemView.textView3.setTextColor(_context.getResources()
                    .getColor(R.color.cor20));
        } else {
            listItemView.textView3.setTextColor(_context.getResources()
                    .getColor(R.color.cor3));
        }
        // The last row has no separator line. Recycled rows keep the visibility from their
        // previous position, so both branches must set it.
        if(position >= _listItems.size() -1){
        	listItemView.line.setVisibility(View.GONE);
        } else {
        	listItemView.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holder for one row's views, created once per inflated row and stored as its tag.
     */
    public class ListItemView { // item上的控件
        public TextView textView1;
        public TextView textView2;
        public TextView textView3;
        public View line;
    }

    @Override
    public void onItemClick(AdapterView<?> clickView, View view, int position,
            long id) {
        // Reads the item through the ListView rather than _listItems, so any position offset from
        // XListView header rows is handled by the list; a row with no AttentionItem gives null and
        // is ignored.
        ListView listView = (ListView) clickView;
        AttentionItem clickItem = (AttentionItem) listView
                .getItemAtPosition(position);
        if (clickItem == null) {
            return;
        }
        // Chooses the target screen by the item's parent type. The first match wins, so order
        // matters for overlapping keys. Some branches compare case-sensitively and some with
        // equalsIgnoreCase. Most screens get "category" set to "Processed".
        if ("TimeSheet".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, TimeSheetMainPageActivity.class);
            intent.putExtra("submitId", clickItem.getObjId());
            intent.putExtra("recordName", clickItem.getObjName());
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
        } else if ("PMO".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, PMOInfoActivity.class);
            intent.putExtra("recordId", clickItem.getObjId());
            intent.putExtra("title",clickItem.getObjName());
            intent.putExtra("pmoType", "PMO");
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
        } else if ("Leave".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, LeaveTabActivity.class);
            intent.putExtra("fragmentTag", "leave_info_tag");
            intent.putExtra("category", "Processed");
            intent.putExtra("leaveId", clickItem.getObjId());
            this._context.startActivity(intent);
        } else if ("CustomForm".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, CustomFormInfoActivity.class);
            intent.putExtra("FormId", clickItem.getObjId());
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
        } else if ("FieldAppr".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, ClnClaimAllocTabActivity.class);
            intent.putExtra("claimAllocationId", clickItem.getObjId());
            this._context.startActivity(intent);
        } else if ("SalesWeek".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, SalesWeekPlanInfoActivity.class);
            intent.putExtra("planId", clickItem.getObjId());
            this._context.startActivity(intent);
        } else if ("SalesWeekItem".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, SalesWeekPlanInfoItemInfoActivity.class);
            intent.putExtra("planItemId", clickItem.getObjId());
            this._context.startActivity(intent);
        } else if ("Strategy".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, StrategyInfoActivity.class);
            intent.putExtra("strategyId", clickItem.getObjId());
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
        } else if ("Deal".equals(clickItem.getParentType())) {
            // Deal and DealQuo open the same contract screen with the id under the "strategyId"
            // key; only menuType tells them apart.
            Intent intent = new Intent(_context, ContractDetailActivity.class);
            intent.putExtra("strategyId", clickItem.getObjId());
            intent.putExtra("menuType", "Deal");
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
        } else if ("DealQuo".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, ContractDetailActivity.class);
            intent.putExtra("strategyId", clickItem.getObjId());
            intent.putExtra("menuType", "DealQuo");
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
        }
        else if ("PurOrder".equalsIgnoreCase(clickItem.getParentType())) {
        	// The intent has no target class here; IntentFormManager.setIntentForm fills it from
        	// the PurchaseOrderIntentForm, and the intent it returns is the one started.
        	Intent intent=new Intent();
        	intent.putExtra("category", "Processed");
			PurchaseOrderIntentForm intentForm = new PurchaseOrderIntentForm(null);
			intentForm.setOrderId(clickItem.getObjId());
			this._context.startActivity(IntentFormManager.setIntentForm(intentForm,this._context, intent));
        } 
        else if ("SalesShipment".equalsIgnoreCase(clickItem.getParentType())) {
        	Intent intent = new Intent(_context, CustomFormBackWebViewActivity.class);
    		intent.putExtra("category", "Processed");
    		// The delivery-note page is a web view whose address is the app's API base followed by
    		// a hash route ending in the object id.
    		intent.putExtra(CustomFormBackWebViewActivity.WEBVIEW_URL, MainApplication.getInstance().getApiUrlBase()+ "h5/deliveryNote/DeliveryNoteApp.jsp#/info/"+clickItem.getObjId());
    		this._context.startActivity(intent);
		}
        else if ("PurPlan".equalsIgnoreCase(clickItem.getParentType())) {
			Intent intent = new Intent(this._context,PurchasePlanInfoActivity.class);
			intent.putExtra("PlanId", clickItem.getObjId());
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}
        else if ("ProductReceived".equalsIgnoreCase(clickItem.getParentType())) {
			Intent intent = new Intent(this._context, ReceivedInfoActivity.class);
			intent.putExtra("ReceivedId", clickItem.getObjId());
			// Product receipts are opened with ObjectType fixed to "PurOrder", not the item's own
			// type.
			intent.putExtra("ObjectType", "PurOrder");
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}
        else if ("ProductMove".equalsIgnoreCase(clickItem.getParentType())) {
			Intent intent = new Intent(this._context, InventoryTransferInfoActivity.class);
			intent.putExtra("MoveId", clickItem.getObjId());
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}
        else if ("ProRcvInv".equalsIgnoreCase(clickItem.getParentType())) {
        	Intent intent = new Intent(this._context,DecrementInfoActivity.class);
			intent.putExtra("RcvId", clickItem.getObjId());
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}
        else if ("ProRecFromInv".equalsIgnoreCase(clickItem.getParentType())) {
        	Intent intent = new Intent(this._context,IncrementInfoActivity.class);
			intent.putExtra("ReceivedId", clickItem.getObjId());
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}
        else if ( "StockCheck".equalsIgnoreCase(clickItem.getObjType()) ) {
        	Intent intent = new Intent();
        	intent.putExtra("category", "Processed");
        	StockCheckIntentForm intentForm = new StockCheckIntentForm(null);
        	intentForm.setStockCheckId(clickItem.getObjId());
        	this._context.startActivity(IntentFormManager.setIntentForm(intentForm, this._context, intent));
		}
        else if ("Report".equals(clickItem.getParentType()) || "ExpenseReport".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, ExpenseFragActivity.class);
            intent.putExtra("expenseId", clickItem.getObjId());
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
        }
        else if ("Advance".equals(clickItem.getParentType()) ) {
            Intent intent = new Intent(_context, AdvanceFragActivity.class);
            intent.putExtra("advanceId", clickItem.getObjId());
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
		}
        else if ("PrjCht".equals(clickItem.getParentType())) {
            Intent intent = new Intent(_context, ProjectCharterInfoActivity.class);
            intent.putExtra("CharterId", clickItem.getObjId());
            intent.putExtra("category", "Processed");
            this._context.startActivity(intent);
		}
        else if ("ResAlc".equals(clickItem.getParentType()) ) {
        	Intent intent = new Intent();
        	intent.putExtra("category", "Processed");
        	// The allocation id is set on the form's public field before IntentFormManager
        	// prepares the intent.
        	ResourcesAllocateIntentForm intentForm = new ResourcesAllocateIntentForm(null);
        	intentForm.allocationId = clickItem.getObjId();
			IntentFormManager.setIntentForm(intentForm, this._context, intent);
			this._context.startActivity(intent);
		}else if ("BillMater".equals(clickItem.getParentType()) ) {
        	Intent intent = new Intent(this._context, BillMaterialInfoActivity.class);
        	intent.putExtra("recordId", clickItem.getObjId());
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}else if ("Del_Accept".equals(clickItem.getParentType())) {
			Intent intent = new Intent(this._context,DeliverableInfoActivity.class);
			intent.putExtra("DeliverableId", clickItem.getObjId());
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}
        else if ("Del_InteralReview".equals(clickItem.getParentType())) {
			Intent intent = new Intent(this._context,DeliverableInfoActivity.class);
			intent.putExtra("DeliverableId", clickItem.getObjId());
			intent.putExtra("category", "Processed");
			this._context.startActivity(intent);
		}else if ("PurPlanCom".equals(clickItem.getParentType())) {
			// Unlike the other branches, the category comes from the item's parent category rather
			// than the fixed "Processed".
			Intent intent = new Intent(this._context, QuoteApprovalInfoActivity .class);
			intent.putExtra("CompareId",clickItem.getObjId());
			intent.putExtra("CompareName",clickItem.getObjName());
			intent.putExtra("category", clickItem.getParentCategory());
			this._context.startActivity(intent);
		} else {
            // Any unmatched parent type falls through to the generic approval screen. approvalType
            // is the item's object type, or this adapter's _objType when that is empty.
            Intent intent = new Intent(_context, ApprovalMainPageActivity.class);
            intent.putExtra("approvalType",
                    StringUtil.isEmpty1(clickItem.getObjType()) ? _objType : clickItem.getObjType());
            intent.putExtra("id", clickItem.getObjId());
            intent.putExtra("name", clickItem.getObjName());
            intent.putExtra("category", "Processed");
            _context.startActivity(intent);
        }
    }

    /**
     * Resets paging before requesting, so the request asks for page 0 (current page -1 plus one)
     * with total pages 0.
     */
    @Override
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    /**
     * Asks for the page after the one last reported by the server; no paging reset happens here.
     */
    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    private void requestByXML(int requestType) {
        AttentionItemListRequest request = new AttentionItemListRequest();
        // Each request carries the device certificate's MAC address and the first letter of the
        // logged-in user name, plus the paging and type filters.
        request.setMobileId(MainApplication.getInstance().getImanageCert()
                .getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
                .getInstance().getAccount().getUserName()));
        request.setTotalPage(_totalPage.toString());
        request.setReqPageNo(String.valueOf(_currentPage + 1));
        request.setApproveObjType(_objType);
        request.setPageSize(_PAGE_SIZE);
        String url = _URL;
        NetWorkUtil.requestByXML(_context, getHandler(), requestType, url,
                request, AttentionItemsResponse.class);
    }

    /**
     * A new Handler per request, bound to the Looper of the calling thread, so requests must start
     * on a thread with a Looper such as the UI thread. The request code comes back in arg1, the
     * result code in what and the parsed response in obj.
     */
    private Handler getHandler() {
        return new Handler() {

            @Override
            public void handleMessage(Message msg) {
                onHandlerMessage(msg.arg1, msg.what, msg.obj);
            }

        };

    }

    protected void onHandlerMessage(int requestType, int resultType,
            Object obj) {
        // Pull-to-refresh and load-more spinners are stopped first so they end on both failure and
        // success.
        stopLoad();
        // A result code of zero or less means the request failed; the whole list view is hidden
        // and the rows and paging are left unchanged.
        if (resultType <= 0) {
            _xListView.setVisibility(View.GONE);
            return;
        }
        AttentionItemsResponse response = (AttentionItemsResponse) obj;
        try {
            // If the status fields are missing or not numbers, paging falls back to its initial
            // state, and the check at the end then turns pull-to-load off.
            _totalPage = Integer.parseInt(response.getStatus().getTotalPage());
            _currentPage = Integer.parseInt(response.getStatus().getReqPageNo());
        } catch (Exception e) {
            _totalPage = 0;
            _currentPage = -1;
        }

        if (requestType == REFLASH) {
            if (response.getRecords() != null && response.getRecords().size() > 0) {
                // The response's own list becomes the adapter's list, so later load-more pages are
                // appended into it.
                this._listItems = response.getRecords();
               
                int size = _listItems.size();
               
                ViewGroup.LayoutParams params = _xListView.getLayoutParams();
                // show at most MAX_ITEM rows; more rows enable pull-to-load
                boolean isMoreThanFloor = size > MAX_ITEM ? true : false;
                // With 10 records and _itemHight 98, height is 6 × 98 = 588 and pull-to-load is
                // on; with 4 records, height is 4 × 98 = 392 and pull-to-load is off.
                params.height = (isMoreThanFloor ? MAX_ITEM : size)
                        * _itemHight;
                _xListView.setLayoutParams(params);
                // Fades in only when the list was hidden, for example after an empty or failed
                // result, so repeat refreshes do not flash.
                if (_xListView.getVisibility() == View.GONE) {
                    _xListView.setVisibility(View.VISIBLE);
                    _xListView.startAnimation(_alphaAnimation);
                }
                _xListView.setPullLoadEnable(isMoreThanFloor);
            } else {
                // An empty or missing record list still leaves a non-null list, so getCount()
                // returns zero instead of throwing.
                this._listItems = new ArrayList<AttentionItem>();
                _xListView.setVisibility(View.GONE);
                if (_xListView.getPullLoadEnable()) {
                    _xListView.setPullLoadEnable(false);
                }
            }
            
            refresh(_listItems);
        } else if (requestType == LOADMORE) {
            // Load-more appends without resizing the view; the height set by the last refresh
            // stays.
            addMoredate(response.getRecords());
        }

        // The last page decides pull-to-load and overrides the row-count setting above. With total
        // 3, page 2 gives 2 ≤ 2, so pull-to-load turns off; page 1 keeps it on. Pages count from
        // 0.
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
     * Ends both loading indicators, because the same handler serves refresh and load-more replies.
     */
    public void stopLoad() {
        _xListView.stopRefresh();
        _xListView.stopLoadMore();
    }

    /**
     * Replaces the backing list by reference rather than copying it, then redraws.
     */
    public void refresh(List<AttentionItem> list) {
        this._listItems = list;
        notifyDataSetChanged();
    }

    /**
     * A null page is skipped, but the list still redraws so the load-more footer state updates.
     */
    public void addMoredate(List<AttentionItem> list) {
        if (list != null) {
            this._listItems.addAll(list);
        }
        notifyDataSetChanged();
    }

	@Override
	public void onClearAdapterData() {
	}
}
