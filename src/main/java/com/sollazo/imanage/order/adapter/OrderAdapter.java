/*
 * Binds a list of order Item records to rows inflated from order_listitem_view, and reuses rows
 * through a Component holder stored in each row's tag. getView either inflates a new row and looks
 * up its seven text views once, or takes the cached holder from a recycled row, then copies the
 * Item's fields into it. refresh swaps the backing list and addMoredate appends to it, and both
 * notify the list so it redraws.
 */
package com.sollazo.imanage.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.order.Item;

import java.util.List;

/*
 * 销售订单列表适配器
 */
public class OrderAdapter extends BaseAdapter {
	/*
	 * 自定义控件集合
	 */
	public class Component {
		/*
		 * 销售订单名
		 */
		TextView _orderName;
		/*
		 * 客户名
		 */
		TextView _clients;
		/*
		 * 跟进人
		 */
		TextView _responsiblePersons;
		/*
		 * 产品名
		 */
		TextView _products;
		/*
		 * 销售订单序号
		 */
		TextView _orderNo;
		/*
		 * 金额
		 */
		TextView _cost;
		/*
		 * 订单状态
		 */
		TextView _status;
	}

	/*
	 * 上下文
	 */
	private Context _context;
	/*
	 * 视图容器
	 */
	private LayoutInflater _listContainer;
	/*
	 * 列表数据集合
	 */
	private List<com.sollazo.imanage.xml.response.order.Item> _listItems;

	/*
	 * 构造函数（设置上下文和数据集合）
	 */
	public OrderAdapter(Context context, List<Item> listItems) {
		this._context = context;
		this._listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this._listItems = listItems;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The count follows whichever list is current, so once refresh or addMoredate has notified
		// the view, the new size is what the list sees.
		return _listItems.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return _listItems.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so the same id can name a different item after refresh or
		// addMoredate.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Component _Component = null;
		// 自定义视图
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = _listContainer.inflate(R.layout.order_listitem_view,
					null);

			// A holder is built only for a freshly inflated row, so the seven findViewById lookups
			// run once per row view and not on every bind.
			_Component = new Component();
			// 获取控件对象
			_Component._orderName = (TextView) convertView
					.findViewById(R.id.textinfo1);
			_Component._cost = (TextView) convertView
					.findViewById(R.id.textinfo2);

			_Component._responsiblePersons = (TextView) convertView
					.findViewById(R.id.textinfo3);
			_Component._clients = (TextView) convertView
					.findViewById(R.id.textinfo4);
			_Component._products = (TextView) convertView
					.findViewById(R.id.textinfo5);
			_Component._status = (TextView) convertView
					.findViewById(R.id.textinfo6);
			_Component._orderNo = (TextView) convertView
					.findViewById(R.id.textinfo7);

			// 设置控件集到convertView
			convertView.setTag(_Component);
		} else {
			// A recycled row always carries a Component in its tag, because every inflated row
			// gets one before it is first returned.
			_Component = (Component) convertView.getTag();
		}

		// 设置文字
		Item orderinfo = _listItems.get(position);
		// Every field is set on each bind, so no text left from the item a recycled row showed
		// before can remain; cost goes to textinfo2 and the order number to textinfo7.
		_Component._orderName.setText(orderinfo.getOrderName());
		_Component._cost.setText(orderinfo.getCost());

		_Component._responsiblePersons.setText(orderinfo
				.getResponsiblePersons());
		_Component._clients.setText(orderinfo.getClients());
		_Component._products.setText(orderinfo.getProducts());
		_Component._status.setText(orderinfo.getStatus());
		_Component._orderNo.setText(orderinfo.getOrderNo());

		return convertView;
	}

	/**
	 * Keeps a reference to the caller's list rather than a copy, so later addMoredate calls append
	 * to that same list.
	 */
	public void refresh(List<Item> madapterData) {
		_listItems = madapterData;
		this.notifyDataSetChanged();
	}

	public void addMoredate(List<Item> nextdata) {
		// Appends in place to the current list, which must therefore accept additions; new items
		// take positions after the existing ones.
		_listItems.addAll(nextdata);
		this.notifyDataSetChanged();
	}

}
