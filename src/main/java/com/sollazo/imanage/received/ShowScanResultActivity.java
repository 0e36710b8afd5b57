/*
 * Shows a titled list of scanned values handed over by the caller. onCreate reads a type code and
 * a serializable list of strings from the Intent, adds a ListView to the content container and
 * gives both to ScanResultAdapter, which draws the rows. The back button just closes the screen.
 */
package com.sollazo.imanage.received;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.received.adapter.ScanResultAdapter;

import java.util.List;

/**
 * 类说明:显示扫描结果列表
 */
public class ShowScanResultActivity extends AbstractImanageActivity  {
    public static final String TYPE = "Type";
    public static final String VALUES = "Values";
    private int _type;
    private List<String> _values;
    private TextView _titleTV;
    private LinearLayout _contentListLayout;
    private ListView _listView;
    private ScanResultAdapter _adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_nothing_with_titlebar);
        // Falls back to type 2 when the caller sets no type.
        _type = getIntent().getIntExtra(TYPE, 2);
        _values = (List<String>) getIntent().getSerializableExtra(VALUES);
        _titleTV = (TextView) findViewById(R.id.title);
        _titleTV.setText(getString(R.string.received_detail));
        _contentListLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        // The list is built in code and added to the content container with match-parent size,
        // because the layout holds only a title bar and an empty container.
        _listView = new ListView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        _contentListLayout.addView(_listView, params);
        _adapter = new ScanResultAdapter(this, _values, _type);
        _listView.setAdapter(_adapter);
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

}
