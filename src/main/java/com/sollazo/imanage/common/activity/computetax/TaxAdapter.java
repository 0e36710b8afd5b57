/*
 * Binds a shared list of Tax rows to editable list rows inside ComputeTaxActivity, using one of
 * two row layouts chosen by each item's flag: a row whose region is picked through
 * TaxTypeListActivity, or a row where the region is typed in. Each edited field gets a
 * TextChangeListener that writes the value back into its Tax, recomputes the tax amount as rate ×
 * amount / 100 rounded to two places, and then always calls the activity's addTax. Deleting a row
 * removes it from the same list the caller holds and refreshes. Choosing a region starts
 * TaxTypeListActivity with REQUESTCODE, the row index and the current region name.
 */
package com.sollazo.imanage.common.activity.computetax;

import android.content.Context;
import android.content.Intent;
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

public class TaxAdapter extends BaseAdapter{
	 
	/**
	 * Cast from the constructor's Context, so the adapter must be created with a
	 * ComputeTaxActivity or construction throws ClassCastException.
	 */
	private ComputeTaxActivity _context;
	private LayoutInflater _listContainer ; 
	/**
	 * Kept by reference, so removals made by the delete listener change the caller's list as well.
	 */
	private List<Tax> _data;
	/**
	 * Passed to startActivityForResult so the caller can match the region picker's result.
	 */
	public final static int REQUESTCODE=1;

    public TaxAdapter(Context context,List<Tax> data)
    {
    	_context = (ComputeTaxActivity) context;
    	_listContainer = LayoutInflater.from(context);   
        _data=data;
    }

    public int getCount() 
    {
      return _data.size();
    }

    public Object getItem(int position) 
    {
      return _data.get(position);
    }

    public long getItemId(int position) 
    {
      // The id is just the position, so it shifts when rows are deleted.
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {  
        // 获取list_item布局文件的视图
    	final Tax oe = _data.get(position);
        // The holder's _isFlag records which layout a view was inflated from; a recycled view
        // built from the other layout is discarded and a new one is inflated.
        ListItemView listItemView;
        if(!oe.isFlag()){
        // The holder is read from the tag only when convertView is non-null; otherwise the block
        // assigns it.
        if (convertView == null || ( listItemView = (ListItemView)convertView.getTag())._isFlag) {
      	  listItemView = new ListItemView();
      	  listItemView._isFlag = oe.isFlag();
      	  convertView = _listContainer.inflate(R.layout.listview_add_taxitem, null);
      	  listItemView._delete = (TextView)convertView.findViewById(R.id.deleteRecord);
      	  listItemView._clickArea = convertView.findViewById(R.id.order_regionalspecies);
      	  listItemView._count_momey = (EditText)convertView.findViewById(R.id.oproduct_cost);
      	  listItemView._region  = (TextView)convertView.findViewById(R.id.tax_type);
      	  listItemView._taxRate = (EditText)convertView.findViewById(R.id.podelivery_remainnum);    
      	  listItemView._tax = (TextView)convertView.findViewById(R.id.podelivery_deliverynum);    
      	  convertView.setTag(listItemView);
      	}
      	
         // The Tax in the tag lets _TypeClickListener find the row's index with indexOf.
         listItemView._clickArea.setTag(oe);
        
         listItemView._clickArea.setOnClickListener(_TypeClickListener);
         // A missing rate is shown as "0.00" on this layout only; the custom layout leaves the
         // field as it is.
         removeWatchers(listItemView);
         listItemView._taxRate.setText(oe.getTaxRate() !=null ? oe.getTaxRate() : "0.00");
        
        }else{
        	if (convertView == null || !( listItemView = (ListItemView)convertView.getTag())._isFlag) {
               	  listItemView = new ListItemView();
               	  listItemView._isFlag = oe.isFlag();
               	  convertView = _listContainer.inflate(R.layout.listview_add_taxitem_customer, null);
               	  listItemView._delete = (TextView)convertView.findViewById(R.id.deleteRecord);
               	  listItemView._count_momey = (EditText)convertView.findViewById(R.id.oproduct_cost);
               	  // On the custom layout the region is an EditText, so its edits reach the
               	  // tax_type case of the watcher.
               	  listItemView._region  = (EditText)convertView.findViewById(R.id.tax_type);
               	  listItemView._taxRate = (EditText)convertView.findViewById(R.id.podelivery_remainnum);    
              	  listItemView._tax = (TextView)convertView.findViewById(R.id.podelivery_deliverynum);    
               	  convertView.setTag(listItemView);
               	}
            removeWatchers(listItemView);
            if(oe.getTaxRate() != null){
         	   listItemView._taxRate.setText(oe.getTaxRate());
            }
        	
        	TextChangeListener region = this.new TextChangeListener(listItemView._region,oe,listItemView);
        	listItemView._region.addTextChangedListener(region);
        	listItemView._regionWatcher = region;
        }

       
        // Amount and region are set after their watchers are added, so those setText calls run
        // afterTextChanged and recompute the tax.
        TextChangeListener taxRate = this.new TextChangeListener(listItemView._taxRate,oe,listItemView);
        listItemView._taxRate.addTextChangedListener(taxRate);
        listItemView._taxRateWatcher = taxRate;


        TextChangeListener countMoney = this.new TextChangeListener(listItemView._count_momey,oe,listItemView);
        listItemView._count_momey.addTextChangedListener(countMoney);
        listItemView._countMoneyWatcher = countMoney;

        if(oe.getCountMomey() != null){
        	 listItemView._count_momey.setText(oe.getCountMomey());
        }
        
        if(oe.getRegion() != null){
       	  listItemView._region.setText(oe.getRegion());
        }

        if(oe.getTaxAmount() != null){
       	  listItemView._tax.setText(oe.getTaxAmount());
        }
        // The Tax itself is the tag, so the delete listener finds it by equality rather than by a
        // stored position.
        listItemView._delete.setTag(_data.get(position));
        ((View) listItemView._delete.getParent().getParent().getParent()).setVisibility(View.VISIBLE);
        listItemView._delete.setOnClickListener(_deleteClickListener);
      return convertView;
    } 



    View.OnClickListener _deleteClickListener = new View.OnClickListener() {

  		@Override
  		public void onClick(View view) {
  			int index =  _data.indexOf(view.getTag());
  			// Climbs exactly three parents from the delete view to the row; changing the nesting
  			// in either row layout breaks this cast.
  			LinearLayout rowLayout = (LinearLayout) view
   		                .getParent().getParent().getParent()  ;
  			
  			// Hides the row at once, before the list is re-bound.
  			rowLayout.setVisibility(View.GONE);
  			_data.remove(index);
  		
  			// Totals are recomputed after the removal, so the deleted row no longer counts.
  			TaxAdapter.this._context.addTax();
  			TaxAdapter.this.notifyDataSetChanged();
  			
  			
  		}
      	};
        
      
      View.OnClickListener _TypeClickListener = new View.OnClickListener() {
    	  
  		@Override
  		public void onClick(View view) {
  			// The index goes out as ItemPositionId so the result can be applied to this row, and
  			// the region name lets the picker pre-mark the matching type.
  			int index =  _data.indexOf(view.getTag());
  			Tax tax = _data.get(index);
  			
  			Intent intent = new Intent(_context,TaxTypeListActivity.class);
  			intent.putExtra("ItemPositionId", index);
  			intent.putExtra("TaxTypeName", tax.getRegion());
  			_context.startActivityForResult(intent, REQUESTCODE);

  			
  		}
      	};
          
      

     private void removeWatchers(ListItemView holder){
        if(holder._regionWatcher != null) holder._region.removeTextChangedListener(holder._regionWatcher);
        if(holder._taxRateWatcher != null) holder._taxRate.removeTextChangedListener(holder._taxRateWatcher);
        if(holder._countMoneyWatcher != null) holder._count_momey.removeTextChangedListener(holder._countMoneyWatcher);
        holder._regionWatcher = null;
        holder._taxRateWatcher = null;
        holder._countMoneyWatcher = null;
     }

     public class ListItemView{	
        public TextView _delete;     
        public View _clickArea;
        public boolean _isFlag;
        public EditText _count_momey;
        public TextView _region;
        public EditText _taxRate;
        public TextView _tax;
        public TextChangeListener _regionWatcher;
        public TextChangeListener _taxRateWatcher;
        public TextChangeListener _countMoneyWatcher;
     }
     
     /**
      * One watcher per field; the view's id picks the branch, and beforeStr holds the text from
      * just before each change so a rejected rate can be restored.
      */
     public class TextChangeListener implements TextWatcher{
  	   private View view;
  	   private String beforeStr;
  	   private Tax itemTax;
  	   private ListItemView listItemView;
  	   public TextChangeListener(View view,Tax itemTax,ListItemView listItemView){
  		   this.view = view;
  		   this.itemTax = itemTax;
  		   this.listItemView = listItemView;
  	   }
  		@Override
  		public void afterTextChanged(Editable editable) {
  			try {
				switch(view.getId()){
			       case R.id.oproduct_cost:
			       
			    	  
			    	   EditableUtil.clearZero(editable);
			    	   EditableUtil.subDecimal(editable, 2);
			    	   EditableUtil.limitNumberLength(editable, 11);
			    	   
			    	   String countMoney = editable.toString();
			    	   
			    	   // An empty amount leaves the stored amount and tax amount unchanged.
			    	   if(!StringUtil.isEmpty1(countMoney))
			    	   {
			    		   
			    		   BigDecimal countMoneyD = StringUtil.strToDecimal(countMoney);
			    		   itemTax.setCountMomey(countMoney);
			    		   
			    		   String taxRate = itemTax.getTaxRate();
			    		   
			    		   if(!StringUtil.isEmpty1(taxRate)){
			    		   
			    			   BigDecimal taxRateD = StringUtil.strToDecimal(taxRate);
			    			   
			    			   // Dividing by 100 always terminates, so the unscaled divide cannot
			    			   // throw. Example: amount 250.00 and rate 13 give 2.5 × 13 = 32.5,
			    			   // stored as "32.50".
			    			   BigDecimal tax = (taxRateD.multiply(countMoneyD.divide(new BigDecimal(100))));
			    			   String taxA = tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					   			listItemView._tax.setText(taxA);
					   			itemTax.setTaxAmount(taxA);
			    		   }
			    		   
			    	   }
			    
			    	   
			    	   break;    
				   case R.id.podelivery_remainnum:   		
					   EditableUtil.clearZero(editable);
				   	   EditableUtil.subDecimal(editable, 2);
				   	   EditableUtil.limitNumberLength(editable, 11);
					   String taxRate = editable.toString();
					   
					 
					   // The rate is skipped when empty or when the same as the text before the
					   // change.
					   if(!StringUtil.isEmpty1(taxRate) && !taxRate.equals(beforeStr)){
						   
						   BigDecimal taxRateD = StringUtil.strToDecimal(taxRate);
						   // Accepts 0 to 100 inclusive; for 120 the text is put back to the
						   // previous value and nothing is saved, but the finally block still
						   // calls addTax.
						   if(0.00>taxRateD.doubleValue() || taxRateD.doubleValue()>100.00){
		  	    				
		 	    				editable.replace(0, editable.length(), beforeStr, 0, beforeStr.length());
		 	    				
		 	    				return;
		 	    			}
						   
						   itemTax.setTaxRate(taxRate);
						   countMoney = itemTax.getCountMomey();
						   
						   if(!StringUtil.isEmpty1(countMoney)){
							   
							   BigDecimal countMoneyD = StringUtil.strToDecimal(countMoney);
							   
							   BigDecimal tax = (taxRateD.multiply(countMoneyD.divide(new BigDecimal(100))));
							   String taxA = tax.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					   			listItemView._tax.setText(taxA);
					   			itemTax.setTaxAmount(taxA);
						   }
					
				   }
					   
					   break;
			       case R.id.tax_type:  
			    	   // The region is stored verbatim, with no checks.
			    	   itemTax.setRegion(editable.toString());   
			    	   break;
			     }
				}
				
				catch (Exception e) { 
					// Any exception in the branches above shows a toast and clears the field, and
					// clearing it runs this watcher again with empty text.
					Toast toast =  Toast.makeText(TaxAdapter.this._context, R.string.course_input_error, Toast.LENGTH_LONG);
					toast.show();
					editable.clear();
	
				}finally{
					// Runs on every path, including the early return for an out-of-range rate, so
					// totals are refreshed on each change.
					TaxAdapter.this._context.addTax();
				}
  			
  			
  		}

  	   
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Snapshot used by the rate branch to restore rejected input.
			beforeStr = s.toString();
			
			
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
  	   
     }
      
   

}
