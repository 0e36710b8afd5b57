/*
 * Shows and edits the travel, purchase and other cost items of one expense inside
 * ExpenseFragActivity, and sends changes back through XML requests. initView binds the layout and
 * fires the first load. onHandlerMessage receives every reply, stores the record and the
 * ExpenseItemViewProperty built from it, and then updateViewData rebuilds one ExpenseItemView per
 * server item and lays them out in read-only or edit mode. The add buttons, the delete callback
 * and onActivityResult all work on the three row lists, which _itemsViewMap indexes by the type
 * keys "TE", "Purchase" and "Other". Much state is shared with the host activity: its edit flag,
 * expense id, currency, notes flag and footer buttons.
 */
package com.sollazo.imanage.expense.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.component.listener.ShowDetialLongClickListener;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.expense.bean.ExpenseItemView;
import com.sollazo.imanage.expense.bean.ExpenseItemViewProperty;
import com.sollazo.imanage.expense.callback.ExpenseItemDeleteCallBack;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.expense.ExpenseItemsRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.expense.ExpensecostItem;
import com.sollazo.imanage.xml.response.expense.ExpensecostchildItem;
import com.sollazo.imanage.xml.response.expense.ExpenseitemsRecord;
import com.sollazo.imanage.xml.response.expense.ExpenseitemsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every load, save and delete goes through requestByXML, so each reply arrives in onHandlerMessage
 * tagged with one of the request codes below; the switch cases there must match these values.
 */
public class ExpenseItemsFragment extends BaseApproveFragment {

    /**
     * Request code for posting the edited items; its reply triggers a REFLASH_INFO reload instead
     * of updating views directly.
     */
    private static final int METHOD_SAVE_INFO = 4;
    /**
     * Request code for deleting the whole expense; a successful reply finishes the host activity.
     */
    private static final int METHOD_DELETE_INFO = 5;
    /**
     * Request code for loading the items record; it is the only code whose reply is parsed and
     * drawn.
     */
    private static final int REFLASH_INFO = 9;

    /**
     * Host activity, cast in onCreate; the fragment reads and writes its public fields (_isEdite,
     * _expenseId, currency, _isshowNotes, _editallowed) and drives its title, menu, save, footer
     * and reason-bar views.
     */
    private ExpenseFragActivity _context;
    /**
     * Row wrappers per category, replaced on every redraw; each element's index matches the
     * position given to its ExpenseItemView, which onActivityResult later uses to route a result
     * back to that row.
     */
    private List<ExpenseItemView> _travelItemViewList;
    private List<ExpenseItemView> _purchaseItemViewList;
    private List<ExpenseItemView> _ortherItemViewList;

    /**
     * Server item lists for the three categories, replaced from the record on each REFLASH_INFO
     * reply and used as the source when updateViewData rebuilds the rows.
     */
    private List<ExpensecostchildItem> _expenseItems1;
    private List<ExpensecostchildItem> _expenseItems2;
    private List<ExpensecostchildItem> _expenseItems3;

    private View _rootView;

    private LinearLayout _travellayout;
    private LinearLayout _purchaselayout;
    private LinearLayout _ortherlayout;
    private LinearLayout out_layout_1;
    private LinearLayout out_layout_2;
    private LinearLayout out_layout_3;
    private LinearLayout out_layout_4;
    private LinearLayout layout_amount1;
    private LinearLayout layout_amount2;
    private LinearLayout layout_amount3;
    private LinearLayout layout_amount4;
    private LinearLayout layout_amount5;
    private LinearLayout layout_amount6;

    private TextView total_amount_1, total_amount_2, total_amount_3;
    private TextView total_currency_1, total_currency_2, total_currency_3;
    private LinearLayout item_layout_1, item_layout_2, item_layout_3;
    private LinearLayout total_layout_1, total_layout_2, total_layout_3;
    private TextView amount_1, amount_2, amount_3, amount_4, amount_5, amount_6;
    private TextView currency_1, currency_2, currency_3, currency_4, currency_5, currency_6;

    private TextView add_img1;
    private TextView add_img2;
    private TextView add_img3;

    /**
     * Last record received; a null value here tells onHandlerMessage that nothing has loaded yet,
     * so a failed request shows the empty placeholder.
     */
    private ExpenseitemsRecord _itemsrecoed;
    private ViewGroup _saveBut;
    private ExpenseItemsRequest _request;

    private DisplayMetrics _dm;
    private ScrollView scrollView;
    private ViewGroup norecord;

    /**
     * Counts successful loads that went on to draw; together with isNewitem it tells the first
     * load of a new expense apart from the reload that follows its save.
     */
    private int requestcount;

    private ExpenseItemViewProperty _property;
    /**
     * Maps the type keys to the current row lists; it has to be rebuilt whenever the lists are
     * replaced, or lookups would reach lists that are no longer shown.
     */
    private Map<String, List<ExpenseItemView>> _itemsViewMap;

    /**
     * Copy of the activity's _isNewItem taken at creation; while true the rows are editable
     * whatever _isEdite says, and it is cleared when the reload after saving hands over to the
     * payment fragment.
     */
    private boolean isNewitem;

    /**
     * One shared long-click listener, attached to every total, amount, currency and title label.
     */
    protected View.OnLongClickListener _showDetialLongClickListener;

    /**
     * The activity cast and the listener are created here because initView, reached later from
     * onCreateView, needs both.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (ExpenseFragActivity) getActivity();
        _showDetialLongClickListener = new ShowDetialLongClickListener(_context);
        requestcount = 0;
        if (_context._isNewItem) {
            isNewitem = true;
        } else {
            isNewitem = false;
        }
    }

    /**
     * Inflates and binds the layout only once; when the view is requested again the cached root is
     * detached from its old parent first, since a view can have only one parent and the framework
     * would otherwise throw on adding it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_expense_info_items, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }

        }
        return _rootView;
    }

    /**
     * Creates empty lists before any data arrives so the add buttons and validation can already
     * use them, binds the views and listeners, and ends by requesting the items record; everything
     * else is drawn when that reply arrives.
     */
    public void initView(View _rootView) {

        _expenseItems1 = new ArrayList<ExpensecostchildItem>();
        _expenseItems2 = new ArrayList<ExpensecostchildItem>();
        _expenseItems3 = new ArrayList<ExpensecostchildItem>();

        _travelItemViewList = new ArrayList<>();
        _purchaseItemViewList = new ArrayList<>();
        _ortherItemViewList = new ArrayList<>();

        // The keys here are the same strings passed to ExpenseItemView as its view type, which
        // onActivityResult and the delete callback use to find the row's list.
        _itemsViewMap = new HashMap<String, List<ExpenseItemView>>();
        _itemsViewMap.put("TE", _travelItemViewList);
        _itemsViewMap.put("Purchase", _purchaseItemViewList);
        _itemsViewMap.put("Other", _ortherItemViewList);

        scrollView = (ScrollView) _rootView.findViewById(R.id.scrollView);
        norecord = (ViewGroup) _rootView.findViewById(R.id.norecord);

        total_layout_1 = (LinearLayout) _rootView.findViewById(R.id.total_layout_1);
        total_layout_2 = (LinearLayout) _rootView.findViewById(R.id.total_layout_2);
        total_layout_3 = (LinearLayout) _rootView.findViewById(R.id.total_layout_3);

        total_amount_1 = (TextView) _rootView.findViewById(R.id.total_amount_1);
        total_amount_2 = (TextView) _rootView.findViewById(R.id.total_amount_2);
        total_amount_3 = (TextView) _rootView.findViewById(R.id.total_amount_3);
        total_currency_1 = (TextView) _rootView.findViewById(R.id.total_currency_1);
        total_currency_2 = (TextView) _rootView.findViewById(R.id.total_currency_2);
        total_currency_3 = (TextView) _rootView.findViewById(R.id.total_currency_3);

        item_layout_1 = (LinearLayout) _rootView.findViewById(R.id.item_layout_1);
        item_layout_2 = (LinearLayout) _rootView.findViewById(R.id.item_layout_2);
        item_layout_3 = (LinearLayout) _rootView.findViewById(R.id.item_layout_3);

        total_amount_1.setOnLongClickListener(_showDetialLongClickListener);
        total_amount_2.setOnLongClickListener(_showDetialLongClickListener);
        total_amount_3.setOnLongClickListener(_showDetialLongClickListener);
        total_currency_1.setOnLongClickListener(_showDetialLongClickListener);
        total_currency_2.setOnLongClickListener(_showDetialLongClickListener);
        total_currency_3.setOnLongClickListener(_showDetialLongClickListener);
        TextView total_amount_title_1 = (TextView) _rootView.findViewById(R.id.total_amount_1_label);
        TextView total_amount_title_2 = (TextView) _rootView.findViewById(R.id.total_amount_2_label);
        TextView total_amount_title_3 = (TextView) _rootView.findViewById(R.id.total_amount_3_label);
        total_amount_title_1.setText(_context.getResources().getString(R.string.expense_items_trabvel_total));
        total_amount_title_2.setText(_context.getResources().getString(R.string.expense_items_purchase_total));
        total_amount_title_3.setText(_context.getResources().getString(R.string.expense_items_other_total));
        total_amount_title_1.setOnLongClickListener(_showDetialLongClickListener);
        total_amount_title_2.setOnLongClickListener(_showDetialLongClickListener);
        total_amount_title_3.setOnLongClickListener(_showDetialLongClickListener);


        // The save control lives in the activity's layout, not in this fragment's root, so its
        // listener is set from here and set again in updateViewData.
        _saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
        _saveBut.setOnClickListener(saveListener);

        add_img1 = (TextView) _rootView.findViewById(R.id.add_img1);
        // The add buttons route to this fragment's own onClick, which switches on their ids.
        add_img1.setOnClickListener(this);
        add_img2 = (TextView) _rootView.findViewById(R.id.add_img2);
        add_img2.setOnClickListener(this);
        add_img3 = (TextView) _rootView.findViewById(R.id.add_img3);
        add_img3.setOnClickListener(this);


        // At this point _request carries only the expense id; onMenuSelected later reuses the same
        // object for the delete request.
        _request = new ExpenseItemsRequest();
        _request.setExpenseId(_context._expenseId);

        _travellayout = (LinearLayout) _rootView.findViewById(R.id.content_layout_1);
        _purchaselayout = (LinearLayout) _rootView.findViewById(R.id.content_layout_2);
        _ortherlayout = (LinearLayout) _rootView.findViewById(R.id.content_layout_3);

        out_layout_1 = (LinearLayout) _rootView.findViewById(R.id.out_layout_1);
        out_layout_2 = (LinearLayout) _rootView.findViewById(R.id.out_layout_2);
        out_layout_3 = (LinearLayout) _rootView.findViewById(R.id.out_layout_3);
        out_layout_4 = (LinearLayout) _rootView.findViewById(R.id.out_layout_4);
        layout_amount1 = (LinearLayout) _rootView.findViewById(R.id.layout_amount1);
        layout_amount2 = (LinearLayout) _rootView.findViewById(R.id.layout_amount2);
        layout_amount3 = (LinearLayout) _rootView.findViewById(R.id.layout_amount3);
        layout_amount4 = (LinearLayout) _rootView.findViewById(R.id.layout_amount4);
        layout_amount5 = (LinearLayout) _rootView.findViewById(R.id.layout_amount5);
        layout_amount6 = (LinearLayout) _rootView.findViewById(R.id.layout_amount6);
        amount_1 = (TextView) _rootView.findViewById(R.id.amount_1);
        amount_2 = (TextView) _rootView.findViewById(R.id.amount_2);
        amount_3 = (TextView) _rootView.findViewById(R.id.amount_3);
        amount_4 = (TextView) _rootView.findViewById(R.id.amount_4);
        amount_5 = (TextView) _rootView.findViewById(R.id.amount_5);
        amount_6 = (TextView) _rootView.findViewById(R.id.amount_6);
        currency_1 = (TextView) _rootView.findViewById(R.id.currency_1);
        currency_2 = (TextView) _rootView.findViewById(R.id.currency_2);
        currency_3 = (TextView) _rootView.findViewById(R.id.currency_3);
        currency_4 = (TextView) _rootView.findViewById(R.id.currency_4);
        currency_5 = (TextView) _rootView.findViewById(R.id.currency_5);
        currency_6 = (TextView) _rootView.findViewById(R.id.currency_6);
        View amount_title1 = _rootView.findViewById(R.id.amount_title1);
        View amount_title2 = _rootView.findViewById(R.id.amount_title2);
        View amount_title3 = _rootView.findViewById(R.id.amount_title3);
        View amount_title4 = _rootView.findViewById(R.id.amount_title4);
        View amount_title5 = _rootView.findViewById(R.id.amount_title5);
        View amount_title6 = _rootView.findViewById(R.id.amount_title6);
        amount_title1.setOnLongClickListener(_showDetialLongClickListener);
        amount_title2.setOnLongClickListener(_showDetialLongClickListener);
        amount_title3.setOnLongClickListener(_showDetialLongClickListener);
        amount_title4.setOnLongClickListener(_showDetialLongClickListener);
        amount_title5.setOnLongClickListener(_showDetialLongClickListener);
        amount_title6.setOnLongClickListener(_showDetialLongClickListener);
        amount_1.setOnLongClickListener(_showDetialLongClickListener);
        amount_2.setOnLongClickListener(_showDetialLongClickListener);
        amount_3.setOnLongClickListener(_showDetialLongClickListener);
        amount_4.setOnLongClickListener(_showDetialLongClickListener);
        amount_5.setOnLongClickListener(_showDetialLongClickListener);
        amount_6.setOnLongClickListener(_showDetialLongClickListener);
        currency_1.setOnLongClickListener(_showDetialLongClickListener);
        currency_2.setOnLongClickListener(_showDetialLongClickListener);
        currency_3.setOnLongClickListener(_showDetialLongClickListener);
        currency_4.setOnLongClickListener(_showDetialLongClickListener);
        currency_5.setOnLongClickListener(_showDetialLongClickListener);
        currency_6.setOnLongClickListener(_showDetialLongClickListener);
        //get display size
        _dm = new DisplayMetrics();
        _context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
        // First load; until its reply arrives _property and _itemsrecoed are still null.
        requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Report", _request, ExpenseitemsResponse.class);
    }

    /**
     * Validation runs first, and if any row reports an error nothing is sent. The request built by
     * initRequest replaces _request, so it also carries the item lists until another method
     * assigns a new one.
     */
    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (validateFormValues()) {
                _request = initRequest();
                requestByXML(METHOD_SAVE_INFO, "m/mExpense.do?method=updExpenseItemsXML&ObjType=Report", _request, ExpenseitemsResponse.class);
            }
        }
    };

    /**
     * A new row starts from an empty ExpensecostchildItem and takes the current list size as its
     * position, so the position equals its list index, while its view goes to the top of the
     * category layout in edit mode. Example: with two travel rows, the new one gets position 2 and
     * becomes list element 2 but child 0 of _travellayout.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_img1:
                ExpenseItemView expenseItemView1 = new ExpenseItemView(_context, "TE", _property, new ExpensecostchildItem(), _travelItemViewList.size(), deleteCallBack);
                _travelItemViewList.add(expenseItemView1);
                View itemView1 = expenseItemView1.getView(true);
                _travellayout.addView(itemView1, 0);
                break;
            case R.id.add_img2:
                ExpenseItemView expenseItemView2 = new ExpenseItemView(_context, "Purchase", _property, new ExpensecostchildItem(), _purchaseItemViewList.size(), deleteCallBack);
                _purchaseItemViewList.add(expenseItemView2);
                View itemView2 = expenseItemView2.getView(true);
                _purchaselayout.addView(itemView2, 0);
                break;
            case R.id.add_img3:
                ExpenseItemView expenseItemView3 = new ExpenseItemView(_context, "Other", _property, new ExpensecostchildItem(), _ortherItemViewList.size(), deleteCallBack);
                _ortherItemViewList.add(expenseItemView3);
                View itemView3 = expenseItemView3.getView(true);
                _ortherlayout.addView(itemView3, 0);
                break;
            default:
                break;
        }
        // Runs after every click so a category layout that just gained its first child becomes
        // visible.
        updateView4AddorSSub();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 8 || requestCode == 10) && 200 == resultCode) {
            if (_itemsViewMap != null) {
                HashMap<String, String> tagMap = (HashMap<String, String>) data.getSerializableExtra("requestTag");
                String viewType = tagMap.get("keyForViewType");
                String position = tagMap.get("keyForPosition");
                if (_itemsViewMap.get(viewType) != null) {
                    try {
                        // A position that falls back to -1, or one beyond the list, cannot be used
                        // as a list index, so get throws and the catch logs it instead of ending
                        // the app.
                        _itemsViewMap.get(viewType).get(StringUtil.toInt(position, -1)).onActivityResult(requestCode, resultCode, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if ((requestCode == 10002 || requestCode == 10001) && 200 == resultCode) {
            // A new request object holds only the expense id, so no item lists are sent with the
            // load.
            ExpenseItemsRequest request = new ExpenseItemsRequest();
            request.setExpenseId(_context._expenseId);
            requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Report", request, ExpenseitemsResponse.class);
        }
    }

    /**
     * Each request shows the activity's progress dialog, and onHandlerMessage dismisses it before
     * anything else, so every call made here is answered through _handler.
     */
    private void requestByXML(int requestCode, String url, XmlRequest request, Class<? extends XmlResponse> responseClass) {
        _context.showProgressDialog();
        NetWorkUtil.requestByXML(_context,
                _handler, requestCode, url,
                request, responseClass);
    }

    @Override
    public void onHandlerMessage(int requestCode, int resultCode, Object response) {
        _context.dismissProgressDialog();
        ExpenseitemsResponse presponse = null;
        // On failure the placeholder replaces the content only when offline or when no record was
        // ever loaded; a screen that loaded earlier stays visible when a later request fails while
        // the network is up.
        if (resultCode <= 0) {
            if (!NetWorkUtil.isNetWorkConnected(_context.getApplicationContext()) || _itemsrecoed == null) {
                norecord.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                _context.getMoreBut().setVisibility(View.GONE);
            }
            return;
        } else if (resultCode > 0) {
            switch (requestCode) {
                // A successful save leaves edit mode in the activity and reloads, so rows show the
                // server's stored state and recomputed totals.
                case METHOD_SAVE_INFO:
                    _context._isEdite = false;
                    ExpenseItemsRequest request = new ExpenseItemsRequest();
                    request.setExpenseId(_context._expenseId);
                    requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Report", request, ExpenseitemsResponse.class);
                    break;
                case METHOD_DELETE_INFO:
                    _context.finish();
                    break;
                case REFLASH_INFO:
                    presponse = (ExpenseitemsResponse) response;
                    // Notes in the reply's status set the activity flag that updateViewData reads
                    // to decide whether to show the reason bar.
                    if (presponse.getStatus().getNotes() != null && presponse.getStatus().getNotes().size() > 0) {
                        _context._isshowNotes = true;
                        _context.setNotelist(presponse.getStatus().getNotes());
                    } else {
                        _context._isshowNotes = false;
                    }
                    ExpenseitemsRecord records = presponse.getRecord();
                    _itemsrecoed = presponse.getRecord();
                    // With a record present the content replaces the placeholder, and the
                    // activity's edit permission, currency and purpose are taken from it.
                    if (!StringUtil.isEmpty(records)) {
                        norecord.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        _context._editallowed = records.getEditAllowed();

                        _context.getTitleTV().setText(records.getPurpose());
                        _context.currency = records.getDefCurrency();
                        _context.purpose = records.getPurpose();
                        _expenseItems1 = records.getExpenseItems1();
                        _expenseItems2 = records.getExpenseItems2();
                        _expenseItems3 = records.getExpenseItems3();

                        // One property object is shared by every row view. The boolean settings
                        // use true as toBoolean's fallback; for default billable, an empty
                        // getChargeToTypes passes the literal "false", so billable is off whatever
                        // getIsDefaultBillable says, and otherwise the server value is read.
                        _property = new ExpenseItemViewProperty();
                        _property.setChargeToRule(records.getChargeToRule()).setChargeToTypes(records.getChargeToTypes()).setChargeToType(records.getChargeToType()).setChargeTosValue(records.getChargeTosValue()).
                                setChargeToId(records.getChargeToId()).
                                setNonChargeToRule(records.getNonChargeToRule()).setNonChargeToTypes(records.getNonChargeToTypes()).setNonChargeToType(records.getNonChargeToType()).setNonChargeTosValue(records.getNonChargeTosValue())
                                .setNonChargeToId(records.getNonChargeToId()).setNotNullBclass(StringUtil.toBoolean(records.getNotNullBclass(), true)).setTeEnabled(StringUtil.toBoolean(records.getTeEnabled(), true))
                                .setPcEnabled(StringUtil.toBoolean(records.getPcEnabled(), true)).setOeEnabled(StringUtil.toBoolean(records.getOeEnabled(), true))
                                .setDefaultBillable(StringUtil.toBoolean(StringUtil.isEmpty(records.getChargeToTypes()) ? "false" : records.getIsDefaultBillable(), true)).setDefCurrency(StringUtil.filterNULL(records.getDefCurrency())).setDefGroup(StringUtil.filterNULL(records.getDefGroup()));

                        // For a new expense the first successful load draws edit mode and raises
                        // requestcount from 0 to 1; the next successful load, normally the one
                        // after saving, clears isNewitem and switches to the payment fragment
                        // without drawing. Trace: load (0 becomes 1, draw), save, reload (new and
                        // 1) leads to the fragment change.
                        if (isNewitem && requestcount != 0) {
                            isNewitem = false;
                            _context.changeToExpensepaymentFragment();
                            return;
                        } else {
                            requestcount++;
                        }
                        updateViewData();
                    } else {
                        norecord.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        _context.getMoreBut().setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }


    /**
     * Wraps each server item in an ExpenseItemView whose position is its index; null or empty
     * input gives an empty list, never null, so later size and addAll calls on the result need no
     * null check.
     */
    private List<ExpenseItemView> buildItemViewList(Context context, List<ExpensecostchildItem> itemList, String viewType, ExpenseItemViewProperty property, ExpenseItemDeleteCallBack deleteCallBack) {
        List<ExpenseItemView> viewList = new ArrayList<>();
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                ExpensecostchildItem child = itemList.get(i);
                ExpenseItemView expenseItemView = new ExpenseItemView(context, viewType, property, child, i, deleteCallBack);
                viewList.add(expenseItemView);
            }
        }
        return viewList;
    }

    @Override
    public void updateViewData() {

        _travellayout.removeAllViews();
        _purchaselayout.removeAllViews();
        _ortherlayout.removeAllViews();

        // Set again on each redraw so the activity's save button posts this fragment's rows.
        _saveBut.setOnClickListener(saveListener);

        _travelItemViewList = buildItemViewList(_context, _expenseItems1, "TE", _property, deleteCallBack);
        _purchaseItemViewList = buildItemViewList(_context, _expenseItems2, "Purchase", _property, deleteCallBack);
        _ortherItemViewList = buildItemViewList(_context, _expenseItems3, "Other", _property, deleteCallBack);

        // A new map is needed because the three lists above are new objects.
        _itemsViewMap = new HashMap<>();
        _itemsViewMap.put("TE", _travelItemViewList);
        _itemsViewMap.put("Purchase", _purchaseItemViewList);
        _itemsViewMap.put("Other", _ortherItemViewList);

        if (!_context._isEdite && !isNewitem) {
            add_img1.setVisibility(View.GONE);
            add_img2.setVisibility(View.GONE);
            add_img3.setVisibility(View.GONE);
            total_layout_1.setVisibility(View.VISIBLE);
            total_layout_2.setVisibility(View.VISIBLE);
            total_layout_3.setVisibility(View.VISIBLE);
        } else {
            add_img1.setVisibility(View.VISIBLE);
            add_img2.setVisibility(View.VISIBLE);
            add_img3.setVisibility(View.VISIBLE);
            total_layout_1.setVisibility(View.GONE);
            total_layout_2.setVisibility(View.GONE);
            total_layout_3.setVisibility(View.GONE);
        }

        // loadView returns early for an empty list, so that category keeps the empty layout left
        // by removeAllViews above, and updateView4AddorSSub then hides it.
        loadView(_travelItemViewList, "TE", _context._isEdite || isNewitem);
        loadView(_purchaseItemViewList, "Purchase", _context._isEdite || isNewitem);
        loadView(_ortherItemViewList, "Other", _context._isEdite || isNewitem);

        updateView4AddorSSub();

        total_currency_1.setText(_itemsrecoed.getDefCurrency());
        total_currency_2.setText(_itemsrecoed.getDefCurrency());
        total_currency_3.setText(_itemsrecoed.getDefCurrency());
        total_amount_1.setText(_itemsrecoed.getTotalTE());
        total_amount_2.setText(_itemsrecoed.getTotalPurchase());
        total_amount_3.setText(_itemsrecoed.getTotalOE());

        // In edit mode the save button takes the footer's place, the category blocks are always
        // shown so the add buttons can be reached, and the summary block is hidden; the reason bar
        // appears only for an existing expense that has notes.
        if (isNewitem || _context._isEdite) {
            _context.getMoreBut().setVisibility(View.GONE);
            _context.getSaveBut().setVisibility(View.VISIBLE);
            _context.getFooter1().setVisibility(View.GONE);
            out_layout_1.setVisibility(View.VISIBLE);
            out_layout_2.setVisibility(View.VISIBLE);
            out_layout_3.setVisibility(View.VISIBLE);
            out_layout_4.setVisibility(View.GONE);
            if (!isNewitem) {
                if (_context._isshowNotes) {
                    _context.getReasonBar().setVisibility(View.VISIBLE);
                    _context.getFooter1().setVisibility(View.GONE);
                } else {
                    _context.getReasonBar().setVisibility(View.GONE);
                }
            } else {
                _context.getReasonBar().setVisibility(View.GONE);
            }
        } else {
            // _editallowed is read with false as fallback, so the menu button stays INVISIBLE,
            // still taking its space, unless the record allows editing.
            if (StringUtil.toBoolean(_context._editallowed, false)) {
                _context.getMoreBut().setVisibility(View.VISIBLE);
            } else {
                _context.getMoreBut().setVisibility(View.INVISIBLE);
            }
            _context.getSaveBut().setVisibility(View.GONE);
            _context.getFooter1().setVisibility(View.VISIBLE);
            if (_context._isshowNotes) {
                _context.getReasonBar().setVisibility(View.VISIBLE);
                _context.getFooter1().setVisibility(View.GONE);
            } else {
                _context.getReasonBar().setVisibility(View.GONE);
                _context.getFooter1().setVisibility(View.VISIBLE);
            }
            out_layout_1.setVisibility(View.GONE);
            out_layout_2.setVisibility(View.GONE);
            out_layout_3.setVisibility(View.GONE);
            // In read-only mode a category block is shown only if it has at least one row.
            if (_travelItemViewList.size() > 0) {
                out_layout_1.setVisibility(View.VISIBLE);
            }
            if (_purchaseItemViewList.size() > 0) {
                out_layout_2.setVisibility(View.VISIBLE);
            }
            if (_ortherItemViewList.size() > 0) {
                out_layout_3.setVisibility(View.VISIBLE);
            }
            out_layout_4.setVisibility(View.VISIBLE);
            // Each summary row is hidden when StringUtil.isEmpty1 reports its value empty;
            // otherwise it shows the amount with the activity's currency.
            if (!StringUtil.isEmpty1(_itemsrecoed.getChargeToAmount())) {
                layout_amount1.setVisibility(View.VISIBLE);
                amount_1.setText(_itemsrecoed.getChargeToAmount());
                currency_1.setText(_context.currency);
            } else {
                layout_amount1.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty1(_itemsrecoed.getNonChargeToAmount())) {
                layout_amount2.setVisibility(View.VISIBLE);
                amount_2.setText(_itemsrecoed.getNonChargeToAmount());
                currency_2.setText(_context.currency);
            } else {
                layout_amount2.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty1(_itemsrecoed.getTotalExpense())) {
                layout_amount3.setVisibility(View.VISIBLE);
                amount_3.setText(_itemsrecoed.getTotalExpense());
                currency_3.setText(_context.currency);
            } else {
                layout_amount3.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty1(_itemsrecoed.getExpenseAdvance())) {
                layout_amount4.setVisibility(View.VISIBLE);
                amount_4.setText(_itemsrecoed.getExpenseAdvance());
                currency_4.setText(_context.currency);
            } else {
                layout_amount4.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty1(_itemsrecoed.getReimbursement())) {
                layout_amount5.setVisibility(View.VISIBLE);
                amount_5.setText(_itemsrecoed.getReimbursement());
                currency_5.setText(_context.currency);
            } else {
                layout_amount5.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty1(_itemsrecoed.getPayBackAmount())) {
                layout_amount6.setVisibility(View.VISIBLE);
                amount_6.setText(_itemsrecoed.getPayBackAmount());
                currency_6.setText(_context.currency);
            } else {
                layout_amount6.setVisibility(View.GONE);
            }
        }
        // The record's approval data places approval buttons for this expense, under the "Expense"
        // type, into the activity's footer, and a tab change shows or hides the activity's
        // approval fragment.
        CommonApprovalHelper.setApprovalAboutInformation(_itemsrecoed.getApprovalAboutInformation(), new IApprovalAboutInformation() {
            @Override
            public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInfo) {
                CommonApprovalHelper.displayApprovalButton4User(_context, ExpenseItemsFragment.this, _context.getFooter1(), _context._expenseId, "Expense", approvalAboutInfo.getButtonKey());
            }

            @Override
            public void onApprovalTabChange(boolean isShow) {
                _context.getFragapproval().setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Draws one category. Deleted rows are skipped, rows marked new are inserted at index 0 so
     * they sit above server rows, and the rest are appended in list order. Example: the list [A,
     * N1, B, N2] with N1 and N2 new is laid out as N2, N1, A, B. A null or empty list returns
     * before the layout is cleared.
     */
    public void loadView(List<ExpenseItemView> expenseItemViewList, String viewType, boolean isEdite) {
        if (expenseItemViewList == null || expenseItemViewList.size() <= 0) {
            return;
        }
        if ("TE".equalsIgnoreCase(viewType)) {
            _travellayout.removeAllViews();
            for (ExpenseItemView itemView : expenseItemViewList) {
                if (itemView.isDelete()) {
                    continue;
                } else if (itemView.isNew()) {
                    View addView = itemView.getView(isEdite);
                    _travellayout.addView(addView, 0);
                } else {
                    View addView = itemView.getView(isEdite);
                    _travellayout.addView(addView);
                }
            }
        } else if ("Purchase".equalsIgnoreCase(viewType)) {
            _purchaselayout.removeAllViews();
            for (ExpenseItemView itemView : expenseItemViewList) {
                if (itemView.isDelete()) {
                    continue;
                } else if (itemView.isNew()) {
                    View addView = itemView.getView(isEdite);
                    _purchaselayout.addView(addView, 0);
                } else {
                    View addView = itemView.getView(isEdite);
                    _purchaselayout.addView(addView);
                }
            }
        } else if ("Other".equalsIgnoreCase(viewType)) {
            _ortherlayout.removeAllViews();
            for (ExpenseItemView itemView : expenseItemViewList) {
                if (itemView.isDelete()) {
                    continue;
                } else if (itemView.isNew()) {
                    View addView = itemView.getView(isEdite);
                    _ortherlayout.addView(addView, 0);
                } else {
                    View addView = itemView.getView(isEdite);
                    _ortherlayout.addView(addView);
                }
            }
        }
    }

    /**
     * Gathers error messages from every non-deleted row across all three categories; any message
     * blocks the save and is shown through the shared error component. Example: two travel rows
     * reporting one error each give two messages and a false result.
     */
    public boolean validateFormValues() {
        List<String> errorMsgList = new ArrayList<String>();
        errorMsgList.clear();

        List<ExpenseItemView> viewList = new ArrayList<ExpenseItemView>();

        viewList.addAll(_travelItemViewList);
        viewList.addAll(_purchaseItemViewList);
        viewList.addAll(_ortherItemViewList);

        if (!viewList.isEmpty()) {
            for (ExpenseItemView expenseItemView : viewList) {
                if (expenseItemView.isDelete()) {
                    continue;
                }
                errorMsgList.addAll(expenseItemView.checkErrorMsg());
            }
        }

        if (!errorMsgList.isEmpty()) {
            //show error message
            UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgList);
            return false;
        }
        return true;
    }


    /**
     * Builds the save payload from the items of the non-deleted rows, keeping each category's row
     * order; deleted rows are left out, and a category with none is sent as an empty list, not
     * null.
     */
    public ExpenseItemsRequest initRequest() {
        ExpenseItemsRequest request = new ExpenseItemsRequest();
        List<ExpensecostItem> expenseItems1 = new ArrayList<ExpensecostItem>();
        List<ExpensecostItem> expenseItems2 = new ArrayList<ExpensecostItem>();
        List<ExpensecostItem> expenseItems3 = new ArrayList<ExpensecostItem>();

        if (_travelItemViewList != null && _travelItemViewList.size() > 0) {
            for (ExpenseItemView itemView : _travelItemViewList) {
                if (itemView.isDelete()) {
                    continue;
                }
                expenseItems1.add(itemView.getItem());
            }
        }
        if (_purchaseItemViewList != null && _purchaseItemViewList.size() > 0) {
            for (ExpenseItemView itemView : _purchaseItemViewList) {
                if (itemView.isDelete()) {
                    continue;
                }
                expenseItems2.add(itemView.getItem());
            }
        }
        if (_ortherItemViewList != null && _ortherItemViewList.size() > 0) {
            for (ExpenseItemView itemView : _ortherItemViewList) {
                if (itemView.isDelete()) {
                    continue;
                }
                expenseItems3.add(itemView.getItem());
            }
        }
        request.setExpenseItems1(expenseItems1);
        request.setExpenseItems2(expenseItems2);
        request.setExpenseItems3(expenseItems3);
        request.setExpenseId(_context._expenseId);
        return request;
    }


    @Override
    public void onMenuSelected(int id) {
        switch (id) {
            case ExpenseFragActivity.KEY_EDIT:
                _context._isEdite = true;
                updateViewData();
                break;
            case ExpenseFragActivity.KEY_DELETE:
                _request.setExpenseId(_context._expenseId);
                requestByXML(METHOD_DELETE_INFO, "m/mExpense.do?method=delExpenseXML&ObjType=Report", _request, ExpenseitemsResponse.class);
                break;
            default:
                break;
        }
    }

    /**
     * Removes only the row's view from its category layout; the ExpenseItemView stays in its list,
     * so the positions of the other rows still match their list indexes for onActivityResult.
     */
    private ExpenseItemDeleteCallBack deleteCallBack = new ExpenseItemDeleteCallBack() {
        @Override
        public void onDeleteItem(View itemView, int position, String viewType) {
            if (_itemsViewMap != null && _itemsViewMap.get(viewType) != null) {
                try {
                    if ("TE".equalsIgnoreCase(viewType)) {
                        _travellayout.removeView(itemView);
                    } else if ("Purchase".equalsIgnoreCase(viewType)) {
                        _purchaselayout.removeView(itemView);
                    } else if ("Other".equalsIgnoreCase(viewType)) {
                        _ortherlayout.removeView(itemView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            _request = new ExpenseItemsRequest();
            _request.setExpenseId(_context._expenseId);
            requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Report", _request, ExpenseitemsResponse.class);
        }
    }

    /**
     * Hides each category content layout that has no children so it takes no space, and shows it
     * otherwise; called after an add and after each redraw.
     */
    public void updateView4AddorSSub() {

        if (_travellayout.getChildCount() == 0) {
            _travellayout.setVisibility(View.GONE);
        } else {
            _travellayout.setVisibility(View.VISIBLE);
        }

        if (_purchaselayout.getChildCount() == 0) {
            _purchaselayout.setVisibility(View.GONE);
        } else {
            _purchaselayout.setVisibility(View.VISIBLE);
        }

        if (_ortherlayout.getChildCount() == 0) {
            _ortherlayout.setVisibility(View.GONE);
        } else {
            _ortherlayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void approvedUpdateView(int requestCode, int responseCode, Intent data) {
        _request = new ExpenseItemsRequest();
        _request.setExpenseId(_context._expenseId);
        requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Report", _request, ExpenseitemsResponse.class);
    }

}
