/*
 * Shows the reverse-auction state of a supplier tender and lets the supplier edit and submit its
 * own unit prices. The auction data lives on the parent SupplierTenderInfoActivity, and this
 * fragment both reads and writes it. updateViewData rebuilds the screen from that data, choosing a
 * ranked read-only list (type 0) or one editable unit-price field per round (type 1). In list mode
 * an own row can open SupplierTenderSaveReverseAuctionActivity; the price it returns is written
 * into the remembered row and the screen is rebuilt. The save button either copies form values
 * back and switches to list mode, or posts the own entries to the server, whose reply replaces the
 * parent's auction info.
 */
package com.sollazo.imanage.supplier.tender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.supplier.tender.SupplierTenderSaveReverseAuctionRequest;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderReverseAuctionListResponse;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderRoundInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderSupplierInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: SupplierTenderReverseAuctionFragment
 * @Description: 供應商_報價_反向拍賣
 */
public class SupplierTenderReverseAuctionFragment extends BaseFragment {
    public static final String TAG = "SupplierTenderReverseAuctionFragment";

    /**
     * Request id passed to NetWorkUtil with the save call. onHandlerMessage does not check it, so
     * every reply reaching this fragment is handled as a save reply.
     */
    public static final int METHOD_SAVE_REVERSE_AUCTION = 1;

    public static final String URL_SAVE_REVERSE_AUCTION = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=reverseAuction&infoType=reverseAuction";

    private View _rootView;

    /**
     * Set in onAttach. It holds the shared fields _reverseAuctionInfo, _reverseAuctionStatus,
     * _reverseAuctionType and _info, which this fragment reads and also overwrites after a server
     * reply or a mode switch.
     */
    private SupplierTenderInfoActivity _parentActivity;
    private ScrollView _parentScrollView;
    private Context _context;
    private Resources _resources;
    private LayoutInflater _inflater;
    private TextView _startDateTV;
    private TextView _endDateTV;
    private TextView _saveBT;
    private LinearLayout _infoViewLayout;
    private LinearLayout.LayoutParams _lp1;
    /**
     * Fixed 50x35 dp size given to the label of each unit-price form field in form mode.
     */
    private LinearLayout.LayoutParams _lp2;
    private Drawable _upArrowDrawable;
    private Drawable _downArrowDrawable;
    /**
     * Own supplier entries gathered from the auction info by SupplierTenderHelper on every
     * rebuild; list-mode submit sends this list as the request's supplier infos.
     */
    private List<SupplierTenderSupplierInfo> _myselfInfoList;
    /**
     * One holder per round in form mode. It is cleared on every rebuild, so save only reads fields
     * that are currently on screen.
     */
    private List<ReverseAuctionViewHolder> _viewHolderList = new ArrayList<ReverseAuctionViewHolder>();

    /**
     * Row whose edit screen was opened last. onActivityResult writes the returned price into it,
     * so it is assigned in the click handler before the activity starts. It is null in a fragment
     * the system re-created meanwhile, whose host loads the auction afresh.
     */
    private SupplierTenderSupplierInfo _goToSingleSaveInfo;

    // layout data
    private LayOut _timeRequiredLayout;
    private LayOut _unitPriceLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a SupplierTenderInfoActivity; any other activity fails this cast at
        // attach time.
        _parentActivity = (SupplierTenderInfoActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _inflater = LayoutInflater.from(_parentActivity);
        _resources = _parentActivity.getResources();
        _context = _parentActivity;

        _lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int m1 = getResources().getDimensionPixelOffset(R.dimen.dp_11);
        int m2 = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // Left and right margins of 11 dp and a top margin of 10 dp; no bottom margin.
        _lp1.setMargins(m1, m2, m1, 0);

        _lp2 = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dp_50), getResources().getDimensionPixelOffset(R.dimen.dp_35));

        _downArrowDrawable = getResources().getDrawable(R.drawable.down_arrow_cor10);
        // Bounds are required because setCompoundDrawables draws with the drawable's own bounds;
        // without them the arrow would have zero size. Both arrows are 9x6 dp.
        _downArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_9), getResources().getDimensionPixelOffset(R.dimen.dp_6));
        _upArrowDrawable = getResources().getDrawable(R.drawable.up_arrow_cor10);
        _upArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_9), getResources().getDimensionPixelOffset(R.dimen.dp_6));

        // Field descriptors are built once and reused for every FormFieldLayout that this fragment
        // creates.
        _timeRequiredLayout = ViewUtil.createSimpleLayout("-10000", "DATE", "TimeRequired", R.string.simple_layout_supplier_tender_other_reverse_auction_info_1, "1");
        _unitPriceLayout = ViewUtil.createSimpleLayout("-10001", "MONEY", "UnitPrice", R.string.simple_layout_supplier_tender_other_reverse_auction_info_2, "1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _rootView = inflater.inflate(R.layout.activity_supplier_tender_reverse_auction, container, false);

        initView(_rootView);

        return _rootView;
    }

    private void initView(View rootView) {
        _parentScrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
        _infoViewLayout = (LinearLayout) rootView.findViewById(R.id.infoLayout);
        _endDateTV = (TextView) rootView.findViewById(R.id.textinfo1);
        // Starts with the down arrow; tapping this line toggles the start-date line, as handled in
        // onClick.
        _endDateTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
        _startDateTV = (TextView) rootView.findViewById(R.id.textinfo2);
        _saveBT = (TextView) rootView.findViewById(R.id.button_1);

        // The fragment is the listener for both views, and onClick tells them apart by view id.
        _endDateTV.setOnClickListener(this);
        _saveBT.setOnClickListener(this);
    }

    @Override
    public void updateViewData() {
        // With no auction data yet, the current views are left untouched.
        if (_parentActivity._reverseAuctionInfo == null) {
            return;
        }

        // Skips rebuilding when the host is closing, for example after the error path in
        // onHandlerMessage.
        if (_parentActivity.isFinishing()) {
            return;
        }

        // Old rows and holders are cleared first so repeated rebuilds, after an edit, a mode
        // switch or a server reply, don't duplicate content.
        _infoViewLayout.removeAllViews();
        _viewHolderList.clear();
        _myselfInfoList = SupplierTenderHelper.getMyselfInfoList(_parentActivity._reverseAuctionInfo);

        _saveBT.setVisibility(View.VISIBLE);
        // Save stays visible only while the status equals "Started", ignoring case; any other
        // status, including null, hides it.
        if (!"Started".equalsIgnoreCase(_parentActivity._reverseAuctionStatus)) {
            _saveBT.setVisibility(View.GONE);
        }

        // End-date line prefixed with the display status in brackets; a date that formats to null
        // is replaced by transformNULLToLine.
        _endDateTV.setText(new StringBuilder()
                .append("[").append(_parentActivity._reverseAuctionInfo.getReverseAuctionDisplayStatus()).append("]")
                .append(_resources.getString(R.string.meeting_approval_enddate)).append(" : ")
                .append(StringUtil.transformNULLToLine(DateUtil.getSystemFromatString(_parentActivity._reverseAuctionInfo.getReverseAuctionToTime(), true, true))).toString());

        _startDateTV.setText(new StringBuilder()
                .append(_resources.getString(R.string.meeting_approval_startdate)).append(" : ")
                .append(StringUtil.transformNULLToLine(DateUtil.getSystemFromatString(_parentActivity._reverseAuctionInfo.getReverseAuctionFromTime(), true, true))).toString());

        // TYPE_REVERSE_SHOW_LIST builds the ranked list with a commit label; TYPE_REVERSE_SHOW_INFO
        // builds editable price fields with a save label; any other value leaves the info area empty.
        switch (_parentActivity._reverseAuctionType) {
            case SupplierTenderInfoActivity.TYPE_REVERSE_SHOW_LIST:
                setReverseAuctionView4List(_parentActivity._reverseAuctionInfo.getItems());
                _saveBT.setText(_resources.getString(R.string.commit));

                break;
            case SupplierTenderInfoActivity.TYPE_REVERSE_SHOW_INFO:
                setReverseAuctionView4Info(_parentActivity._reverseAuctionInfo.getItems());

                _saveBT.setText(_resources.getString(R.string.save));

                break;

            default:
                break;
        }
    }

    private void setReverseAuctionView4List(List<SupplierTenderRoundInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // into item
        for (int i = 0; i < items.size(); i++) {
            final SupplierTenderRoundInfo info = items.get(i);
            // Card for one round, built by the helper inside _infoViewLayout; supplier rows go
            // into its activitydisplay container.
            ViewGroup itemLayout = (ViewGroup) SupplierTenderHelper.getReverseAuctionItemView(info, _parentActivity, _infoViewLayout);
            final TextView button1 = (TextView) itemLayout.findViewById(R.id.button_1);
            ViewGroup parentLayout = (ViewGroup) itemLayout.findViewById(R.id.activitydisplay);

            // info item
            List<SupplierTenderSupplierInfo> infos = info.getSupplierInfos();
            if (infos == null || infos.isEmpty()) {
                // A round without supplier quotes keeps its card but gets no rows.
                continue;
            }

            for (int j = 0; j < infos.size(); j++) {
                final SupplierTenderSupplierInfo ttInfo = infos.get(j);

                ViewGroup ttLayout = (ViewGroup) _inflater.inflate(R.layout.item_supplier_tender_reverse_auction, null);
                // The last row hides its separator: with 3 quotes, only j = 2 meets 2 >= 3 - 1.
                if (j >= infos.size() - 1) {
                    ttLayout.findViewById(R.id.separator2).setVisibility(View.GONE);
                }

                TextView imageView1 = (TextView) ttLayout.findViewById(R.id.imageView1);
                imageView1.setText(StringUtil.filterNULL(ttInfo.getRank()));

                TextView textinfo1 = (TextView) ttLayout.findViewById(R.id.textinfo1);
                // Other suppliers' names are masked as "-"; only the own row overwrites this
                // below.
                textinfo1.setText("-");
                final TextView textinfo2 = (TextView) ttLayout.findViewById(R.id.textinfo2);
                // Part 1 of the unit price string is shown before part 0, separated by a space.
                textinfo2.setText(new StringBuilder()
                        .append(StringUtil.splitStrAndReturnByPosition(ttInfo.getUnitPrice(), 1)).append(" ")
                        .append(StringUtil.splitStrAndReturnByPosition(ttInfo.getUnitPrice(), 0)).toString());
                TextView textinfo3 = (TextView) ttLayout.findViewById(R.id.textinfo3);
                // Quantity, free quantity and required time are each left out when the raw value
                // is the literal text "null" in any case; the two quantities show part 1 of their
                // split value.
                textinfo3.setText(new StringBuilder()
                        .append(!"null".equalsIgnoreCase(ttInfo.getSellingQty()) ? _resources.getString(R.string.common_lable_quantity) + " : " + StringUtil.transformNULLToLine(StringUtil.splitStrAndReturnByPosition(ttInfo.getSellingQty(), 1)) : "").append("       ")
                        .append(!"null".equalsIgnoreCase(ttInfo.getFreeQty()) ? _resources.getString(R.string.free_qty) + " : " + StringUtil.transformNULLToLine(StringUtil.splitStrAndReturnByPosition(ttInfo.getFreeQty(), 1)) : "").append("       ")
                        .append(!"null".equalsIgnoreCase(ttInfo.getDeliveryTime()) ? _resources.getString(R.string.time_required) + "  : " + StringUtil.transformNULLToLine(DateUtil.getSystemFromatString(ttInfo.getDeliveryTime(), true, true)) : "").toString());

                // Own row: highlighted colours, the real supplier name, and the round's edit
                // button wired to open the editor.
                if (StringUtil.toBoolean(ttInfo.getIsMySelf(), false)) {
                    textinfo1.setTextColor(_resources.getColor(R.color.cor3));
                    textinfo2.setTextColor(_resources.getColor(R.color.cor10));
                    textinfo1.setText(StringUtil.filterNULL(ttInfo.getSupplierName()));

                    // The listener is set on the round's button, not on the row, so if a round has
                    // several own rows the last one's listener wins.
                    button1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent data = new Intent(_parentActivity, SupplierTenderSaveReverseAuctionActivity.class);
                            _goToSingleSaveInfo = ttInfo;
                            // The whole round is passed along, and the editor finds the own quote
                            // in it itself. Request code 100 is matched in onActivityResult.
                            data.putExtra("SupplierTenderRoundInfo", info);
                            startActivityForResult(data, 100);
                        }
                    });
                    // Hidden unless canEdit parses as true; a missing or unparsable value counts
                    // as false.
                    if (!StringUtil.toBoolean(ttInfo.getCanEdit(), false)) {
                        button1.setVisibility(View.GONE);
                    }

                    // The button is enabled only when start, status and end are all non-empty and
                    // the current time is after the start and before the end. Both time strings
                    // are trimmed and their last character dropped before parsing; a 17-character
                    // value keeps its first 16. The start and the end are both parsed with
                    // minutes.
                    if (!StringUtil.isEmpty(_parentActivity._reverseAuctionInfo.getReverseAuctionFromTime())
                            && !StringUtil.isEmpty(_parentActivity._reverseAuctionInfo.getReverseAuctionStatus())
                            && !StringUtil.isEmpty(_parentActivity._reverseAuctionInfo.getReverseAuctionToTime())
                            && (new Date().after(DateUtil.parse(_parentActivity._reverseAuctionInfo.getReverseAuctionFromTime().trim().substring(0, _parentActivity._reverseAuctionInfo.getReverseAuctionFromTime().trim().length() - 1), "yyyy-MM-dd HH:mm")) && new Date().before(DateUtil.parse(_parentActivity._reverseAuctionInfo
                            .getReverseAuctionToTime().trim().substring(0, _parentActivity._reverseAuctionInfo.getReverseAuctionToTime().trim().length() - 1), "yyyy-MM-dd HH:mm")))) {
                        button1.setBackgroundResource(R.drawable.sure);
                        button1.setEnabled(true);
                    } else {
                        button1.setBackgroundResource(R.drawable.cancel_bg);
                        button1.setEnabled(false);
                    }
                }

                parentLayout.addView(ttLayout);
            }
        }
    }

    /**
     * Form mode: for each round, one editable unit-price field prefilled with the own quote, and a
     * holder linking that field to the quote.
     */
    private void setReverseAuctionView4Info(List<SupplierTenderRoundInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (SupplierTenderRoundInfo info : items) {
            ViewGroup itemLayout = (ViewGroup) SupplierTenderHelper.getReverseAuctionItemView(info, _parentActivity, _infoViewLayout);
            // The per-round edit button is hidden because prices are edited inline here.
            itemLayout.findViewById(R.id.button_1).setVisibility(View.GONE);
            ViewGroup parentLayout = (ViewGroup) itemLayout.findViewById(R.id.activitydisplay);
            List<SupplierTenderSupplierInfo> infos = info.getSupplierInfos();
            if (infos == null || infos.isEmpty()) {
                continue;
            }

            // find myself info
            SupplierTenderSupplierInfo myself = null;
            // Takes the first entry flagged as own; any later own entries in the same round are
            // ignored.
            for (SupplierTenderSupplierInfo temp : infos) {
                if (StringUtil.toBoolean(temp.getIsMySelf(), false)) {
                    myself = temp;
                    break;
                }
            }

            if (myself == null) {
                continue;
            }

            // create layout
            FormFieldLayout ffl2 = new FormFieldLayout(_context, _unitPriceLayout, this);
            ffl2.setValue(myself.getUnitPrice());
            TextView tv2 = (TextView) ffl2.findViewById(R.id.textView2);
            tv2.setLayoutParams(_lp2);
            tv2.setGravity(Gravity.CENTER);
            parentLayout.addView(ffl2);

            // The holder keeps the field and the own info object together so the save click can
            // copy the typed value back.
            ReverseAuctionViewHolder holder = new ReverseAuctionViewHolder();
            holder._itemId = info.getItemId();
            holder._productName = info.getProductName();
            holder._info = myself;
            holder._unitPriceFormFieldLayout = ffl2;

            _viewHolderList.add(holder);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code, the needRefresh extra and a remembered row are checked; the
        // result code is not.
        if (requestCode == 100) {
            if (data != null && data.getBooleanExtra("needRefresh", false) && _goToSingleSaveInfo != null) {
                // Stores the edited price on the remembered row, then rebuilds so the list shows
                // the new value.
                _goToSingleSaveInfo.setUnitPrice(data.getStringExtra("UnitPrice"));
                updateViewData();
            }
        }
    }

    @Override
    public void onHandlerMessage(int what, int error, Object result) {
        super.onHandlerMessage(what, error, result);
        Log.w(TAG, "Fragment onHandlerMessage");

        // A positive error value is the path that carries a response; any other value closes the
        // host.
        if (error > 0) {
            SupplierTenderReverseAuctionListResponse response = (SupplierTenderReverseAuctionListResponse) result;
            // The assignment inside the condition stores the reply's auction info on the parent
            // before it is checked. A null reply or null info shows a message and closes the host.
            if (response == null || (_parentActivity._reverseAuctionInfo = response.getSupplierTenderReverseAuctionInfo()) == null) {
                _parentActivity.displayMessage(R.string.select_date_error_msg5);
                _parentActivity.finish();

                return;
            }

            // The parent refreshes its own views first, then this fragment rebuilds from the new
            // data.
            _parentActivity.reflashViewData();
            updateViewData();
        } else {
            _parentActivity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_1) {
            SupplierTenderSaveReverseAuctionRequest request = null;

            switch (_parentActivity._reverseAuctionType) {
                case SupplierTenderInfoActivity.TYPE_REVERSE_SHOW_LIST:
                    request = new SupplierTenderSaveReverseAuctionRequest();
                    request.setTenderId(_parentActivity._info.getTenderId());
                    request.setRound(_parentActivity._reverseAuctionInfo.getReverseAuctionRound());
                    // The round number comes from the auction info currently held by the parent.
                    request.setSupplierInfos(_myselfInfoList);

                    // The dialog stays up until the reply is delivered through _handler to
                    // onHandlerMessage.
                    _parentActivity.showProgressDialog();
                    NetWorkUtil.requestByXML(_parentActivity, _handler, METHOD_SAVE_REVERSE_AUCTION,
                            URL_SAVE_REVERSE_AUCTION, request, SupplierTenderReverseAuctionListResponse.class);

                    break;
                case SupplierTenderInfoActivity.TYPE_REVERSE_SHOW_INFO:
                    for (ReverseAuctionViewHolder holder : _viewHolderList) {
                        // Copies each field's text into its own info object, so a later list-mode
                        // submit sends the edited prices.
                        holder._info.setUnitPrice(holder._unitPriceFormFieldLayout.getValue());
                    }

                    // Switches the shared mode to list; the parent relayouts and the rebuild shows
                    // the ranked list with the commit label.
                    _parentActivity._reverseAuctionType = SupplierTenderInfoActivity.TYPE_REVERSE_SHOW_LIST;
                    _parentActivity.reflashViewLayout();
                    updateViewData();

                    break;

                default:
                    break;
            }
        } else if (id == R.id.textinfo1) {
            // The arrow is chosen from the visibility before the toggle: a visible start line is
            // about to collapse, so the down arrow is shown.
            _endDateTV.setCompoundDrawables(null, null, (_startDateTV.getVisibility() == View.VISIBLE ? _downArrowDrawable : _upArrowDrawable), null);
            _startDateTV.setVisibility((_startDateTV.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }
    }

    /**
     * Fields are package-private and filled directly, both here and by
     * SupplierTenderSaveReverseAuctionActivity.
     */
    public static class ReverseAuctionViewHolder {
        String _itemId;
        String _productName;
        SupplierTenderSupplierInfo _info;
        FormFieldLayout _unitPriceFormFieldLayout;
    }
}
