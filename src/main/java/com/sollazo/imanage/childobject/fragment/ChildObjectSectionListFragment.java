/*
 * Loads the child records of the host's section and draws each one as a tappable card. A card
 * shows the record name and its name–value pairs. Every resume reloads the list. The response also
 * sets the host's title, its tab label, its add button and whether the attachment tab is shown.
 * Tapping a card opens ChildObjectInfoActivity for that record. The host's right button opens the
 * same screen without a record id. The host's left button closes the screen.
 */
package com.sollazo.imanage.childobject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.childobject.ChildObjectInfoActivity;
import com.sollazo.imanage.childobject.ChildObjectListTabActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.childobject.ChildObjectListRequest;
import com.sollazo.imanage.xml.response.childobject.ChildObjectListRecord;
import com.sollazo.imanage.xml.response.childobject.ChildObjectListResponse;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.List;

public class ChildObjectSectionListFragment extends BaseFragment {

    /**
     * Used as the request id. It is the only method handled in onHandlerMessage.
     */
    public static final int METHOD_GETINFO = 101;

    /**
     * Cached across tab switches. onCreateView detaches it from any old parent before reuse.
     */
    private View _contentView;

    private ChildObjectListTabActivity _context;

    private ChildObjectListResponse _response;

    private LayoutInflater _inflater;

    private LinearLayout _contentLayout;

    /**
     * Set from the response's editAllowed flag and passed to the host as the isEdit argument of
     * setActivityView.
     */
    private boolean _addAllowed = false;

    /**
     * Parsed from the response and passed to the host to show or hide the attachment tab.
     */
    private boolean _needAttachment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (ChildObjectListTabActivity) getActivity();
        // Taken from the host activity and used to inflate one item layout per record.
        _inflater = LayoutInflater.from(_context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (_contentView == null) {
            _contentView = inflater.inflate(R.layout.fragment_childobject_section_list_layout,
                    container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) _contentView.getParent();
            if (parent != null) {
                parent.removeView(_contentView);
            }
        }
        return _contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means that returning from ChildObjectInfoActivity shows new or
        // changed records.
        requestByXML(METHOD_GETINFO);
    }

    private void initView() {
        _contentLayout = (LinearLayout) _contentView.findViewById(R.id.layout_content);
    }

    /**
     * The method argument only becomes the request id. The request body is always built from the
     * host's three public fields.
     */
    public void requestByXML(int method) {
        _context.showProgressDialog();
        ChildObjectListRequest request = new ChildObjectListRequest();
        request.setSectionId(_context._sectionId);
        request.setEditAllowed(_context._editAllowed);
        request.setParentExtendValueId(_context._parentExtendValueId);

        NetWorkUtil.requestByXML(getActivity(), _handler, method, "m/mObjExtend.do?method=doShowList",
                request, ChildObjectListResponse.class);
    }

    @Override
    public void onHandlerMessage(int method, int statusCode, Object response) {
        super.onHandlerMessage(method, statusCode, response);
        _context.dismissProgressDialog();
        if (statusCode > 0) {
            switch (method) {
                case METHOD_GETINFO:
                    _response = (ChildObjectListResponse) response;
                    _addAllowed = StringUtil.toBoolean(_response.getEditAllowed(), false);
                    _needAttachment = StringUtil.toBoolean(_response.getNeedAttachment(), false);
                    // The section name becomes both the screen title and the list tab's label.
                    // setTabListValue falls back to the base list string when the name is empty.
                    _context.setTitleValue(_response.getSectionName());
                    _context.setTabListValue(_response.getSectionName());
                    _context.setActivityView(_addAllowed, _needAttachment);
                    // Redraws only after the host has updated its title and buttons.
                    setDisplayView(_response.getRecords());
                    break;
            }
        }
    }

    private void setDisplayView(List<ChildObjectListRecord> records) {
        // A null record list returns early and leaves the previous rows on screen, while an empty
        // list clears them.
        if (records == null) {
            return;
        }
        _contentLayout.removeAllViews();
        for (int i = 0; i < records.size(); i++) {
            ChildObjectListRecord record = records.get(i);
            _contentLayout.addView(getItemView(record));
        }
    }
	// Note ： get the view of item
    private View getItemView(ChildObjectListRecord record) {
        // Inflated with a null root, so the row's layout params are assigned when it is added to
        // _contentLayout.
        View vv = _inflater.inflate(R.layout.item_childobject_list, null);
        TextView titlt = (TextView) vv.findViewById(R.id.tv_item_title);
        LinearLayout layout = (LinearLayout) vv.findViewById(R.id.layout_list_content);
        titlt.setText(StringUtil.filterNULL(record.getSectionName()));
        // The record is stored as the tag, so the click listener reads it back from the clicked
        // view.
        vv.setTag(record);
        vv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChildObjectListRecord lRecord = (ChildObjectListRecord) v.getTag();
                Intent intent = new Intent(_context, ChildObjectInfoActivity.class);
                intent.putExtra("SectionId", lRecord.getSectionId());
                intent.putExtra("ParentExtendValueId",
                        _context._parentExtendValueId);
                // Passes the record's own edit flag, whereas onMenuSelected passes the host's
                // string edit flag.
                intent.putExtra("EditAllowed", lRecord.getEditAllowed());
                intent.putExtra("ExtendValueId", lRecord.getExtendValueId());
                startActivity(intent);
            }
        });

        List<Other> others = record.getOthers();

        LinearLayout.LayoutParams lParams;
        TextView cc = null;
        // Each name–value pair becomes one single-line row. For example, name "A" with value "B"
        // shows as "A:  B", and a null value shows as "A:  ".
        if (others != null && others.size() > 0) {
            lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.gravity = Gravity.CENTER_VERTICAL;
            for (int j = 0; j < others.size(); j++) {
                Other other = others.get(j);

                String name = other.getName();
                String value = other.getValue();

                cc = new TextView(_context);
                cc.setSingleLine();
                // getDimension returns pixels, so the size is set in px to avoid scaling it twice.
                cc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                        R.dimen.sp_14));
                cc.setTextColor(_context.getResources().getColor(R.color.cor11));
                cc.setText(StringUtil.filterNULL(name) + ":" + "  "
                        + StringUtil.filterNULL(value));

                layout.addView(cc, lParams);
            }
        }

        return vv;
    }
	// click on left button on the bar
    @Override
    public boolean onLeftButtonClick() {
        _context.finish();
        return super.onLeftButtonClick();
    }

    @Override
    public void onMenuSelected(int featureId) {
        // No ExtendValueId is put on this intent, unlike a row click.
        Intent intent = new Intent(_context, ChildObjectInfoActivity.class);
        intent.putExtra("SectionId", _context._sectionId);
        intent.putExtra("ParentExtendValueId", _context._parentExtendValueId);
        intent.putExtra("EditAllowed", _context._editAllowed);
        startActivity(intent);
    }
}
