/*
 * Binds each Premium in the activity's list to a row with an insured-amount field, a rate field, a
 * computed premium label and a delete button. Typing in either field recomputes that row's premium
 * as amount × rate / 100, stores the rounded values back into the Premium, and asks the activity
 * to refresh the totals. Deleting a row hides it, removes it from the shared list, then recomputes
 * the totals.
 */
package com.sollazo.imanage.common.activity.computepremium;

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
import com.sollazo.imanage.common.activity.computepremium.model.Premium;
import com.sollazo.imanage.util.EditableUtil;
import com.sollazo.imanage.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 保费计算,listView适配器
 */
public class PremiumsAdapter extends BaseAdapter {
	private LayoutInflater _listContainer;
	private List<Premium> _data;
	private ComputePremiumActivity _context;

	public PremiumsAdapter(Context context, List<Premium> items) {
		_context = (ComputePremiumActivity) context;
		_listContainer = LayoutInflater.from(context);
		// Keeps the caller's list reference. Removals in the delete listener therefore change the
		// activity's _items directly.
		_data=items;
	}

	@Override
	public int getCount() {

		return _data.size();
	}

	@Override
	public Object getItem(int position) {
		return _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ListItemView listItemView = null;
		Premium item = _data.get(position);
		
		// View-holder pattern: widgets are looked up once per inflated row and cached in the tag
		// for reuse.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = _listContainer.inflate(R.layout.listview_add_premiums, null);
			listItemView._delete = (TextView) convertView.findViewById(R.id.deleteRecord);
			listItemView._count_momey = (EditText) convertView.findViewById(R.id.oproduct_cost);
			listItemView._rate=(EditText) convertView.findViewById(R.id.podelivery_remainnum);
			listItemView._premiums=(TextView) convertView.findViewById(R.id.podelivery_deliverynum);
			
			convertView.setTag(listItemView);
		} else {
			listItemView=(ListItemView) convertView.getTag();
		}
		if(!StringUtil.isEmpty1(item.getAmount())){
			listItemView._count_momey.setText(item.getAmount());
		}
		listItemView._count_momey.addTextChangedListener(new TextChangeListener(listItemView._count_momey,item,listItemView));
		if(!StringUtil.isEmpty1(item.getPremiumsRate())){
			listItemView._rate.setText(item.getPremiumsRate());
		}
		listItemView._rate.addTextChangedListener(new TextChangeListener(listItemView._rate,item,listItemView));
		if(!StringUtil.isEmpty1(item.getPremiumMoney())){
			listItemView._premiums.setText(item.getPremiumMoney());
		}
		// The Premium itself is the tag, so the delete listener can find it in _data by indexOf.
		listItemView._delete.setTag(_data.get(position));
		listItemView._delete.setOnClickListener(_deleteClickListener);
		return convertView;
	}
	
	View.OnClickListener _deleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index=_data.indexOf(v.getTag());
			// Hides the row by walking three parents up from the delete button to the row's outer
			// LinearLayout, before the list is changed.
			LinearLayout parentView = (LinearLayout) (v.getParent().getParent().getParent());
			parentView.setVisibility(View.GONE);
			if (index >= 0) {
				_data.remove(index);
			}
			// Totals are refreshed after the removal, so the deleted premium no longer counts.
			_context.addPremium();
			notifyDataSetChanged();
		}
	};
	
	/**
	 * 显示控件
	 */
	public class ListItemView {
		public TextView _delete;
		public EditText _count_momey;// 保险金额
		public EditText _rate;		//保费费率
		public TextView _premiums;//保费
	}

	/**
	 * 金额等输入框事件监听
	 * 
	 */
	public class TextChangeListener implements TextWatcher {
		private View view;
		private String beforeStr;
		private Premium item;
		private ListItemView listItemView;

		public TextChangeListener(View view, Premium item,
				ListItemView itemView) {
			this.view = view;
			this.item = item;
			this.listItemView = itemView;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			beforeStr = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				// Unfocused changes, such as setText in getView, skip the parsing, but the finally
				// block still refreshes the totals.
				if (!view.hasFocus()) {
					return;
				}
				EditableUtil.clearZero(s);
				EditableUtil.subDecimal(s, 2);
				EditableUtil.limitNumberLength(s, 11);
				BigDecimal amount= StringUtil.strToDecimal(listItemView._count_momey.getText().toString());
				BigDecimal rate = StringUtil.strToDecimal(listItemView._rate.getText().toString());
				// Dividing by 100 always terminates, so the unscaled divide cannot throw. For
				// example, amount 20000 and rate 1.5 give 20000 × 0.015 = 300.00.
				BigDecimal total=amount.multiply(rate.divide(new BigDecimal(100)));
				
				// 费率超出0~100时恢复原输入
				if (view.getId()==R.id.podelivery_remainnum&&(0>rate.doubleValue()||rate.doubleValue()>100)) {
					s.replace(0, s.length(), beforeStr, 0, beforeStr.length());
				} else {
					item.setAmount(amount.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
					item.setPremiumsRate(rate.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
					item.setPremiumMoney(total.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
					listItemView._premiums.setText(item.getPremiumMoney());
				}
			} catch (Exception e) {
				// Bad input clears the field being edited. The finally block still recomputes the
				// totals afterwards.
				Toast.makeText(_context, R.string.course_input_error, Toast.LENGTH_LONG).show();
				s.clear();
			}finally{
				_context.addPremium();
			}
			
		}

	}
}
