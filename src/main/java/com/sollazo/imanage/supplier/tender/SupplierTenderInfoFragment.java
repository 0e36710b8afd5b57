/*
 * Shows the supplier's view of one tender whose data lives in the parent activity's _info. The
 * view holds layout-driven info rows, a countdown to the submission deadline, supplier documents,
 * a product quotation block, and logs of submitted documents and payment vouchers. onCreateView
 * starts an async layout query, and onQueryComplete stores the result and calls updateViewData,
 * which rebuilds every section from _info. Footer buttons either send XML requests (respond,
 * revert voucher), whose replies replace _info in onHandlerMessage, or open other screens with
 * request code 100 that may ask for a reload. A Handler-posted runnable ticks each minute until
 * the deadline and then sets the deadline flag, which hides the submit buttons.
 */
package com.sollazo.imanage.supplier.tender;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.supplier.tender.model.SupplierTenderLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.supplier.tender.SupplierTenderCommonRequest;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.supplier.tender.AttachmentLog;
import com.sollazo.imanage.xml.response.supplier.tender.Documents;
import com.sollazo.imanage.xml.response.supplier.tender.ProductsQuotation;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderInfoResponse;
import com.sollazo.imanage.xml.response.supplier.tender.TenderProduct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class SupplierTenderInfoFragment extends BaseFragment {
    public static final String TAG = "SupplierTenderInfoFragment";
    
    /**
     * Both endpoints are relative paths passed to NetWorkUtil.requestByXML; only the updateType
     * query value separates a tender response from a payment voucher revert.
     */
    private static final String URL_RESPONSE_TENDER = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=response";

    private static final String URL_REVERT_PAYMENT_VOUCHER = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=revertPaymentVoucher";

    /**
     * Each request is tagged with a method index so onHandlerMessage can tell replies apart; both
     * indices lead to the same refresh path.
     */
    private static final int METHOD_INDEX_RESPONSE_TENDER = 1;

    private static final int METHOD_INDEX_REVERT_PAYMENT_VOUCHER = 2;

    /**
     * Section types for setAttachmentLogView, also sent as the "DocumentType" extra to the
     * submission and detail screens, so their values must match what those screens read.
     */
    private static final int TYPE_DOCUMENT_LOG = 0;

    private static final int TYPE_PAY_CERTIFICATE = 1;
    
    /**
     * Set in onAttach; the fragment reads and replaces the activity's _info and _isTenderDeadline
     * directly and calls its refresh methods.
     */
    private SupplierTenderInfoActivity _parentActivity;

    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    

    // View Control
    private View _rootView;

    private ScrollView _parentScrollView;

    private LayoutInflater _inflater;

    /**
     * Container for all generated content; updateViewData clears it and appends sections one after
     * another, so the call order there decides the order on screen.
     */
    private LinearLayout _infoViewLayout;

    private LinearLayout _footerLayout;

    private LinearLayout _detailRecrodViewLayout;

    private Drawable _pointDrawable;

    private Drawable _downArrowDrawable;

    private Drawable _upArrowDrawable;

    private TextView _submitDocumentBT;

    private TextView _submitPayCertificatesBT;

    // Data
    private boolean _isDeadLine;

    private boolean _hasSecurityAmount;

    /**
     * Layout rows from the local query; null until onQueryComplete, then passed to the page
     * builder on every refresh.
     */
    private List _layOutList;

    /**
     * Field ids copied from the layout by setAllFiledId, replaced only when a non-empty layout
     * arrives.
     */
    private Vector<String> _infoFiledIdList = new Vector<String>();

    // Time
    private TextView _countdownTV;

    private TextView _submissionDeadlineTV;

    private Resources _resources;

    /**
     * Offset from DateUtil.differByServerAndLocalTime, added to the local clock on each tick
     * before it is compared with the deadline.
     */
    private long _differTime;

    private Handler _countDownHandler = new Handler();

    /**
     * Tells the next tick to use its first-tick delay; onStart and setCountdown set it just before
     * reposting the runnable.
     */
    private boolean _isFirstCountDown;

    /**
     * Recomputes the remaining time on each run and reposts itself until the deadline; it stops
     * without reposting if there is no tender data or no deadline.
     */
    private Runnable _updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (_parentActivity._info == null || StringUtil.isEmpty1(_parentActivity._info.getSubmissionDeadline())) {
                return;
            }
            
            Calendar myCal = Calendar.getInstance();
            long time = myCal.getTimeInMillis() + _differTime;
            myCal.setTimeInMillis(time);
            Date myDate = myCal.getTime();            
            
            Date formatDate = DateUtil.getDateFromString(_parentActivity._info.getSubmissionDeadline(), "yyyy-MM-dd HH:mm");
            // Example: 90,061,000 ms left gives sec 90061, day 1, hour (90061 - 86400) / 3600 = 1,
            // min (3661 - 3600) / 60 = 1, shown as 01 days 01 hours 01 minutes; leftover seconds
            // are dropped.
            long diff = formatDate.getTime() - myDate.getTime();
            long day = 0;
            long hour = 0;
            long min = 0;
            long sec = 0;

            // A passed deadline leaves every part at zero, and so does any remainder under one
            // minute.
            if (diff > 0) {
                sec = diff / 1000;
                day = sec / (24 * 3600);
                hour = (sec - day * 24 * 3600) / 3600;
                min = (sec - day * 24 * 3600 - hour * 3600) / 60;
            }
            
            // Each part is padded to at least two digits; a day count of 100 or more prints in
            // full.
            _countdownTV.setText(_resources.getString(R.string.submission_countdown) + " : "
                    + (day < 10 ? "0" + day : day) + _resources.getString(R.string.days)
                    + (hour < 10 ? "0" + hour : hour) + _resources.getString(R.string.hours)
                    + (min < 10 ? "0" + min : min) + _resources.getString(R.string.minutes));
            
            long delayMillis;
            if (_isFirstCountDown){
                delayMillis = 60 * 1000 - myDate.getSeconds() * 1000;
                _isFirstCountDown = false;
            } else {
                delayMillis = 60 * 1000;
            }
            
            // Reaching zero does not repost, so the loop ends here; the parent gets the flag and
            // rebuilds, then the buttons are recomputed with the flag set.
            if (day == 0 && hour == 0 && min == 0) {
                _isDeadLine = true;
                _parentActivity._isTenderDeadline = _isDeadLine;
                _parentActivity.reflashViewLayout();
                setButtonKeyView(_parentActivity._info);
            } else {
                _countDownHandler.postDelayed(this, delayMillis);
            }
        }
    };

    // UI
    LinearLayout.LayoutParams _lp1;

    /**
     * Fixed dp_46 height, used for the no-record row of an empty log section.
     */
    LinearLayout.LayoutParams _lp2;

    /**
     * Full width with a dp_10 top margin set in onCreate, which spaces the quotation block from
     * the content above it.
     */
    LinearLayout.LayoutParams _lp3;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        _parentActivity = (SupplierTenderInfoActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _inflater = LayoutInflater.from(_parentActivity);
        _resources = _parentActivity.getResources();

        // setCompoundDrawables draws with each drawable's own bounds, so bounds are set once here;
        // both arrows get the same size so swapping them on click keeps the text in place.
        _pointDrawable = getResources().getDrawable(R.drawable.point_cor10);
        _pointDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getResources().getDimensionPixelOffset(R.dimen.dp_5));

        _downArrowDrawable = getResources().getDrawable(R.drawable.down_arrow_cor10);
        _downArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_9),
                getResources().getDimensionPixelOffset(R.dimen.dp_6));

        _upArrowDrawable = getResources().getDrawable(R.drawable.up_arrow_cor10);
        _upArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_9),
                getResources().getDimensionPixelOffset(R.dimen.dp_6));

        _lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int height1 = getResources().getDimensionPixelOffset(R.dimen.dp_11);

        _lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dp_46));

        _lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        height1 = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        _lp3.setMargins(0, height1, 0, 0);

        // Runs local queries against ApprovalProcess and reports results back to this fragment
        // through onQueryComplete.
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restarting the countdown on each start keeps the display current after the fragment was
        // hidden; removeCallbacks first stops a second copy of the runnable from running.
        _isFirstCountDown = true;
        _countDownHandler.removeCallbacks(_updateTimeRunnable);
        _countDownHandler.post(_updateTimeRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        _countDownHandler.removeCallbacks(_updateTimeRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.activity_supplier_tender_info, container, false);
        initView(_rootView);

        // Token 1 and the name "queryLayOut" are both checked in onQueryComplete, so changing one
        // here means changing it there too.
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", SupplierTenderLayout.class);
        return _rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is shared by the quote, log detail and submission screens; any of them
        // can trigger a reload by returning needRefresh true, after which the parent fetches fresh
        // data.
        if (requestCode == 100 && data != null && data.getBooleanExtra("needRefresh", false)) {
            _parentActivity.loadViewData(SupplierTenderInfoActivity.METHOD_GET_INFO);
        }
    }

    private void initView(View rootView) {
        _parentScrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);

        _infoViewLayout = (LinearLayout) rootView.findViewById(R.id.infoLayout);
        _footerLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout2);

        _countdownTV = (TextView) rootView.findViewById(R.id.textinfo1);
        // Starts with the down arrow; onClick swaps the arrow each time the deadline line is
        // toggled.
        _countdownTV.setCompoundDrawables(_pointDrawable, null, _downArrowDrawable, null);

        _submissionDeadlineTV = (TextView) rootView.findViewById(R.id.textinfo2);

        _submitDocumentBT = (TextView) rootView.findViewById(R.id.button1);
        _submitPayCertificatesBT = (TextView) rootView.findViewById(R.id.button2);

        // The fragment itself is the listener, and onClick dispatches on the view id.
        _countdownTV.setOnClickListener(this);
        _submitDocumentBT.setOnClickListener(this);
        _submitPayCertificatesBT.setOnClickListener(this);
    }

    @Override
    public void onQueryComplete(int token, Object cookie, String queryName, List retList) {
        if (token == 1) {
            if (queryName.equals("queryLayOut")) {
                // A null result leaves the previous layout and screen as they were.
                if (retList == null) {
                    return;
                }
                _layOutList = retList;
                setAllFiledId(retList);
                updateViewData();
            }
        }
    }

    @Override
    public void onHandlerMessage(int method, int resultCount, Object message) {
        super.onHandlerMessage(method, resultCount, message);
        // A non-positive result count closes the screen whichever request was sent.
        if (resultCount > 0) {
            switch (method) {
                case METHOD_INDEX_RESPONSE_TENDER:
                case METHOD_INDEX_REVERT_PAYMENT_VOUCHER:
                    SupplierTenderInfoResponse info = (SupplierTenderInfoResponse) message;
                    if (info != null) {
                        // The reply replaces the parent's tender data; a reply without tender
                        // info, or no reply object at all, shows an error and closes the screen.
                        _parentActivity._info = info.getSupplierTenderInfo();
                        if (_parentActivity._info == null) {
                            _parentActivity.displayMessage(R.string.select_date_error_msg5);
                            _parentActivity.finish();
                            return;
                        }
                        // The parent rebuilds its own views first, then this fragment redraws from
                        // the new data.
                        _parentActivity.reflashViewLayout();
                        updateViewData();
                    } else {
                        _parentActivity.displayMessage(R.string.select_date_error_msg5);
                        _parentActivity.finish();
                        return;
                    }
                    break;
                default:
                    break;
            }
        } else {
            _parentActivity.finish();
        }
    }

    @Override
    public void updateViewData() {
        // The tender data and the layout query can finish in either order, so this returns early
        // while data is missing or the activity is closing.
        if (_parentActivity._info == null || _layOutList == null || _parentActivity.isFinishing()) {
            return;
        }
        _hasSecurityAmount = StringUtil.toBoolean(_parentActivity._info.getHasSecurityAmount(), false);
        
        String[] tags = null;
        // Only when the tender has no security amount is a tag array holding -23004 passed to the
        // page builder; otherwise null is passed.
        if (!_hasSecurityAmount) {
            tags = new String[] { "-23004" };
        }
        
        
        _infoViewLayout.removeAllViews();
        ViewUtil.getPageContent4View(null, _infoViewLayout, _layOutList, _parentActivity._info, _parentActivity, tags, "-");
        
        // The row tagged -23001 gets its value drawn in the cor3 color, but only if the page
        // builder created it.
        ViewFormField  vff = (ViewFormField) _infoViewLayout.findViewWithTag("-23001");
        
        if (vff != null) {
            vff.setValueTextColor(getResources().getColor(R.color.cor3));
        }

        // Resets the deadline text, the server offset and the countdown loop from the current
        // data.
        setCountdown(_parentActivity._info.getSubmissionDeadline(), _parentActivity._info.getServerTime());

        setButtonKeyView(_parentActivity._info);

        setDocumentsData(_parentActivity._info);

        setProductsQuotation(_parentActivity._info.getProductsQuotation());
        
        // Logs appear only when there is no response button, and the pay certificate log also
        // needs a security amount.
        if (!_parentActivity._info.hasResponseButton()) {
            setDocumentLogsData(_parentActivity._info.getDocumentLogs());

            if (_hasSecurityAmount) {
                setPayCertificatesData(_parentActivity._info.getPayCertificates());
            }
        }
    }

    /**
     * Shows the formatted deadline and restarts the countdown from the fresh server time, so each
     * data refresh re-syncs the timer.
     */
    private void setCountdown(String deadline, String serverTime) {
        _submissionDeadlineTV.setText(_parentActivity.getString(R.string.submission_deadline) + " : "
                + DateUtil.getSystemFromatString(deadline, true, true));
        
        _differTime = DateUtil.differByServerAndLocalTime(serverTime);

        _isFirstCountDown = true;
        _countDownHandler.removeCallbacks(_updateTimeRunnable);
        _countDownHandler.post(_updateTimeRunnable);
    }

    /**
     * Hides everything first and then turns items on, so a second call after the deadline flag
     * changes gives the new state. Later checks overwrite earlier text: a new-version flag
     * relabels the document button, and a revert flag relabels the voucher button.
     */
    private void setButtonKeyView(SupplierTenderInfo info) {
        _submitDocumentBT.setVisibility(View.GONE);
        _submitPayCertificatesBT.setVisibility(View.GONE);
        _footerLayout.setVisibility(View.GONE);
        
        _countdownTV.setVisibility(View.VISIBLE);
        // A tender awaiting a response shows the response button and hides the countdown; this
        // check ignores the deadline flag.
        if (info.hasResponseButton()) {
            _footerLayout.setVisibility(View.VISIBLE);
            _submitPayCertificatesBT.setVisibility(View.GONE);
            _submitDocumentBT.setVisibility(View.VISIBLE);
            _submitDocumentBT.setText(_parentActivity.getString(R.string.response));
            _countdownTV.setVisibility(View.GONE);
        }
        
        if (!_isDeadLine && info.hasSubmitDocumentButton()) {
            _footerLayout.setVisibility(View.VISIBLE);
            _submitDocumentBT.setVisibility(View.VISIBLE);
            _submitDocumentBT.setText(_parentActivity.getString(R.string.submit_document));
        }

        if (!_isDeadLine && info.hasSubmitNewVersionButton()) {
            _submitDocumentBT.setVisibility(View.VISIBLE);
            _footerLayout.setVisibility(View.VISIBLE);
            _submitDocumentBT.setText(_parentActivity.getString(R.string.submit_new_version));
        }

        if (!_isDeadLine && info.hasSubmitPaymentVoucherButton()) {
            _submitPayCertificatesBT.setVisibility(View.VISIBLE);
            _footerLayout.setVisibility(View.VISIBLE);
            _submitPayCertificatesBT.setText(_parentActivity.getString(R.string.submit_payment_voucher));
        }

        if (!_isDeadLine && info.hasRevertPaymentVoucherButton()) {
            _submitPayCertificatesBT.setVisibility(View.VISIBLE);
            _footerLayout.setVisibility(View.VISIBLE);
            _submitPayCertificatesBT.setText(_parentActivity.getString(R.string.revert_payment_voucher));
        }
    }

    /**
     * Adds nothing when there are no products, so the quotation block and its button are absent.
     */
    private void setProductsQuotation(ProductsQuotation productsQuotation) {
        if (productsQuotation == null || productsQuotation.getProducts() == null
                || productsQuotation.getProducts().isEmpty()) {
            return;
        }

        ViewGroup root = (ViewGroup) _inflater.inflate(R.layout.layout_supplier_tender_products_quotation_list, null);
        _infoViewLayout.addView(root, _lp3);

        TextView title = (TextView) root.findViewById(R.id.titleLabel);
        title.setText(_parentActivity.getString(R.string.products_quotation));

        ViewGroup listLayout = (ViewGroup) root.findViewById(R.id.activitydisplay);

        List<TenderProduct> products = productsQuotation.getProducts();

        for (int i = 0; i < products.size(); i++) {
            TenderProduct product = products.get(i);

            ViewGroup itemRoot = (ViewGroup) _inflater.inflate(R.layout.item_suppier_tender_products_quotation, null);

            TextView productNameTV = (TextView) itemRoot.findViewById(R.id.textView1);
            TextView totalPriceTV = (TextView) itemRoot.findViewById(R.id.textView2);
            TextView unitPriceTV = (TextView) itemRoot.findViewById(R.id.textView3);
            TextView quantityTV = (TextView) itemRoot.findViewById(R.id.textView4);
            TextView deliveryTimeTV = (TextView) itemRoot.findViewById(R.id.textView5);

            productNameTV.setText(product.getProductName());
            // The part at position 1 of the price string is shown before the part at position 0,
            // separated by a space; the unit price is built the same way.
            totalPriceTV.setText(StringUtil.splitStrAndReturnByPosition(product.getTotalPrice(), 1)
                    + " "
                    + StringUtil.splitStrAndReturnByPosition(product.getTotalPrice(), 0));

            String unitPriceStr = product.getUnitPrice();
            unitPriceTV.setText(_parentActivity.getString(R.string.unit_price) + " : "
                    + StringUtil.splitStrAndReturnByPosition(unitPriceStr, 1)
                    + " "
                    + StringUtil.splitStrAndReturnByPosition(unitPriceStr, 0));

            // Quantity and delivery time each show the offered value over the required value, with
            // missing values passed through transformNULLToLine.
            quantityTV.setText(_parentActivity.getString(R.string.common_lable_quantity)
                    + " : "
                    + StringUtil.transformNULLToLine(product.getQuantity())
                    + "/"
                    + StringUtil.transformNULLToLine(product.getQuantityRequired()));

            deliveryTimeTV
                    .setText(_parentActivity.getString(R.string.tender_delivery_time)
                            + " : "
                            + StringUtil.transformNULLToLine(DateUtil.getSystemFromatString(product.getDeliveryTime(),
                                    true, true))
                            + "/"
                            + StringUtil.transformNULLToLine(DateUtil.getSystemFromatString(
                                    product.getTargetDeliveryAndAcceptanceTime(), true, true)));

            listLayout.addView(itemRoot);
        }

        TextView textinfo1 = (TextView) root.findViewById(R.id.textinfo1);
        textinfo1.setText(DateUtil.getSystemFromatString(productsQuotation.getQuotationExpiry(), true));

        TextView textinfo2 = (TextView) root.findViewById(R.id.textinfo2);
        TextView textinfo3 = (TextView) root.findViewById(R.id.textinfo3);
        String s2 = productsQuotation.getTotal();
        // The total is read as two parts around a colon. Example: "USD:100" puts USD in textinfo3
        // and 100 in textinfo2; an empty string, no colon or a leading colon shows "-" instead.
        if (s2 == null || "".equals(s2) || s2.indexOf(":") <= 0) {
        	textinfo3.setText("");
            textinfo2.setText("-");
        } else {
        	String[] as = s2.split(":");
        	textinfo3.setText(as[0]);
        	// With "USD:" the split yields one part, so textinfo2 keeps its layout text; a second
        	// part of "-" or "null" is shown as blank.
        	if (as.length > 1) {
	        	textinfo2.setText(as[1].trim().equals("-") || as[1].trim().equals("null")?"":as[1]);
        	}
        }
        

        Button button1 = (Button) root.findViewById(R.id.button_1);
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_parentActivity, ProductQuotationActivity.class);
                intent.putExtra("tenderId", _parentActivity._info.getTenderId());
                // Started from the fragment so the result returns to this fragment's
                // onActivityResult with code 100.
                startActivityForResult(intent, 100);
            }
        });

        // The label switches to re-quote once an offer exists, and the button is enabled only when
        // isEdit is true.
        if (StringUtil.toBoolean(productsQuotation.getIsAlreadyOffer(), false)) {
            button1.setText(_parentActivity.getString(R.string.re_quote));
        } else {
            button1.setText(_parentActivity.getString(R.string.quote));
        }

        if (StringUtil.toBoolean(productsQuotation.getIsEdit(), false)) {
            button1.setBackgroundResource(R.drawable.sure2);
            button1.setEnabled(true);
        } else {
            button1.setBackgroundResource(R.drawable.cancel_bg);
            button1.setEnabled(false);
        }
    }

    private void setDocumentsData(SupplierTenderInfo info) {
        // Adds nothing when the fragment is detached or the tender has no documents.
        if (_parentActivity == null || info == null || info.getDocuments() == null || info.getDocuments().size() <= 0) {
            return;
        }

        LinearLayout linearLayout = new LinearLayout(_parentActivity);
        List<Attachment> list = new ArrayList<Attachment>();
        List<Documents> documents = info.getDocuments();
        // Flattens every document's attachments into one list, stamping each with its document's
        // name and issue date as description text; documents without attachments are skipped.
        for (Documents doc : documents) {
            List<Attachment> attachments = doc.getAttachments();
            if (attachments == null || attachments.size() == 0) {
                continue;
            }
            String documentName = _parentActivity.getString(R.string.name_name) + " : " + doc.getDocumentName();
            String issueDate = _parentActivity.getString(R.string.issue_date)
                    + " : "
                    + DateUtil.getSystemFromatString(doc.getIssueDate(), true, true);

            for (Attachment attachment : attachments) {
                attachment.setCustominformationDescribeText(documentName + "  " + issueDate);
                list.add(attachment);
            }
        }

        if (list == null || list.size() == 0) {
            return;
        }
        // All collected attachments go under one documents-for-suppliers header built by ViewUtil,
        // using the app's API base address.
        ViewUtil.getAttachmentList(_parentActivity, _parentActivity.getApplicationContext().getApiUrlBaseIp(),
                getResources().getString(R.string.document_for_suppliers), linearLayout, list);
        _infoViewLayout.addView(linearLayout, _lp1);
    }

    private void setDocumentLogsData(List<AttachmentLog> documentLogs) {
        setAttachmentLogView(TYPE_DOCUMENT_LOG, documentLogs);
    }

    private void setPayCertificatesData(List<AttachmentLog> payCertificates) {
        setAttachmentLogView(TYPE_PAY_CERTIFICATE, payCertificates);
    }

    /**
     * Builds one framed section per log type; with no logs it adds a single no-record row and no
     * items.
     */
    private void setAttachmentLogView(int type, List<AttachmentLog> logs) {

        ViewGroup root = (ViewGroup) _inflater.inflate(R.layout.frame_with_blueheader, null);
        _infoViewLayout.addView(root, _lp1);

        TextView title = (TextView) root.findViewById(R.id.titleLabel);
        switch (type) {
            case TYPE_DOCUMENT_LOG:
                title.setText(_parentActivity.getString(R.string.document_log));
                break;
            case TYPE_PAY_CERTIFICATE:
                title.setText(_parentActivity.getString(R.string.pay_certificate));
                break;
            default:
                break;
        }

        ViewGroup listLayout = (ViewGroup) root.findViewById(R.id.activitydisplay);

        if (logs == null || logs.isEmpty()) {
            View emptyLayout = _inflater.inflate(R.layout.item_common_norecord, null);
            listLayout.addView(emptyLayout, _lp2);
            return;
        }

        for (int i = 0; i < logs.size(); i++) {
            AttachmentLog log = logs.get(i);
            ViewGroup logItemView = (ViewGroup) _inflater.inflate(R.layout.item_supplier_tender_attachmentlog, null);

            TextView fileName = (TextView) logItemView.findViewById(R.id.textinfo1);
            TextView submissionDate = (TextView) logItemView.findViewById(R.id.textinfo2);
            TextView version = (TextView) logItemView.findViewById(R.id.imageView1);

            // File names are joined with ", ", for example a.pdf, b.doc; an entry with no
            // attachments keeps the layout's default text.
            if (log.getAttachments() != null && !log.getAttachments().isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < log.getAttachments().size(); j++) {
                    sb.append(log.getAttachments().get(j).getFileName());
                    if (j < log.getAttachments().size() - 1) {
                        sb.append(", ");
                    }
                }
                fileName.setText(sb.toString());
            }

            submissionDate.setText(_parentActivity.getString(R.string.de_submit_date) + " : "
                    + DateUtil.getSystemFromatString(log.getSubmissionDate(), true, true));
            // Document logs show the version text; payment vouchers instead show a badge, the
            // new-version image when the status is "Submitted" in any letter case and the legacy
            // image otherwise.
            if (type == TYPE_DOCUMENT_LOG) {
                version.setText(log.getVersion());
            } else {
                if ("Submitted".equalsIgnoreCase(log.getStatus())) {
                    version.setBackgroundResource(R.drawable.new_version);
                } else {
                    version.setBackgroundResource(R.drawable.legacy_version);
                }
            }

            // Hides the last item's separator so the list ends without a trailing line.
            if (i == logs.size() - 1) {
                logItemView.findViewById(R.id.separator2).setVisibility(View.GONE);
            }

            listLayout.addView(logItemView);

            // Each item gets its own listener bound to that item's log and section type.
            AttachmentLogItemClickListener listener = new AttachmentLogItemClickListener();
            listener.setAttachmentLog(log);
            listener.setType(type);
            logItemView.setOnClickListener(listener);
        }
    }

    /**
     * Opens the detail screen for one log; setAttachmentLog and setType must be called before a
     * click, or a null log and type 0 are sent.
     */
    private class AttachmentLogItemClickListener implements View.OnClickListener {
        private AttachmentLog _attachmentLog;

        private int _type;

        public void setAttachmentLog(AttachmentLog attachmentLog) {
            _attachmentLog = attachmentLog;
        }

        public void setType(int type) {
            _type = type;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(_parentActivity, DocumentInfoActivity.class);
            intent.putExtra("AttachmentLog", _attachmentLog);
            intent.putExtra("DocumentType", _type);
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void onClick(View v) {
        SupplierTenderCommonRequest request;
        switch (v.getId()) {
            // Toggles the deadline line; the arrow is chosen from the visibility before the
            // change, so hiding a visible line shows the down arrow.
            case R.id.textinfo1:
                _countdownTV.setCompoundDrawables(_pointDrawable, null,
                        (_submissionDeadlineTV.getVisibility() == View.VISIBLE) ? _downArrowDrawable : _upArrowDrawable,
                        null);
                _submissionDeadlineTV.setVisibility((_submissionDeadlineTV.getVisibility() == View.VISIBLE) ? View.GONE
                        : View.VISIBLE);
                break;
            case R.id.button1:
                if (_parentActivity._info == null) {
                    return;
                }
                // The same button either sends the response request or opens document submission,
                // depending on whether the tender awaits a response; the reply comes back through
                // onHandlerMessage.
                if (_parentActivity._info.hasResponseButton()) {
                    _parentActivity.showProgressDialog();

                    request = new SupplierTenderCommonRequest();
                    request.setTenderId(_parentActivity._info.getTenderId());
                    NetWorkUtil.requestByXML(_parentActivity, _handler, METHOD_INDEX_RESPONSE_TENDER, URL_RESPONSE_TENDER,
                            request, SupplierTenderInfoResponse.class);
                } else {
                    Intent intent = new Intent(_parentActivity, DocumentSubmitActivity.class);
                    intent.putExtra("DocumentType", TYPE_DOCUMENT_LOG);
                    intent.putExtra("tenderId", _parentActivity._info.getTenderId());
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.button2:
            	if (_parentActivity._info == null) {
                    return;
                }
                // A submit-voucher state opens the submission screen; any other state sends the
                // revert request straight to the server.
                if (_parentActivity._info.hasSubmitPaymentVoucherButton()) {
                    Intent intent = new Intent(_parentActivity, DocumentSubmitActivity.class);
                    intent.putExtra("DocumentType", TYPE_PAY_CERTIFICATE);
                    intent.putExtra("tenderId", _parentActivity._info.getTenderId());
                    startActivityForResult(intent, 100);
                } else {
                	_parentActivity.showProgressDialog();

                    request = new SupplierTenderCommonRequest();
                    request.setTenderId(_parentActivity._info.getTenderId());
                    NetWorkUtil.requestByXML(_parentActivity, _handler, METHOD_INDEX_REVERT_PAYMENT_VOUCHER,
                            URL_REVERT_PAYMENT_VOUCHER, request, SupplierTenderInfoResponse.class);
                }
            default:
                break;
        }
    }

	/**
	 * Rebuilds the field id list from the layout; a null or empty layout keeps the previous ids.
	 */
	public void setAllFiledId(List<CommonLayOut> layOut) {
		if (layOut != null && layOut.size() > 0) {
			_infoFiledIdList.clear();
			for (CommonLayOut commonLayOut : layOut) {
				_infoFiledIdList.add(commonLayOut.getFieldId());
			}
		}
	}
}
