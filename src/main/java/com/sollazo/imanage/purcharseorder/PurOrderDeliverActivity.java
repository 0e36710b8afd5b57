/*
 * Edits the delivery quantities of purchase order items, either to create a new delivery for an
 * order (intent extra "POId") or to change an existing delivery (intent extra "DeliveryId").
 * onCreate starts an asynchronous cursor query, onQueryForCursorComplete builds one card per row
 * through generateEditLayout, and GetRemainQuantity then refreshes each card's remaining quantity
 * from stored totals. Saving posts an XML DeliveryRequest through SubmitDelivery (new) or
 * UpdateDelivery (existing), writes the result to the local tables and reloads the screen by
 * delivery id. The tasks share _poId, _deliveryId, _valueChangedIds and _poitemidlist with the
 * activity, and find the inputs by the view tags set while building the cards.
 */
package com.sollazo.imanage.purcharseorder;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.LineSeparator;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrder;
import com.sollazo.imanage.purcharseorder.process.PurcharseOrderProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.po.DeliveryItem;
import com.sollazo.imanage.xml.request.po.DeliveryRequest;
import com.sollazo.imanage.xml.response.purchaseorder.DeliveryUploadXmlResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Receives the results of the async database queries and value-change events from form fields; the
 * delivery cards themselves are built in code rather than from XML.
 */
public class PurOrderDeliverActivity extends AbstractImanageActivity
    implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {

  private static final String TAG = "PurOrderDeliverActivity";

  /**
   * Runs named queries against PurcharseOrderProcess and reports back through the
   * AsyncQueryListener callbacks below; only the cursor callback does any work.
   */
  private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

  private LinearLayout _deliverItemLayout;

  /**
   * Id of the delivery being edited; after a successful SubmitDelivery it takes the id the server
   * returned, so the screen continues as an edit of that delivery.
   */
  private String _deliveryId;

  /**
   * When non-null the screen is in new-delivery mode: this picks the query, starts every delivery
   * field at "0", decides which cursor column keys the remaining-quantity view and which save task
   * runs.
   */
  private String _poId;

  /**
   * Row ids (cursor column 0) sent on save; every built row is added, and a row's close icon
   * removes it only in new-delivery mode.
   */
  private Vector<String> _valueChangedIds = new Vector();

  /**
   * Error banner shown by showErrorInfo and hidden by onCloseErrorMsg.
   */
  private RelativeLayout _errorInfo = null;

  private TextView _erorTextView = null;

  /**
   * Path appended to the API base URL; both save tasks post here and differ only in whether the
   * request carries a PO id or a delivery id.
   */
  private String _urlSubmitDelivery = "m/mProductDelivery.do?method=doSyncSaveDelivery";

  /**
   * Item ids used by GetRemainQuantity as map keys and as the prefix of the "_remain" view tags:
   * cursor column 4 in edit mode, column 0 in new-delivery mode.
   */
  private List<String> _poitemidlist = new ArrayList();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.orderitem_edit);
    TextView title = (TextView) findViewById(R.id.textView1);
    title.setText(R.string.delivery);

    _errorInfo = (RelativeLayout) findViewById(R.id.errorInfo);
    _erorTextView = (TextView) findViewById(R.id.errorText);

    _deliverItemLayout = (LinearLayout) findViewById(R.id.DeliverItem);
    _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(PurcharseOrderProcess.getInstance(), this);

    // If both extras are present the PO id wins, so the screen opens in new-delivery mode.
    _deliveryId = getIntent().getStringExtra("DeliveryId");
    _poId = getIntent().getStringExtra("POId");
    if (_poId != null) {
      querybyPOId(_poId);

    } else {
      querybyDeliveryID(_deliveryId);
    }

  }

  /**
   * Token 1000 and a null cookie are passed through unchanged; the cursor arrives in
   * onQueryForCursorComplete.
   */
  public void querybyDeliveryID(String deliveryId) {
    _asyncQueryHandler.startQueryForCursor(1000, null, "queryItem4Edit", deliveryId);
  }

  public void querybyPOId(String poId) {
    _asyncQueryHandler.startQueryForCursor(1000, null, "queryPOitem4Edit", poId);
  }

  /**
   * Only cursor queries are started here, so the other completion callbacks have nothing to
   * handle.
   */
  @Override
  public void onDeleteComplete(int token, Object cookie, String sql, int result) {
  }

  @Override
  public void onInsertComplete(int token, Object cookie, String sql, long id) {
  }

  @Override
  public void onQueryComplete(int token, Object cookie, String sql, List result) {
  }

  @Override
  public void onQueryForCursorComplete(int token, Object cookie, String sql, Cursor cursor) {
    // An empty or null result shows the no-record notice and hides both the progress indicator and
    // the bottom bar.
    if ((cursor == null) || (cursor.getCount() <= 0)) {

      findViewById(R.id.noRecordInfo).setVisibility(View.VISIBLE);
      findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
      View bottombar = findViewById(R.id.bottombar);
      bottombar.setVisibility(View.GONE);
      if (cursor != null) {
        cursor.close();
      }
      return;
    } else {

      generateEditLayout(_deliverItemLayout, cursor);
      cursor.close();
      // The task must start after generateEditLayout, because it reads the _poitemidlist entries
      // and "_remain" views that method creates.
      new GetRemainQuantity().execute();
      findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
    }
  }

  @Override
  public void onUpdateComplete(int token, Object cookie, String sql, int result) {
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Builds one vertical card per cursor row and appends it to rootview. Column 0 is the row id, 1
   * fills the name, 2 the ordered quantity, 3 the delivered quantity and, in edit mode, 4 the
   * hidden item id. Every view gets a tag derived from the row id ("Layout", "_name", "_order",
   * "_delivery", "_poitemid", "_remain") that the click handler and the save tasks use to find it
   * again, so these tags must stay unique per row.
   */
  @SuppressLint({"DefaultLocale"})
  @SuppressWarnings("deprecation")
  public void generateEditLayout(LinearLayout rootview, Cursor result) {
    if ((result == null) || (result.getCount() == 0)) {
      return;
    }
    // The cursor is fresh from the query, so moveToNext starts at the first row and the loop ends
    // after the last.
    while (result.moveToNext()) {
      LinearLayout mainview = new LinearLayout(getBaseContext());
      mainview.setOrientation(LinearLayout.VERTICAL);
      // The close icon rebuilds this tag to find and hide the whole card.
      mainview.setTag("Layout" + result.getString(0));
      final int indentation4List = getResources().getDimensionPixelOffset(R.dimen.dp_6_66);
      LinearLayout.LayoutParams itemparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      itemparams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_6_66), getResources()
          .getDimensionPixelOffset(R.dimen.dp_1_33), getResources().getDimensionPixelOffset(R.dimen.dp_6_66),
          getResources().getDimensionPixelOffset(R.dimen.dp_1_33));

      // Hidden view that keeps the row id inside the card.
      TextView v = new TextView(getBaseContext());
      v.setVisibility(View.GONE);
      v.setText(result.getString(0));
      TextView poitemid = new TextView(getBaseContext());
      poitemid.setVisibility(View.GONE);
      poitemid.setTag(result.getString(0) + "_poitemid");
      // In edit mode the item id from column 4 is kept in a hidden view for UpdateDelivery and
      // listed for GetRemainQuantity; in new-delivery mode the row id itself is the item id.
      if (this._poId == null) {
        poitemid.setText(result.getString(4));
        this._poitemidlist.add(result.getString(4));
      } else {
        _poitemidlist.add(result.getString(0));
      }

      LinearLayout itemlayoutHeader = new LinearLayout(getBaseContext());
      itemlayoutHeader.setOrientation(LinearLayout.VERTICAL);

      RelativeLayout layout = new RelativeLayout(getBaseContext());
      RelativeLayout.LayoutParams nameparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      nameparams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_6_66), getResources()
          .getDimensionPixelOffset(R.dimen.dp_1_33), 0, getResources().getDimensionPixelOffset(R.dimen.dp_1_33));
      nameparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      RelativeLayout.LayoutParams closeRemoveItemIconparams = new RelativeLayout.LayoutParams(
          getResources().getDimensionPixelOffset(R.dimen.dp_26_66),
          getResources().getDimensionPixelOffset(R.dimen.dp_40));
      closeRemoveItemIconparams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_1_33), getResources()
          .getDimensionPixelOffset(R.dimen.dp_1_33), 0);
      closeRemoveItemIconparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      TextView name = new TextView(getBaseContext());
      name.setTag(result.getString(0) + "_name");
      name.setText(result.getString(1));
      name.setTextColor(Color.rgb(0, 103, 207));
      name.setTypeface(ImanageConstants.robotoMedium);
      name.setTextSize(20);
      name.setLayoutParams(nameparams);

      ImageView closeRemoveItemIcon = new ImageView(getBaseContext());
      closeRemoveItemIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_close_clear_cancel));
      closeRemoveItemIcon.setLayoutParams(closeRemoveItemIconparams);
      closeRemoveItemIcon.setTag("Remove" + result.getString(0));
      // "Remove" is six characters, so substring(6) yields the row id: tag "Remove42" gives "42",
      // and the card tagged "Layout42" is hidden. In new-delivery mode the id also leaves
      // _valueChangedIds so the item is not submitted; in edit mode the id stays in the list.
      closeRemoveItemIcon.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          // strip the "Remove" prefix to get the item id
          if (PurOrderDeliverActivity.this._poId != null) {
            PurOrderDeliverActivity.this._valueChangedIds.remove(((String) v.getTag()).substring(6));
          }

          String layoutview_tag = "Layout" + ((String) v.getTag()).substring(6);
          LinearLayout hiddenlayout = (LinearLayout) PurOrderDeliverActivity.this._deliverItemLayout
              .findViewWithTag(layoutview_tag);
          hiddenlayout.setVisibility(View.GONE);
        }
      });

      layout.addView(name);
      layout.addView(closeRemoveItemIcon);

      itemlayoutHeader.addView(layout);

      itemlayoutHeader.addView(new LineSeparator(getBaseContext()));

      LinearLayout quantity = new LinearLayout(getBaseContext());
      quantity.setOrientation(LinearLayout.VERTICAL);
      TextView tvQuantity = new TextView(getBaseContext());
      tvQuantity.setText(R.string.orderquantity);
      tvQuantity.setTextColor(Color.rgb(125, 125, 125));
      tvQuantity.setTypeface(ImanageConstants.robotoRegular);
      tvQuantity.setTextSize(13);
      tvQuantity.setLayoutParams(itemparams);
      TextView tvQuantityValue = new TextView(getBaseContext());
      String po = result.getString(2);

      tvQuantityValue.setText(po);
      tvQuantityValue.setTag(result.getString(0) + "_order");
      tvQuantityValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      tvQuantityValue.setTextColor(Color.BLACK);
      tvQuantityValue.setTypeface(ImanageConstants.robotoRegular);
      tvQuantityValue.setTextSize(15);
      tvQuantityValue.setLayoutParams(itemparams);
      quantity.addView(tvQuantity);
      quantity.addView(tvQuantityValue);
      quantity.addView(new LineSeparator(getBaseContext()));

      LinearLayout deliverqLayout = new LinearLayout(getBaseContext());
      deliverqLayout.setOrientation(LinearLayout.VERTICAL);
      TextView tvdeliverReq = new TextView(getBaseContext());
      tvdeliverReq.setText(R.string.deliveryquantity);
      tvdeliverReq.setTextColor(Color.rgb(125, 125, 125));
      tvdeliverReq.setTypeface(ImanageConstants.robotoRegular);
      tvdeliverReq.setTextSize(13);
      tvdeliverReq.setLayoutParams(itemparams);

      EditText deliveryRequiredQuantityValue = new EditText(getBaseContext());
      // A new delivery starts every item at zero; an existing delivery shows its stored quantity
      // from column 3.
      if (this._poId == null) {
        deliveryRequiredQuantityValue.setText(result.getString(3));
      } else {
        deliveryRequiredQuantityValue.setText("0");
      }
      deliveryRequiredQuantityValue.setTag(result.getString(0) + "_delivery");
      deliveryRequiredQuantityValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      deliveryRequiredQuantityValue.setSingleLine(true);
      deliveryRequiredQuantityValue.setPadding(indentation4List, getResources().getDimensionPixelOffset(
          R.dimen.dp_3_33), indentation4List, getResources().getDimensionPixelOffset(R.dimen.dp_3_33));
      deliveryRequiredQuantityValue.setTypeface(ImanageConstants.robotoRegular);
      // The key listener accepts unsigned digits with a decimal point.
      deliveryRequiredQuantityValue.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
      deliveryRequiredQuantityValue.setKeyListener(new DigitsKeyListener(false, true));
      deliveryRequiredQuantityValue.setLayoutParams(itemparams);
      deliverqLayout.addView(tvdeliverReq);
      deliverqLayout.addView(deliveryRequiredQuantityValue);
      deliverqLayout.addView(new LineSeparator(getBaseContext()));
      // Every row is queued for saving by default; removal happens only through the close icon or
      // onValueChanged.
      this._valueChangedIds.add(result.getString(0));

      LinearLayout remainqLayout = new LinearLayout(getBaseContext());
      remainqLayout.setOrientation(LinearLayout.VERTICAL);
      TextView tvRemainqReq = new TextView(getBaseContext());
      tvRemainqReq.setText(R.string.remainquantity);
      tvRemainqReq.setTextColor(Color.rgb(125, 125, 125));
      tvRemainqReq.setTypeface(ImanageConstants.robotoRegular);
      tvRemainqReq.setTextSize(13);
      tvRemainqReq.setLayoutParams(itemparams);
      TextView remainQuantityValue = new TextView(getBaseContext());
      // First estimate of the remaining quantity, later overwritten by GetRemainQuantity. Commas
      // are stripped as thousands separators: "1,200" ordered and "200" delivered show "1000.0".
      // This uses column 3 even in new-delivery mode, where the input field itself shows "0".
      float or = Float.parseFloat(result.getString(2).replace(",", ""));
      float de = Float.parseFloat(result.getString(3).replace(",", ""));
      remainQuantityValue.setText(String.valueOf(or - de));
      // The "_remain" tag uses the same id that went into _poitemidlist, so GetRemainQuantity can
      // find this view by item id.
      if (this._poId == null) {
        remainQuantityValue.setTag(result.getString(4) + "_remain");
      } else {
        remainQuantityValue.setTag(result.getString(0) + "_remain");
      }
      remainQuantityValue.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      remainQuantityValue.setTextColor(Color.BLACK);
      remainQuantityValue.setTypeface(ImanageConstants.robotoRegular);
      remainQuantityValue.setTextSize(15);
      remainQuantityValue.setLayoutParams(itemparams);
      remainqLayout.addView(tvRemainqReq);
      remainqLayout.addView(remainQuantityValue);
      remainqLayout.addView(new LineSeparator(getBaseContext()));

      // Card order is hidden id, hidden item id, header, ordered quantity, remaining quantity,
      // then the editable delivery quantity.
      mainview.addView(v);
      mainview.addView(poitemid);
      mainview.addView(itemlayoutHeader);
      mainview.addView(quantity);

      mainview.addView(remainqLayout);
      mainview.addView(deliverqLayout);

      rootview.addView(mainview);
    }
  }

  /**
   * A removal drops the field id from the save list; any other change adds it once and pushes the
   * new value into each related FormFieldLayout via refreshDefaultValues, stopping early when
   * there are no related ids.
   */
  public void onValueChanged(String fieldId, boolean pRemoved) {
    if (pRemoved) {
      if (this._valueChangedIds.contains(fieldId)) {
        this._valueChangedIds.remove(fieldId);
      }
    } else {
      if (!this._valueChangedIds.contains(fieldId)) {
        this._valueChangedIds.add(fieldId);
      }

      // The view found by this tag is cast to FormFieldLayout, so the tag must belong to such a
      // view inside _deliverItemLayout.
      FormFieldLayout changedFieldLayout = (FormFieldLayout) this._deliverItemLayout.findViewWithTag(fieldId);

      String changedValue = changedFieldLayout.getValue();

      Log.d(TAG, "###########Value Change To: " + changedValue);

      List<String> relatedFieldIds = changedFieldLayout.getRelatedFieldIds();
      if ((relatedFieldIds == null) || (relatedFieldIds.isEmpty())) {
        return;
      }
      for (String relatedFieldId : relatedFieldIds) {
        Log.d(TAG, "##############Change Default Values for Field: " + relatedFieldId);
        FormFieldLayout relatedFieldLayout = (FormFieldLayout) this._deliverItemLayout.findViewWithTag(relatedFieldId);

        relatedFieldLayout.refreshDefaultValues(changedValue);
      }
    }
  }

  public void onCancelButtonClick(View view) {
    finish();
  }

  /**
   * The mode set in onCreate (or reset by SubmitDelivery) decides whether the save creates a
   * delivery or updates the current one.
   */
  public void onSaveButtonClick(View view) {
    if (this._poId != null) {
      new SubmitDelivery().execute(new Void[0]);

    } else {
      new UpdateDelivery().execute(new Void[0]);
    }
  }

  private void showErrorInfo(String msg) {
    Log.d(TAG, "##########show error info##########");
    // Both views may be absent from the layout, so the banner is shown only when both were found.
    if ((_errorInfo != null) && (_erorTextView != null)) {
      _errorInfo.setVisibility(View.VISIBLE);
      _erorTextView.setText(msg);
    }
  }

  public void onCloseErrorMsg(View v) {
    this._errorInfo.setVisibility(View.GONE);
  }

  /**
   * Replaces each card's remaining quantity with server-side totals. onPreExecute resolves the
   * order id on the UI thread, doInBackground fetches a map keyed "<itemId>_order" and
   * "<itemId>_delivery", and onPostExecute writes ordered minus delivered into the
   * "<itemId>_remain" view.
   */
  private class GetRemainQuantity extends AsyncTask<Void, Void, Void> {
    private String _orderid;
    private Map<String, String> _map;

    private GetRemainQuantity() {
    }

    @Override
    protected void onPreExecute() {
      // In edit mode the order id is looked up from the delivery; in new-delivery mode the PO id
      // is already the order id.
      if (PurOrderDeliverActivity.this._poId == null)
        this._orderid = PurcharseOrderProcess.getInstance().getOrderIdByDeliveryId(
            PurOrderDeliverActivity.this._deliveryId);
      else {
        this._orderid = PurOrderDeliverActivity.this._poId;
      }
    }

    @Override
    protected Void doInBackground(Void[] params) {
      this._map = PurcharseOrderProcess.getInstance().getReaminQuantity(this._orderid,
          PurOrderDeliverActivity.this._poitemidlist);
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      for (int i = 0; i < PurOrderDeliverActivity.this._poitemidlist.size(); i++) {
        String order = this._map.get(PurOrderDeliverActivity.this._poitemidlist.get(i)
            + "_order");
        // Commas are stripped before parsing; e.g. "1,000" ordered and "250.5" delivered gives
        // 749.5.
        float re = Float.valueOf(this._map.get(PurOrderDeliverActivity.this._poitemidlist.get(i)
            + "_order").replace(",", "")).floatValue()
            - Float.valueOf(this._map.get(PurOrderDeliverActivity.this._poitemidlist.get(i)
                + "_delivery").replace(",", "")).floatValue();

        TextView t = (TextView) PurOrderDeliverActivity.this._deliverItemLayout
            .findViewWithTag(PurOrderDeliverActivity.this._poitemidlist.get(i) + "_remain");
        // Over-delivery is clamped: "1,000" ordered and "1,200" delivered gives -200, shown as
        // "0".
        if (re < 0.0F)
          t.setText("0");
        else
          t.setText(String.valueOf(re));
      }
    }
  }

  @SuppressLint({"DefaultLocale"})
  private class SubmitDelivery extends AsyncTask<Void, Void, Void> {
    private boolean _result = false;

    private String _deliveryid;

    private String _errorMsg = "";

    private PurcharseOrder _order;

    // The six placeholders are filled in order by the Object[] built after a successful response.
    private String _queryDeliveryTemple = "INSERT INTO delivery(Id,orderName,orderId,deliverTime,deliverBy,deliveryquantity) values(?,?,?,?,?,?)";

    // Five placeholders: item name, order quantity, delivered quantity, delivery id and item id.
    private String _queryDeliverItemTempleate = "INSERT INTO delivery_item(ItemName,orderQuantity,deliverQuantity,dID,poitemId) values(?,?,?,?,?)";

    private boolean _isNetWorkConnected;

    private SubmitDelivery() {
    }

    @Override
    protected void onPreExecute() {
      PurOrderDeliverActivity.this.showProgressDialog("Submiting data ...");
      // Takes the first order returned for _poId; its name and order quantity are copied into the
      // local rows.
      this._order = PurcharseOrderProcess.getInstance()
          .query(PurOrderDeliverActivity.this._poId).get(0);

      // Connectivity is checked once up front; without it doInBackground sends nothing and
      // onPostExecute only shows a toast.
      this._isNetWorkConnected = NetWorkUtil.isNetWorkConnected(PurOrderDeliverActivity.this.getBaseContext());
    }

    @Override
    protected Void doInBackground(Void[] params) {
      if (this._isNetWorkConnected) {
        DeliveryRequest request = new DeliveryRequest();

        List<DeliveryItem> items = new ArrayList();
        Iterator iterator = PurOrderDeliverActivity.this._valueChangedIds.iterator();

        // Running sum of the entered quantities, parsed as decimals, stored as the delivery's
        // total quantity.
        BigDecimal totalquantity = BigDecimal.ZERO;
        while (iterator.hasNext()) {
          String id = (String) iterator.next();
          DeliveryItem item = new DeliveryItem();
          item.setPoItemId(id);
          String quantity = ((EditText) PurOrderDeliverActivity.this._deliverItemLayout.findViewWithTag(id
              + "_delivery")).getText().toString();
          try {
            totalquantity = totalquantity.add(new BigDecimal(quantity));
          } catch (NumberFormatException e) {
            this._errorMsg = e.toString();
            return null;
          }
          item.setDeliveryQuantity(quantity);
          items.add(item);
        }
        request.setItems(items);
        request.setPoId(PurOrderDeliverActivity.this._poId);
        // An empty delivery id together with a PO id makes this request a new delivery rather than
        // an update.
        request.setDeliveryId("");

        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(new MediaType("application", "xml"));

        HttpEntity requestEntity = new HttpEntity(request, requestHeaders);
        RestTemplate restTemplate = new RestTemplate(true,
            PurOrderDeliverActivity.this.getApplicationContext().getClientHttpRequestFactory());
        // The XML converter serialises the request body and parses the response into
        // DeliveryUploadXmlResponse.
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        String queryurl = PurOrderDeliverActivity.this._urlSubmitDelivery;
        try {
          ResponseEntity<DeliveryUploadXmlResponse> responseBody = restTemplate.exchange(
              MainApplication.getInstance().getApiUrlBase() + queryurl, HttpMethod.POST, requestEntity,
              DeliveryUploadXmlResponse.class, new Object[0]);
          DeliveryUploadXmlResponse response = responseBody.getBody();
          // Status code "1" means success; any other code leaves _result false and keeps the
          // server message for the error banner.
          this._result = response.getStatus().getStatusCode().equals("1");
          if (this._result) {
            this._deliveryid = responseBody.getBody().getRecord().getDeliveryID();
            List delicveryBatch = new ArrayList();

            // The delivery row stores the server's delivery id, order name, PO id, current time,
            // account user name and the summed quantity.
            delicveryBatch.add(new Object[] {
                responseBody.getBody().getRecord().getDeliveryID(),
                this._order.getOrderName(), PurOrderDeliverActivity.this._poId,
                DateUtil.simpleFormat(new Date()),
                MainApplication.getInstance().getAccount().getUserName(),
                totalquantity.toPlainString() });
            PurcharseOrderProcess.getInstance().executeBatchSqls(this._queryDeliveryTemple, delicveryBatch);

            List deliveryItemBatch = new ArrayList();
            // One delivery_item row per submitted id, reading the name and quantity back from the
            // tagged views of the same card.
            for (String id : PurOrderDeliverActivity.this._valueChangedIds) {
              String quantity = ((EditText) PurOrderDeliverActivity.this._deliverItemLayout
                  .findViewWithTag(id + "_delivery")).getText().toString();

              deliveryItemBatch.add(new Object[] {
                  ((TextView) PurOrderDeliverActivity.this._deliverItemLayout.findViewWithTag(id + "_name"))
                      .getText().toString(),
                  ((TextView) PurOrderDeliverActivity.this._deliverItemLayout.findViewWithTag(id + "_order"))
                      .getText().toString(), quantity,
                  responseBody.getBody().getRecord().getDeliveryID(), id });
            }
            PurcharseOrderProcess.getInstance().executeBatchSqls(this._queryDeliverItemTempleate, deliveryItemBatch);
          }
          if (!this._result)
            this._errorMsg = response.getStatus().getMessage();
        } catch (Exception e) {
          e.printStackTrace();
          this._errorMsg = e.toString();
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      PurOrderDeliverActivity.this.dismissProgressDialog();
      if (!this._isNetWorkConnected) {
        Toast.makeText(PurOrderDeliverActivity.this.getBaseContext(), "NetWork Unavalible", 10).show();
      } else {
        // On success the screen leaves new-delivery mode and takes the returned delivery id,
        // and both id lists are emptied before the reload repopulates them.
        // On success the cards are removed and rebuilt from the local rows just inserted, via
        // querybyDeliveryID.
        if (this._result) {
          PurOrderDeliverActivity.this._poId = null;
          PurOrderDeliverActivity.this._poitemidlist.clear();
          PurOrderDeliverActivity.this._deliveryId = this._deliveryid;
          PurOrderDeliverActivity.this._valueChangedIds.clear();
          PurOrderDeliverActivity.this._deliverItemLayout.removeAllViews();
          PurOrderDeliverActivity.this.querybyDeliveryID(this._deliveryid);
        } else {
          PurOrderDeliverActivity.this.showErrorInfo(this._errorMsg);
        }
      }
    }
  }

  @SuppressLint({"DefaultLocale"})
  private class UpdateDelivery extends AsyncTask<Void, Void, Void> {
    private boolean _result = false;

    private String _errorMsg = "";

    private String _deliveryId;

    private boolean _isNetWorkConnected;

    private UpdateDelivery() {
    }

    @Override
    protected void onPreExecute() {
      // The delivery id is captured on the UI thread so the request uses the id current when the
      // save started.
      this._deliveryId = PurOrderDeliverActivity.this._deliveryId;
      PurOrderDeliverActivity.this.showProgressDialog("Submiting data ...");

      this._isNetWorkConnected = NetWorkUtil.isNetWorkConnected(PurOrderDeliverActivity.this.getBaseContext());
    }

    @Override
    protected Void doInBackground(Void[] params) {
      if (this._isNetWorkConnected) {
        DeliveryRequest request = new DeliveryRequest();

        List<DeliveryItem> items = new ArrayList();
        Iterator iterator = PurOrderDeliverActivity.this._valueChangedIds.iterator();
        while (iterator.hasNext()) {
          String id = (String) iterator.next();
          DeliveryItem item = new DeliveryItem();
          // The request carries the item id from the hidden "_poitemid" view, not the row id,
          // because in edit mode they differ.
          item.setPoItemId(((TextView) PurOrderDeliverActivity.this._deliverItemLayout.findViewWithTag(id
              + "_poitemid")).getText().toString());
          item.setDeliveryQuantity(((EditText) PurOrderDeliverActivity.this._deliverItemLayout.findViewWithTag(id
              + "_delivery")).getText().toString());
          items.add(item);
        }
        request.setItems(items);
        // An empty PO id with a delivery id makes the server treat this as an update of that
        // delivery.
        request.setPoId("");
        request.setDeliveryId(this._deliveryId);

        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(new MediaType("application", "xml"));

        HttpEntity requestEntity = new HttpEntity(request, requestHeaders);
        RestTemplate restTemplate = new RestTemplate(true,
            PurOrderDeliverActivity.this.getApplicationContext().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        String queryurl = PurOrderDeliverActivity.this._urlSubmitDelivery;
        try {
          ResponseEntity<DeliveryUploadXmlResponse> responseBody = restTemplate.exchange(
              MainApplication.getInstance().getApiUrlBase() + queryurl, HttpMethod.POST, requestEntity,
              DeliveryUploadXmlResponse.class, new Object[0]);
          DeliveryUploadXmlResponse response = responseBody.getBody();
          this._result = response.getStatus().getStatusCode().equals("1");
          if (this._result) {
            // Local rows are updated by row id with the quantity read from each card's delivery
            // field.
            for (String id : PurOrderDeliverActivity.this._valueChangedIds) {
              String quantity = ((EditText) PurOrderDeliverActivity.this._deliverItemLayout
                  .findViewWithTag(id + "_delivery")).getText().toString();
              PurcharseOrderProcess.getInstance().updateDeliveryItems(id, quantity);
            }
          }
          // A failed status keeps the server message; exceptions are printed and leave _result
          // false with the exception as the message.
          if (!this._result)
            this._errorMsg = response.getStatus().getMessage();
        } catch (Exception e) {
          e.printStackTrace();
          this._errorMsg = e.toString();
        }
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void result) {
      PurOrderDeliverActivity.this.dismissProgressDialog();
      if (!this._isNetWorkConnected) {
        Toast.makeText(PurOrderDeliverActivity.this.getBaseContext(), "NetWork Unavalible", 10).show();
      } else {
        // On success both lists are cleared and the cards are rebuilt from the database; on
        // failure the state stays as it was and the error banner is shown.
        if (this._result) {
          PurOrderDeliverActivity.this._valueChangedIds.clear();
          PurOrderDeliverActivity.this._poitemidlist.clear();
          PurOrderDeliverActivity.this._deliverItemLayout.removeAllViews();
          PurOrderDeliverActivity.this.querybyDeliveryID(this._deliveryId);
        } else {
          PurOrderDeliverActivity.this.showErrorInfo(this._errorMsg);
        }
      }
    }
  }
}
