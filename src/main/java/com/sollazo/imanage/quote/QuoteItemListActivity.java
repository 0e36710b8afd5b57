/*
 * Shows the quote items of one round of a quick quote and lets the user change each item's unit
 * price inline. The incoming record id is split into a base key and the latest round number, and
 * the top tabs offer every round from 0 up to it. Picking a tab changes currentShiftId and
 * re-fetches that round. Prices can be edited and saved only on the latest round. onHandlerMessage
 * routes each network reply back into a rebuild of the row list, and that rebuild reads the shared
 * ShiftId and currentShiftId fields. Tapping a row's chevron opens the detail editor, and a reload
 * follows when that editor returns.
 */
package com.sollazo.imanage.quote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.LineSeparator;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteItemRecord;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteListItemXmlResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class QuoteItemListActivity extends AbstractImanageActivity {

    private Context _context = this;
    private QuoteListItemXmlResponse _response;
    private List<QuoteItemRecord> _records;
    /**
     * Template for the list request: requestByObject replaces QUICKQUOTEKEYSTR and USERID before
     * sending it.
     */
    private String _URL_GETINFO = "m/projectManagement/mPurchasePlan.do?method=doSyncQuoteItemList&quickQuoteKey=QUICKQUOTEKEYSTR&userId=USERID";
    private String _URL_UPDATE = "m/projectManagement/mPurchasePlan.do";
    /**
     * Request ids that onHandlerMessage compares with its method argument to tell a list reply
     * from a save reply.
     */
    private int METHOD_GETINFO = 6;
    private int METHOD_UPDATEINFO = 7;
    /**
     * Full key from the starting intent, in the form base_base_round; it is never changed after
     * onCreate.
     */
    private String _recordId;
    private String _name;
    private LinearLayout _list;
    private TextView _titleText;
    /**
     * Latest round number as text, taken from the third part of _recordId; it decides which tab is
     * initially highlighted and which round allows editing.
     */
    private String ShiftId;
    private String OtherKey;
    /**
     * Round currently shown; it starts equal to ShiftId and is changed by tab clicks.
     */
    private String currentShiftId;
    private String _isShowTime;
    private HorizontalScrollView _mHorizontalScrollView;
    private LinearLayout _topTabContentLay;

    /**
     * Index of the highlighted tab among _topTabContentLay's children, used to un-highlight it
     * when another tab is picked.
     */
    private int _current_index = 0;

    /**
     * Rows keyed by item key; a later record with the same key replaces the earlier entry.
     */
    private Map<String, ItemView> _itemViewMap = new HashMap<String, ItemView>();

    /**
     * Reads the id and name back from the row's text views, which setQuoteItemValue filled, and
     * passes them to the detail screen with the record itself.
     */
    private void showItemDetail(View itemView, QuoteItemRecord item) {
        String itemRecordId = ((TextView) itemView.findViewById(R.id.recordId)).getText().toString();
        String itemName = ((TextView) itemView.findViewById(R.id.list_item_name)).getText().toString();

        Intent intent = new Intent(QuoteItemListActivity.this, QuoteItemDetailEditActivity.class);
        Bundle bundle = new Bundle();
        // Saving in the detail screen is offered only when the latest round is shown, which
        // matches the inline edit rule in setQuoteItemValue.
        if (ShiftId.equals(currentShiftId)) {
            bundle.putString("isShowSaveButton", "true");
        } else {
            bundle.putString("isShowSaveButton", "false");
        }
        // Always the key this activity was started with, whatever tab is selected.
        bundle.putString("QuickQuoteKey", _recordId);
        bundle.putString("recordId", itemRecordId);
        bundle.putString("name", itemName.trim());
        bundle.putString("isShowTime", _isShowTime);
        bundle.putSerializable("QuoteItemDetail", item);
        intent.putExtras(bundle);
        // Request code 1 makes onActivityResult reload the list when the detail screen returns.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either a request code of 1 or a result code of 1 triggers a reload of the currently
        // selected round.
        if (requestCode == 1 || resultCode==1) {
            requestByObject(METHOD_GETINFO, null);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enquiry_list);
        _recordId = this.getIntent().getStringExtra("recordId");
        // Requires at least three underscore-separated parts. For example "A_B_2" gives ShiftId
        // "2", OtherKey "A_B" and tabs for rounds 0, 1 and 2; a third part that is not a number
        // makes parseInt throw.
        String[] strr = _recordId.split("_");

        ShiftId = strr[2];
        _current_index = Integer.parseInt(ShiftId);
        currentShiftId = ShiftId;

        OtherKey = strr[0].concat("_").concat(strr[1]);

        _name = this.getIntent().getStringExtra("name");
        _isShowTime = this.getIntent().getStringExtra("isShowTime");

        _list = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
        _titleText = (TextView) findViewById(R.id.title);
        _titleText.setText(_name);

        initTabView();
        initTopTab();
        requestByObject(METHOD_GETINFO, null);
    }

    @Override
    public void onHandlerMessage(int method, int status, Object returnObject) {
        super.onHandlerMessage(method, status, returnObject);
        dismissProgressDialog();
        // Any positive status counts as a reply; the progress dialog is dismissed above whatever
        // the status is.
        if (status > 0) {

            _response = (QuoteListItemXmlResponse) returnObject;
            if (method == METHOD_GETINFO) {
                if (_response.getRecords() != null) {
                    _records = _response.getRecords();
                    // An empty list still rebuilds, so no rows of the round shown before stay.
                    BuildInfoView(_records);
                } else {
                    _list.removeAllViews();
                }
            } else if (method == METHOD_UPDATEINFO) {
                // A status code other than "1" is shown as the server's message, and the edited
                // price stays in the field.
                if (!_response.getStatus().getStatusCode().equals("1")) {
                    displayMessageStr(_response.getStatus().getMessage());
                } else {
                    // Dropping focus makes the price listener hide the save button before the list
                    // is fetched again.
                    clearFocus();
                    displayMessage(R.string.save_success);
                    requestByObject(METHOD_GETINFO, null);
                }
            }
        }
    }

    /**
     * Sends either the list fetch or a price save, and shows a progress dialog that
     * onHandlerMessage dismisses. The item is read only for saves and may be null for fetches.
     */
    private void requestByObject(int method, QuoteItemRecord item) {
        MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
        showProgressDialog();

        if (method == METHOD_GETINFO) {
            // Rebuilds the key for the selected round; with OtherKey "A_B" and tab 1 picked this
            // gives "A_B_1".
            String key = OtherKey.concat("_").concat(currentShiftId);
            String REQUEST_URL = _URL_GETINFO.replace("QUICKQUOTEKEYSTR", key).replace("USERID",
                    MainApplication.getInstance().getAccount().getUserId());
            NetWorkUtil.requestByObject(_context, getNetWorkRequestHandler(), method, REQUEST_URL, map,
                    QuoteListItemXmlResponse.class);
        } else if (method == METHOD_UPDATEINFO) {
            // Saves are posted as form fields to the fixed URL, with the method name sent as a
            // field.
            map.add("method", "doSyncUpdateQuoteItem");
            map.add("itemKey", item.getItemKey());
            map.add("currencyName", item.getCurrencyName());
            map.add("unitPrice", item.getUnitPrice());
            map.add("quantity", item.getQuantity());
            map.add("deliverDate", item.getDeliverDate());
            map.add("freeQuantity", item.getFreeQuantity());
            map.add("remark", item.getRemark());
            NetWorkUtil.requestByObject(_context, getNetWorkRequestHandler(), method, _URL_UPDATE, map,
                    QuoteListItemXmlResponse.class);
        }
    }

    /**
     * Finds the tab strip and, while it is dragged, toggles the right-edge shadow image to show
     * whether more tabs lie past the visible edge.
     */
    private void initTabView() {
        _mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.activity_quote_list_horizontalscrollview);
        _topTabContentLay = (LinearLayout) findViewById(R.id.activity_quote_list_lay);
        _mHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    View contentView = ((HorizontalScrollView) v).getChildAt(0);
                    ImageView iv = (ImageView) QuoteItemListActivity.this
                            .findViewById(R.id.activity_quote_list_toptab_right_shadow);
                    // Hidden once within 2 pixels of the end: content 600 wide, view 400 wide and
                    // scrollX 199 give 199 + 400 + 2 = 601, which is at least 600, so the shadow
                    // hides.
                    if (contentView.getMeasuredWidth() <= v.getScrollX()
                            + v.getWidth() + 2) {
                        iv.setVisibility(View.INVISIBLE);
                    } else {
                        iv.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false leaves the touch to the scroll view, so scrolling still works.
                return false;
            }
        });

    }

    /**
     * Rebuilds one tab per round, from 0 up to and including the latest round.
     */
    private void initTopTab() {
        _topTabContentLay.removeAllViews();
        LayoutInflater factory = LayoutInflater.from(this);
        // A ShiftId of "2" gives three tabs, with indexes 0, 1 and 2.
        for (int i = 0; i < Integer.parseInt(ShiftId) + 1; i++) {
            topTabItemView _topTabItemView = new topTabItemView(factory.inflate(R.layout.ranking_layout, null), i);
            _topTabContentLay.addView(_topTabItemView.getView());
        }
    }

    /**
     * One round tab. It labels itself with its one-based number, highlights itself if it is the
     * latest round, and on click switches the shown round.
     */
    private class topTabItemView {

        private View _topTabView;

        private TextView _textViewInfo;

        private ImageView _imageView;

        private int _number;

        public topTabItemView(View view, int number) {
            _topTabView = view;
            _number = number;
            _textViewInfo = (TextView) view.findViewById(R.id.textinfo);
            _imageView = (ImageView) view.findViewById(R.id.imageView);
            _textViewInfo.setText(getString(R.string.total_req_rounds_firstword) + (_number + 1) + getString(R.string.total_req_rounds_thirdword));

            // Only the latest round starts highlighted, which matches the initial _current_index.
            if (Integer.parseInt(ShiftId) == _number) {
                _imageView.setVisibility(View.VISIBLE);
                _textViewInfo.setTextColor(getResources().getColor(R.color.cor3));
            }
            _topTabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Un-highlights the old tab by walking its view tree. This expects
                    // ranking_layout's root to be a LinearLayout whose first child is a
                    // RelativeLayout holding the text at index 0 and the marker image at index 1.
                    if (_number != _current_index) {
                        _imageView.setVisibility(View.VISIBLE);
                        _textViewInfo.setTextColor(getResources().getColor(R.color.cor3));
                        LinearLayout parent = (LinearLayout) _topTabContentLay.getChildAt(_current_index);
                        RelativeLayout rl = (RelativeLayout) parent.getChildAt(0);
                        TextView tv = (TextView) rl.getChildAt(0);
                        tv.setTextColor(getResources().getColor(R.color.cor2));
                        ImageView iv = (ImageView) rl.getChildAt(1);
                        iv.setVisibility(View.GONE);
                        _current_index = _number;
                    }

                    // Runs even when the same tab is clicked again, so a repeated click just
                    // reloads that round.
                    currentShiftId = _number + "";
                    requestByObject(METHOD_GETINFO, null);
                }
            });
        }

        public View getView() {
            return _topTabView;
        }
    }

    /**
     * Replaces all rows with one row per record, each followed by a separator line.
     */
    private void BuildInfoView(List<QuoteItemRecord> records) {
        _list.removeAllViews();

        LayoutInflater factory = LayoutInflater.from(getBaseContext());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The numbering starts at 1 so that the first row takes the odd-number background in
        // ItemView.
        int count = 1;
        for (int i = 0; i < records.size(); i++) {
            QuoteItemRecord _record = records.get(i);
            ItemView _item = new ItemView(factory.inflate(R.layout.enquiry_item, null), _record, count);
            _itemViewMap.put(_record.getItemKey(), _item);
            _list.addView(_item.getView(), layoutParams);
            _list.addView(new LineSeparator(getBaseContext()));
            count++;
        }

        // Tapping empty list space takes focus away from a price field, which hides its save
        // button.
        _list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
            }
        });
    }

    /**
     * Only the focused view inside the list is affected; focus elsewhere on screen is left alone.
     */
    private void clearFocus() {
        View focus = _list.findFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    // ///////////////////// ItemView ///////////////////////

    private class ItemView {
        /**
         * Both _item and item end up holding the same record, because the constructor passes its
         * argument to setQuoteItemValue. _item is sent to the detail screen and holds the new
         * price only while a save is built, item is posted on save and used to reset the field.
         */
        private QuoteItemRecord _item;
        private View _view;
        private QuoteItemRecord item;
        private TextView _valueTextView;
        private TextView _recordIdView;
        private TextView _abstractStrView;
        private EditText _priceEdit;
        private Button _saveButton;
        private RelativeLayout _relativeLayout;
        private TextView _rankingView;

        /**
         * The listener fields are set by field initializers, which run before this body, so they
         * are non-null when attached below.
         */
        public ItemView(View view, QuoteItemRecord item, int number) {
            this.item = item;
            _view = view;
            _valueTextView = (TextView) _view.findViewById(R.id.list_item_name);
            _recordIdView = (TextView) _view.findViewById(R.id.recordId);
            _abstractStrView = (TextView) _view.findViewById(R.id.list_abstract);
            _priceEdit = (EditText) _view.findViewById(R.id.textinfo1);
            _saveButton = (Button) _view.findViewById(R.id.yes_button);
            _rankingView = (TextView) _view.findViewById(R.id.rankingView);
            // Alternates backgrounds by one-based row number: rows 1, 3 and 5 are white and rows 2
            // and 4 are light grey.
            if (number % 2 == 1) {
                _view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                _view.setBackgroundColor(Color.parseColor("#f3f3f3"));
            }
            _relativeLayout = (RelativeLayout) _view.findViewById(R.id.chevron);
            setQuoteItemValue(item);

            _priceEdit.setOnFocusChangeListener(_focusChangeListener);
            _saveButton.setOnClickListener(_onSaveClickListener);
            _relativeLayout.setOnClickListener(_onShowDetailClickListener);
        }

        /**
         * Fills the row's text and ranking from the record and applies the round-dependent edit
         * rule to the price field.
         */
        public void setQuoteItemValue(QuoteItemRecord quoteItemRecord) {
            this._item = quoteItemRecord;
            _valueTextView.setText(quoteItemRecord.getItemName());
            _recordIdView.setText(quoteItemRecord.getItemKey());
            // Builds the summary "total label:total unit;  provided label:quantity unit". A null
            // unit prints as nothing and an empty quantity prints as "-".
            StringBuilder sb = new StringBuilder();
            sb.append(QuoteItemListActivity.this.getString(R.string.total_req_quantity));
            sb.append(":");
            sb.append(quoteItemRecord.getTotalQuantity());
            sb.append(" ");
            sb.append(quoteItemRecord.getTotalQuantityUnit() == null ? "" : quoteItemRecord.getTotalQuantityUnit());
            sb.append(";");
            sb.append(" ");
            sb.append(" ");
            sb.append(QuoteItemListActivity.this.getString(R.string.provide_quantity));
            sb.append(":");
            sb.append(StringUtil.isEmpty1(quoteItemRecord.getQuantity()) ? "-" : quoteItemRecord.getQuantity());
            sb.append(" ");
            sb.append(quoteItemRecord.getQuantityUnit() == null ? "" : quoteItemRecord.getQuantityUnit());

            _abstractStrView.setText(sb.toString());

            /***
             * 如果有排名
             */
            if (StringUtil.isEmpty1(quoteItemRecord.getIsShowRanking())) {

            } else if (quoteItemRecord.getIsShowRanking().equals("true") &&
                    !StringUtil.isEmpty1(quoteItemRecord.getUnitPrice())) {
                // A ranking is shown only when the flag is exactly "true" and a unit price exists.
                // Returning false from the long click does not consume the event.
                _rankingView.setVisibility(View.VISIBLE);
                _rankingView.setText(quoteItemRecord.getRanking());
                _rankingView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDetailDialog(_rankingView.getText().toString());
                        return false;
                    }
                });
            }

            // An empty price leaves the field as the layout defined it.
            if (!StringUtil.isEmpty1(quoteItemRecord.getUnitPrice()))
                _priceEdit.setText(quoteItemRecord.getUnitPrice());

            // Rounds other than the latest are read-only: the field is recoloured, has no
            // background and cannot take focus.
            if (!ShiftId.equals(currentShiftId)) {
                _priceEdit.setTextColor(getResources().getColor(R.color.cor10));
                _priceEdit.setBackgroundColor(Color.parseColor("#00000000"));
                _priceEdit.setFocusable(false);
            }

            // Returning true consumes the long press, so the dialog opens instead of the usual
            // text selection.
            _priceEdit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDetailDialog(_priceEdit.getText().toString());
                    return true;
                }
            });
        }

        public QuoteItemRecord getItem() {
            return _item;
        }

        public View getView() {
            return _view;
        }

        public TextView getValueTextView() {
            return _valueTextView;
        }

        public TextView getRecordIdView() {
            return _recordIdView;
        }

        public TextView getAbstractStrView() {
            return _abstractStrView;
        }

        public EditText getPriceEdit() {
            return _priceEdit;
        }

        public Button getSaveButton() {
            return _saveButton;
        }

        public RelativeLayout getRelativeLayout() {
            return _relativeLayout;
        }

        /**
         * The save button is visible only while the price field has focus.
         */
        View.OnFocusChangeListener _focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "#### priceEdit OnFocusChangeListener####");
                if (hasFocus) {
                    _saveButton.setVisibility(View.VISIBLE);
                } else {
                    _saveButton.setVisibility(View.GONE);
                    // Losing focus restores the record's price, which changes only when the list
                    // is reloaded after a successful save; an unsaved or rejected edit is
                    // discarded.
                    _priceEdit.setText(item.getUnitPrice());
                }
            }
        };

        View.OnClickListener _onSaveClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes the trimmed price into the record while the request is built, so the
                // posted item carries the new value, then puts the previous price back.
                String oldPrice = _item.getUnitPrice();
                _item.setUnitPrice(_priceEdit.getText().toString().trim());
                requestByObject(METHOD_UPDATEINFO, item);
                _item.setUnitPrice(oldPrice);
            }
        };

        /**
         * Opens the detail editor for this row's record.
         */
        View.OnClickListener _onShowDetailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemDetail(_view, _item);
            }
        };
    }

}
