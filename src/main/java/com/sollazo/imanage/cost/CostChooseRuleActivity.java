/*
 * Shows three single-choice lists (budget period, display unit and whether amounts are shown),
 * starts each at a selection taken from the launching intent, and returns the chosen values to the
 * caller. onCreate reads the extras and builds one RadioGroupLayout per list. The save listener
 * reads each group's position and passes it to sendResult, which puts the result extras and
 * finishes. The unit travels as a multiplier value, so getUnitIndex and getUnitType convert it on
 * the way in and on the way out.
 */
package com.sollazo.imanage.cost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.LineSeparator;

import java.util.ArrayList;
import java.util.List;

public class CostChooseRuleActivity extends AbstractImanageActivity {

	public static final String TYPE = "type";	//預算類型 -> 年/季/月
	public static final String UNIT = "unit";	//顯示單位 -> 元/千/萬
	public static final String AMOUNT = "amount";	//顯示與否為金額
	/**
	 * The result is sent with this custom code rather than RESULT_OK, so the caller must compare
	 * against 200 to detect a saved choice.
	 */
	public static final int KEY_RESULT_CODE = 200;
	
	private int _periodIndex;
	private int _unitIndex;
	private int _amountIndex;
	
	private RadioGroupLayout _periodGroup;
	private RadioGroupLayout _unitGroup;
	private RadioGroupLayout _amountGroup;
	private LinearLayout _periodLinearLayout;
	private LinearLayout _unitLinearLayout;
	private LinearLayout _amountLinearLayout;
	private Button _saveButton;
	private String[] _periodArray;
	private String[] _unitArray;
	private String[] _amountArray;
	
	/**
	 * Read from the "comFormModule" extra. When false, only the amount section is hidden; its
	 * group is still built and its index is still returned on save.
	 */
	private boolean _comFromModule = false;

	private static final String TAG = CostChooseRuleActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cost_choose_rule);
		
		_periodArray = getResources().getStringArray(R.array.period_array);
		_unitArray = getResources().getStringArray(R.array.unit_array);
		_amountArray = getResources().getStringArray(R.array.amount_array);
		
		_periodLinearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		_unitLinearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
		_amountLinearLayout = (LinearLayout) findViewById(R.id.linearLayout3);
		
		_saveButton = (Button)findViewById(R.id.button2);
		_saveButton.setOnClickListener(_saveOnClick);
		
		Intent intent = getIntent();
		_comFromModule = intent.getBooleanExtra("comFormModule", false);
		_periodIndex = intent.getIntExtra(CostChooseRuleActivity.TYPE, 0);
		// The unit extra holds a multiplier, not an index. The default 1000 maps to index 1. Any
		// value not listed in getUnitIndex gives -1, so no unit option starts marked.
		_unitIndex = getUnitIndex(intent.getIntExtra(CostChooseRuleActivity.UNIT, 1000));
		_amountIndex = intent.getIntExtra(CostChooseRuleActivity.AMOUNT, 0);
		
		_periodGroup = new RadioGroupLayout(this,_periodArray,_periodIndex);
		_unitGroup = new RadioGroupLayout(this,_unitArray,_unitIndex);
		_amountGroup = new RadioGroupLayout(this,_amountArray,_amountIndex);
		
		_periodLinearLayout.addView(_periodGroup);
		_unitLinearLayout.addView(_unitGroup);
		_amountLinearLayout.addView(_amountGroup);
		
		if(!_comFromModule)
		{
			_amountLinearLayout.setVisibility(View.GONE);
		}
	}
	
	private View.OnClickListener _saveOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A group reports its starting index until the user taps one of its options. An
			// untouched unit group that started at -1 therefore reaches getUnitType(-1), which
			// falls back to 1000.
			_periodIndex = _periodGroup.getSelectPosition();
			_unitIndex = _unitGroup.getSelectPosition();
			_amountIndex = _amountGroup.getSelectPosition();
			sendResult(_periodIndex,getUnitType(_unitIndex),_amountIndex);
		}
	};
	
	private void sendResult(int type, int unit, int amount){
		Intent result = new Intent();
		result.putExtra(CostChooseRuleActivity.TYPE, type);
		result.putExtra(CostChooseRuleActivity.UNIT, unit);
		result.putExtra(CostChooseRuleActivity.AMOUNT, amount);
		setResult(KEY_RESULT_CODE,result);
		finish();
	}
	
	/**
	 * Finishing without setResult leaves the caller with Activity.RESULT_CANCELED and no extras.
	 */
	public void onCancelButtonClick(View view){
		finish();
	}
	
	/**
	 * A vertical list of tappable rows, one per display text, that tracks a single selected
	 * position.
	 */
	private class RadioGroupLayout extends LinearLayout {

		private TextView _title;
		private RadioButton _radioButton;
		private List<RadioButton> _radioButtonList = new ArrayList<RadioButton>();
		private Context _context;
		private String[] _displayTexts;
		private int _selectPosition;
		
		private LayoutInflater _inflater;
		
		public int getSelectPosition(){
			return _selectPosition;
		}
		
		public RadioGroupLayout(Context context) {
			super(context);
		}
		
		public RadioGroupLayout(Context context, String[] displayTexts, int pos) {
			super(context);
			this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			this.setOrientation(VERTICAL);
			_context = context;
			_inflater = LayoutInflater.from(_context);
			_displayTexts = displayTexts;
			// pos is not range-checked. An out-of-range value marks no row but is still returned
			// by getSelectPosition until a row is tapped.
			_selectPosition = pos;
			createView();
		}
		
		private void createView() {
			if (_displayTexts == null) {
				return;
			}
			
			// Each row is preceded by a separator. Its tag stores its index so the shared click
			// listener can find the matching radio button.
			for (int i=0;i<_displayTexts.length;i++) {
				this.addView(new LineSeparator(_context));
				View optionView = _inflater.inflate(R.layout.radio_dialog_item,
						null);
				optionView.setBackgroundResource(R.drawable.lucency_bg);
				optionView.setOnClickListener(_selectOnClick);
				_title = (TextView) optionView.findViewById(R.id.textView1);
				_title.setText(_displayTexts[i]);
				_radioButton = (RadioButton) optionView.findViewById(R.id.list_select);
				if (_selectPosition == i) {
					_radioButton.setSelected(true);
				}
				optionView.setTag(i);
				_radioButtonList.add(_radioButton);
				this.addView(optionView);
			}
		}
		
		private OnClickListener _selectOnClick = new OnClickListener() {

			public void onClick(View v) {
				// The tag equals the button's position in _radioButtonList because both are added
				// in the same loop order.
				int index = (Integer) v.getTag();
				Log.d(TAG, "index : " + index);
				for (RadioButton radioButton : _radioButtonList) {
					radioButton.setSelected(false);
				}
				_radioButtonList.get(index).setSelected(true);
				_selectPosition = index;
			}
		};

	}
	
	// Maps a unit value to its option index, -1 if unknown
	private int getUnitIndex(int unit){
		switch(unit)
		{
		case 1:
			return 0;
		case 1000:
			return 1;
		case 10000:
			return 2;
		case 1000000:
			return 3;
		case 100000000:
			return 4;
		}
		return -1;
	}
	
	/**
	 * The inverse of getUnitIndex; for example, index 2 gives 10000. Unknown indices, including
	 * -1, give 1000.
	 */
	private int getUnitType(int index){
		switch(index)
		{
		case 0:
			return 1;
		case 1:
			return 1000;
		case 2:
			return 10000;
		case 3:
			return 1000000;
		case 4:
			return 100000000;
		}
		return 1000;
	}
}
