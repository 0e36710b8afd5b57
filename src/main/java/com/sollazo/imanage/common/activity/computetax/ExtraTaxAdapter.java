/*
 * Binds the extra-tax rows. Each row edits a base amount and a rate in percent, and shows tax =
 * amount × rate / 100, rounded half-up to two places. Edits are written straight into the Tax
 * objects of the activity's list. Every text change and every delete calls
 * ComputeTaxActivity.addExtraTax() so the totals stay current.
 */
package com.sollazo.imanage.common.activity.computetax;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.computetax.model.Tax;
import com.sollazo.imanage.util.EditableUtil;
import com.sollazo.imanage.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class ExtraTaxAdapter extends BaseAdapter {

	private ComputeTaxActivity _context;  
	
	private LayoutInflater _listContainer;
	
	private List<Tax> _data;
	
	public ExtraTaxAdapter(Context context, List<Tax> data){  
		// The context must be a ComputeTaxActivity; any other Context throws ClassCastException
		// here.
		_context = (ComputeTaxActivity)context;  
	    this._listContainer = LayoutInflater.from(context);   
	    // Holds the caller's list by reference, so deletes made here also change the activity's
	    // data.
	    _data = data;
	}
	
	public int getCount() {  
        return _data.size();  
    }  
	
  
    public Object getItem(int position) {  
        return _data.get(position);
    }  
  
    public long getItemId(int position) {  
        // A row's id is simply its position.
        return position;  
    }  
  
    /**
     * ListView Item设置
     */  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	ListItemView  listItemView = null;
    	Tax item = _data.get(position);
    	

    	if (convertView == null) {
    		listItemView = new ListItemView();   
            //获取list_item布局文件的视图   
            convertView = _listContainer.inflate(R.layout.listview_extra_taxitem, null);   
            //获取控件对象   
            listItemView._delete = (TextView)convertView.findViewById(R.id.deleteRecord);
            listItemView._count_momey = (EditText)convertView.findViewById(R.id.oproduct_cost);
            listItemView._taxRate = (EditText)convertView.findViewById(R.id.podelivery_remainnum);
            listItemView._tax = (TextView)convertView.findViewById(R.id.podelivery_deliverynum);
            //保存对象   
            convertView.setTag(listItemView);   
        }else {   
            listItemView = (ListItemView)convertView.getTag();   
        }   
    	// 比例
    	((View) listItemView._delete.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
    	if (listItemView._rateWatcher != null) {
    		listItemView._taxRate.removeTextChangedListener(listItemView._rateWatcher);
    	}
    	listItemView._rateWatcher = new TextChangeListener(R.id.podelivery_remainnum, item, listItemView);
    	listItemView._taxRate.addTextChangedListener(listItemView._rateWatcher);
    	// 总金额
    	if (listItemView._moneyWatcher != null) {
    		listItemView._count_momey.removeTextChangedListener(listItemView._moneyWatcher);
    	}
    	listItemView._moneyWatcher = new TextChangeListener(R.id.oproduct_cost, item, listItemView);
    	listItemView._count_momey.addTextChangedListener(listItemView._moneyWatcher);
    	
    	// The watchers are attached above, before these setText calls. Filling the fields
    	// therefore runs afterTextChanged, which stores the values again and recomputes the
    	// totals.
    	if(item.getCountMomey() != null){
    		listItemView._count_momey.setText(item.getCountMomey());
    	}
    	if(item.getTaxRate() != null){
    		listItemView._taxRate.setText(item.getTaxRate());
    	}
    	if(item.getTaxAmount() != null){
    		listItemView._tax.setText(item.getTaxAmount());
    	}
    	

        // The delete button carries the Tax itself, so the handler finds the row by object rather
        // than by a stored position.
        listItemView._delete.setTag(_data.get(position));
        listItemView._delete.setOnClickListener(_deleteClickListener);
        return convertView;   
    }  
    
    View.OnClickListener _deleteClickListener = new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {  
        	Tax item = (Tax) v.getTag();
        	int location = _data.indexOf(item);
			// Hides the row's container three parents up, which depends on how
			// listview_extra_taxitem nests the delete button. It then removes the item and
			// recomputes the totals.
			LinearLayout contentView = (LinearLayout) v.getParent().getParent().getParent();
			contentView.setVisibility(View.GONE);
            _data.remove(location);
            // 引起listview重新刷新
            ExtraTaxAdapter.this.notifyDataSetChanged();
            _context.addExtraTax();
        }  
    };
    
    /**
     * ListItemView内控件
     */
    public class ListItemView{
    	public TextView _delete;
    	public EditText _count_momey;
		public EditText _taxRate;
		public TextView _tax;
		public TextChangeListener _rateWatcher;
		public TextChangeListener _moneyWatcher;
    } 
    
    /**
     * 内部监听类
     */
    public class TextChangeListener implements TextWatcher{
    	/**
    	 * Says whether this watcher serves the amount field or the rate field.
    	 */
    	private int view_ID;
    	private Tax itemTax;
    	private ListItemView listItemView;
    	private String beforeStr;
    	public TextChangeListener(int etID,Tax itemPremium,ListItemView listItemView){
    		this.view_ID = etID;
    		this.itemTax = itemPremium;
    		this.listItemView =listItemView;
    	}
    	
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Saved so that an out-of-range rate can be put back.
			beforeStr = s.toString();
		}
	
		@Override
		public void afterTextChanged(Editable s) {
		 // Example: amount 200 and rate 6 give 6 × (200/100) = 12, shown as "12.00". The finally
		 // block calls addExtraTax even after an early return. Text that BigDecimal cannot parse
		 // shows an error toast and empties the field.
		 try{
			 EditableUtil.clearZero(s);
			 EditableUtil.subDecimal(s, 2);
			 EditableUtil.limitNumberLength(s, 11);
			 String str = "";
			 BigDecimal bd1 = null;
			 BigDecimal bd2 = null;
			 switch (view_ID) {
			case R.id.oproduct_cost:// 总金额
				str = s.toString();
				if(StringUtil.isEmpty1(str)){
					return;
				}
				 bd1 = new BigDecimal(str);
				 bd2 = new BigDecimal(100);
				 itemTax.setCountMomey(str);
				 String rate = itemTax.getTaxRate();
				 if(StringUtil.isEmpty1(rate)){
					 return;
				 }
				 
				 BigDecimal tax = new BigDecimal(rate);
				 // Dividing by 100 always gives a finite decimal, so the divide without a scale
				 // cannot throw.
				 String tax2 = tax.multiply(bd1.divide(bd2)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				 listItemView._tax.setText(tax2);
				 itemTax.setTaxAmount(tax2);
				break;
			case R.id.podelivery_remainnum:// 比率
				str = s.toString();
				if (StringUtil.isEmpty1(str)) {
					return;
				}
				 // Stops when the rate text equals what it was just before this edit, so nothing
				 // is recalculated.
				 if(str.equals(beforeStr)){
					 return;
				 }
				 bd1 = new BigDecimal(str);
				 if(0 > bd1.doubleValue()||bd1.doubleValue() > 100){
					// A rate outside 0–100, such as 150, is replaced by the previous text and is
					// not stored in the Tax.
					s.replace(0, s.length(), beforeStr,0,beforeStr.length());
					return;
				 }
				 itemTax.setTaxRate(str);
				 String number = itemTax.getCountMomey();
				 if(StringUtil.isEmpty1(number)){
					 return;
				 }
				 
				 BigDecimal amout = new BigDecimal(number);
				 String tax3 = amout.multiply(bd1.divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
				 listItemView._tax.setText(tax3);
				 itemTax.setTaxAmount(tax3);
				break;
			}
		 } catch (Exception e) {
				Toast.makeText(_context, R.string.course_input_error, Toast.LENGTH_LONG).show();
				// Clearing the field triggers afterTextChanged again with empty text, and that
				// call returns early.
				s.clear();
			} finally {
				_context.addExtraTax();
			}
		}	
    } 
}
