/*
 * Shows one document-log or payment-certificate entry passed in through the intent: a header of
 * three fields and a list of downloadable attachments. The "DocumentType" extra only picks the
 * title. The "AttachmentLog" extra supplies all the content; when it is absent, the info area
 * stays empty and the attachment views keep their layout defaults. onCreate must call initView
 * first, because the content builders write into the layouts it looks up. Each attachment row
 * stores its Attachment as the download button's tag, and onClick reads it back to start the
 * download.
 */
package com.sollazo.imanage.supplier.tender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.supplier.tender.AttachmentLog;

import java.util.ArrayList;
import java.util.List;

public class DocumentInfoActivity extends AbstractImanageActivity implements View.OnClickListener {

    public static final int DOCUMENT_LOG = 0;
    public static final int PAY_CERTIFICATE = 1;
    private static final String DOCUMENT_TYPE = "DocumentType";
    private static final String [] _fieldIds = { "-100000","-100001","-100002","-100003","-100004","-100005"};
    /**
     * Static field spec, built once when the class loads and shared by all instances: Version and
     * UserName as text and SubmissionDate as a timestamp, each with a label resource.
     */
    private static List<LayOut> layoutList = new ArrayList<LayOut>();

    private int _documentType;

    static {
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "Version", R.string.simple_layout_supplier_tender_other_document_info_1, "1"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TIMESTAMP", "SubmissionDate", R.string.simple_layout_supplier_tender_other_document_info_2, "1"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2], "TEXT", "UserName", R.string.simple_layout_supplier_tender_other_document_info_3, "1"));
    }

    private LayoutInflater _inflater;
    private LinearLayout _attachmentLayout,_infoLayout;
    private View _noRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_info);
        _documentType = getIntent().getIntExtra(DOCUMENT_TYPE, DOCUMENT_LOG);
        initView();

        AttachmentLog log = (AttachmentLog) getIntent().getSerializableExtra("AttachmentLog");
        if(log != null){
            // Fills _infoLayout with one entry per layoutList spec, reading the named properties
            // from the log.
            ViewUtil.getPageContent4View(null, _infoLayout, layoutList, log, this);
            setAttachmentData(log.getAttachments());
        }
    }

    private void initView() {
        TextView titleTV = (TextView) findViewById(R.id.title);
        titleTV.setText(_documentType == PAY_CERTIFICATE ? R.string.pay_certificate:R.string.document_log);
        _infoLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        _attachmentLayout = (LinearLayout) findViewById(R.id.linearLayout3);
        _noRecord = findViewById(R.id.textView_norecord);
        _inflater = LayoutInflater.from(this);
    }

    private void setAttachmentData(List<Attachment> attachmentList) {
        if(attachmentList != null && attachmentList.size() > 0){
            _noRecord.setVisibility(View.GONE);
            _attachmentLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps the rows from doubling if this runs again.
            _attachmentLayout.removeAllViews();

            int index = 0;
            while (index < attachmentList.size()) {
                Attachment attachmentItem = attachmentList.get(index);
                View layout = _inflater.inflate(R.layout.attachment_item_layout, null);

                TextView attachmentTV = (TextView) layout.findViewById(R.id.textinfo1);
                Button downloadBtn = (Button) layout.findViewById(R.id.save_button);

                attachmentTV.setText(attachmentItem.getFileName());
                downloadBtn.setOnClickListener(this);
                downloadBtn.setTag(attachmentItem);

                index ++;
                // Only the last row loses its separator. For example, three attachments give
                // separators under rows one and two only.
                if(index >= attachmentList.size()){
                    layout.findViewById(R.id.separator).setVisibility(View.GONE);
                }
                _attachmentLayout.addView(layout);
            }
        }else {
            _noRecord.setVisibility(View.VISIBLE);
            _attachmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.save_button:
            Attachment attachmentItem = (Attachment)v.getTag();
            // A button with no Attachment tag does nothing.
            if(attachmentItem == null){
                return;
            }
            DownloadUtil downloadUtil = new DownloadUtil(this);
            // The download URL is the application's API base address joined to the attachment's
            // link. The saved file name is built from the file name and the attachment id by
            // StringUtil.addId2AttachName.
            downloadUtil.startDownload(
                    MainApplication.getInstance().getApiUrlBaseIp() + attachmentItem.getDownloadLink(),
                            StringUtil.addId2AttachName(attachmentItem.getFileName(),attachmentItem.getAttachmentId()));
            break;
        default:
            break;
        }
    }

    public void onLeftButtonClick(View view) {
        finish();
    }
}
