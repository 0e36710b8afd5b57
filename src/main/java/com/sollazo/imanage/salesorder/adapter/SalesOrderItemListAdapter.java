/*
 * Binds sales order line items to rows of a fixed layout through CommonAdapter's convert callback.
 * Each row shows product name, model, serial number, quantity, price and client cost, with "-" for
 * missing values, plus a corner badge that marks the item as added, modified or deleted.
 */
package com.sollazo.imanage.salesorder.adapter;

import android.content.Context;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import java.util.List;

public class SalesOrderItemListAdapter extends
		CommonAdapter<SalesOrderItemInfo> {

	private boolean itemEdit = true;

	private IconHelper iconHelper;
	private Context _context;

	/**
	 * The private constructor takes any layout; the public one always passes the line-item layout.
	 */
	private SalesOrderItemListAdapter(Context context, int layoutId,
			List<SalesOrderItemInfo> datas) {

		super(context, layoutId, datas);
		_context = context;

		iconHelper = IconHelper.getInstance(context);
	}

	public SalesOrderItemListAdapter(Context context,
			List<SalesOrderItemInfo> datas) {
		this(context, R.layout.sales_order_item_list_item_view, datas);
	}

	@Override
	protected void convert(ViewHolder holder, SalesOrderItemInfo item,
			int position) {

		// The row background is set from the row position, and the product icon comes from
		// IconHelper.
		ViewUtil.setBackgroundColor4List(_context, position,
				holder.getConvertView());

		holder.setBackgroundRes(R.id.leftimageview,
				iconHelper.getListItemIcon("Product"));

		holder.setText(R.id.textinfo1,
				StringUtil.toString(item.getQiProductName(), "-"));

		holder.setText(R.id.textinfo2,
				StringUtil.toString(item.getQiProductModel(), "-"));

		holder.setText(R.id.textinfo3,
				StringUtil.toString(item.getQiProductSerialNo(), "-"));

		holder.setText(R.id.textinfo4,
				StringUtil.toString(item.getQiQuantity(), "-"));

		holder.setText(R.id.textinfo5,
				StringUtil.toString(item.getQiPrice(), "-"));

		holder.setText(R.id.textinfo6,
				StringUtil.toString(item.getQiClientCost(), "-"));


		// Badge precedence is add, then modify, then delete; when no flag is set, resource 0 is
		// passed so a reused row view does not keep an earlier item's badge.
		if (item.isAdd()) {
			holder.setBackgroundRes(R.id.righttopimageview,
					R.drawable.icon_corner_right_top_add);
		} else if (item.isModify()) {
			holder.setBackgroundRes(R.id.righttopimageview,
					R.drawable.icon_corner_right_top_edit);
		} else if (item.isDelete()) {
			holder.setBackgroundRes(R.id.righttopimageview,
					R.drawable.icon_corner_right_top_delete);
		} else {
			holder.setBackgroundRes(R.id.righttopimageview, 0);
		}

	}

}
