/*
 * Plain multi-select picker: hides the base screen's extra title button and on confirm returns the
 * selected items together with the field id the caller passed in.
 */
package com.sollazo.imanage.common.checkbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NormalCheckBoxListView4LocalActivity extends
		BasicCheckBoxListView4LocalActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.findViewById(R.id.button3).setVisibility(View.INVISIBLE);
	}
	
	protected void onConfirmButtonClick(View v) {
		
		Intent finishIntent = this.getLocalIntent();

		List<SelectObjItem> selectedItems = new ArrayList<SelectObjItem>();
		
		// Items come out in HashMap order, not the order they were picked.
		for(Map.Entry<String, SelectObjItem> entry : getCurrentItemMap().entrySet()){
			selectedItems.add(entry.getValue());
		}		
		
		finishIntent.putExtra(INTENT_KEY_HAS_SELECTED_OBJS, (Serializable)selectedItems);
		// The field id is echoed back so the caller can tell which field the result is for.
		finishIntent.putExtra(INTENT_KEY_FIELD_ID, getFieldId());
		this.setResult(RESULT_OK, finishIntent);
		this.finish();
	}

	public void onRightButtonClick(View v){
		
		
	}
	
}
