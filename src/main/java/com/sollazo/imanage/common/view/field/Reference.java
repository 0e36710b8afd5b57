/*
 * A read-only text row that becomes clickable only when the callback lists this field's id. In
 * that case it shows the arrow icon and reports the id back through OnClick on tap. Values are
 * shown as text and read back unchanged.
 */
package com.sollazo.imanage.common.view.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;

import java.util.List;

public class Reference {
    
	private Context _context = null;
    
	private TextView _valueTV;
    private ImageView _rightIV;
    
    private View _view;
    private CallBackForReference _callBackForReference;
    private String _fieldId;
    public Reference(Context context, String fieldId, Reference.CallBackForReference callforreference)
    {
        _context = context;
        _fieldId = fieldId;
        _callBackForReference = callforreference;
        addField();
    }

    private void addField()
    {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutinflater = (LayoutInflater)_context.getSystemService("layout_inflater");
        View viewgroup = layoutinflater.inflate(R.layout.right_arrow_field, null);
        _valueTV = (TextView)viewgroup.findViewById(R.id.textView1);
        _rightIV = (ImageView)viewgroup.findViewById(R.id.fieldArrow);
        // The arrow stays hidden unless the id check below passes, where it is shown.
        _rightIV.setVisibility(View.GONE);
        if(_callBackForReference != null)
        {
            // The id list is read once at construction, so later changes to it do not make an
            // existing row clickable.
            List<String> list = _callBackForReference.setNeedFieldIds();
            if(list != null && list.size() > 0 && !StringUtil.isEmpty(_fieldId) && list.contains(_fieldId))
            {
                _rightIV.setVisibility(View.VISIBLE);
                viewgroup.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        _callBackForReference.OnClick(_fieldId);
                    }

                    
                
                });
            }
        }
        setView(viewgroup);
    }

    private void setView(View view)
    {
        _view = view;
    }

    public View getView()
    {
        return _view;
    }

    /**
     * null or non-String values are ignored and the previous text stays.
     */
    public void setValue(Object obj)
    {
        if(obj != null && (obj instanceof String))
        {
            String s = (String)obj;
            _valueTV.setText(StringUtil.filterNULL(s));
        }
    }

    public String getValue()
    {
        return _valueTV.getText().toString();
    }

    /**
     * setNeedFieldIds names the field ids whose rows should react to taps; OnClick receives the
     * tapped row's id.
     */
    public static interface CallBackForReference
    {

        public abstract void OnClick(String s);

        public abstract List<String> setNeedFieldIds();
    }	
}
