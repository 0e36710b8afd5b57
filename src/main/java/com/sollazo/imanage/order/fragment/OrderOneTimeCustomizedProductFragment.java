/*
 * Specializes the order product form for one-time customized products. After the base class builds
 * the form, this override of showViewByProductType re-enables the type field and shows its
 * progress child, and it hides the supplier and shipped-group fields. Its own saveListener,
 * attached by that override, copies the form values into the OrderProduct and returns it marked as
 * customized.
 */
package com.sollazo.imanage.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.order.OrderProductInfoActivity;
import com.sollazo.imanage.order.model.OrderProduct;
import com.sollazo.imanage.util.StringUtil;

import java.lang.reflect.Method;

public class OrderOneTimeCustomizedProductFragment extends OrderProductFragment {
	public static final String TAG = "OrderOneTimeCustomizedProductFragment";


	@Override
	public void showViewByProductType() {
		// This saveListener is the subclass field, which hides the base one, so the save button
		// takes the customized save path instead of the base class's package path.
		_saveBut.setOnClickListener(saveListener);
		FormFieldLayout pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(TYPEID);
		if(pageLayout != null) {
			ViewGroup outGroup = (ViewGroup)pageLayout.getChildAt(1);
			outGroup.setEnabled(true);
			ViewGroup inViewGroup = (ViewGroup)outGroup.getChildAt(0);
			
			inViewGroup.setEnabled(true);
			TextView nameLabel = (TextView) inViewGroup.getChildAt(0);
			nameLabel.setEnabled(true);
			View progress = inViewGroup.getChildAt(1);
			progress.setVisibility(View.VISIBLE);
		}
		pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(SUPPLIERID);
		if(pageLayout != null) {
			pageLayout.setVisibility(View.GONE);
		}
		pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(SHIPPEDGROUPID);
		if(pageLayout != null) {
			pageLayout.setVisibility(View.GONE);
		}
	}

	View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == _saveBut.getId()) {
				if (_orderProduct == null) {
					_orderProduct = new OrderProduct();
				}
				for (String fieldid : _fieldId) {
					// Supplier and shipped-group are hidden here, so they are skipped. Unlike the
					// base save, the type field is copied into the product.
					if (fieldid.equals(OrderProductFragment.SHIPPEDGROUPID) || fieldid.equals(OrderProductFragment.SUPPLIERID) ) {
						continue;
					}
					FormFieldLayout pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(fieldid);
					String value = pageLayout.getValue();
					String fieldName = pageLayout.getLayOutData().getFieldName();
					fieldName = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
					Method method;
					try {
						method = OrderProduct.class.getMethod(fieldName, String.class);
						method.invoke(_orderProduct, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The form shows Yes/No for the gift flag, and freeGiftsChanger turns it back into
				// true/false before the product is returned.
				_orderProduct.setIsGift(freeGiftsChanger( _orderProduct.getIsGift()));
			_orderProduct.setProductType(OrderProductFragment.CUSTOMIZED);
				Intent resultIntent = new Intent();
				resultIntent.putExtra(OrderProductInfoActivity.ORDERPRODUCT, _orderProduct);
				_context.setResult(Activity.RESULT_OK, resultIntent);
				_context.finish();
			}
		}
	};
}
