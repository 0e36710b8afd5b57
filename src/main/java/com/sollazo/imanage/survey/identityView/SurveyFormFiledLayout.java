/*
 * Builds one survey question row inside a LinearLayout. The constructor inflates a shared frame
 * holding the label, the mandatory icon, the read-only text and the help text. setValue then
 * chooses an input widget by field type, inflates it and attaches it under that frame. Listeners
 * on those widgets write the answer into the shared value string; date and time types instead keep
 * their answer in button text. checkError and getValue read that state back and branch on the same
 * type strings, so setValue must run before either of them; the optional description box fills
 * desc.
 */
package com.sollazo.imanage.survey.identityView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sollazo.framework.dialog.DateDialog;
import com.sollazo.framework.dialog.TimeDialog;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.survey.SurveyListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One instance shows exactly one question. Calling setValue again adds a second widget beside the
 * first, because nothing is ever removed from writeOnlyValueLayout.
 */
public class SurveyFormFiledLayout extends LinearLayout {
	Context context;
	LayoutInflater inflater;
	/**
	 * These are the mode flags handed to MyTextWatcher. afterTextChanged compares against typeInt
	 * to decide whether rejected characters are stripped before the text is stored.
	 */
	private int typeInt=1;//文本输入 判断字符串是否为数字
	private int typeText=2;//文本输入 不判断直接赋值
	String indexStr;
	/**
	 * Set by setValue. When true, checkError demands an answer, and writable fields show the label
	 * icon.
	 */
	Boolean isMandanry=false; 
	LinearLayout fieldLayout = null;
	public TextView label;
	LinearLayout writeOnlyValueLayout;
	TextView readOnlyTextView;
	TextView helpTextView;
	/**
	 * Holds the current answer for every non-date type and is written by the seek bar, text
	 * watchers, radio and checkbox listeners. It starts empty, so an untouched mandatory field is
	 * reported as missing by checkError.
	 */
	String value = "";
	String orginLabelStr;
	ImageView labelIcon;
	String fieldType;
	/**
	 * Points at the widget of interest for callers. Radio and Boolean leave it unset until a
	 * button is checked, and the area types point at the whole inflated layout.
	 */
	View currentView;
	List<SurveyListItem> items;
	/**
	 * Mirrors the optional description box and stays empty until the user types there.
	 */
	private String desc="";
	LinearLayout surveyFormFieldLayout;
	

	private String labelStr;

	/**
	 * The frame is inflated with no parent, so its XML root layout parameters are not applied. The
	 * constructor then caches the child views that setValue toggles and adds the frame as this
	 * layout's only child.
	 */
	public SurveyFormFiledLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		surveyFormFieldLayout = (LinearLayout) inflater.inflate(
				R.layout.survey_form_field_layout, null);
		labelIcon = (ImageView) surveyFormFieldLayout
				.findViewById(R.id.imageView1);
		writeOnlyValueLayout = (LinearLayout) surveyFormFieldLayout
				.findViewById(R.id.linearlayout0);
		label = (TextView) surveyFormFieldLayout.findViewById(R.id.textview);
		readOnlyTextView = (TextView) surveyFormFieldLayout
				.findViewById(R.id.textview1);
		helpTextView = (TextView) surveyFormFieldLayout
				.findViewById(R.id.textView2);
		this.context = context;
		addView(surveyFormFieldLayout);
	}

	public void setLabelIconIsShow(Boolean show) {
		if (show) {
			labelIcon.setVisibility(View.VISIBLE);
		} else {
			labelIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets fieldType and fieldLayout, which checkError and getValue depend on. readOnlyvalue is
	 * shown only in read-only mode, formatted by DateUtil for date and time types. currencyUnit is
	 * used only by Currency, maxlen only by Text, and item only by Radio, Checkbox and Boolean.
	 */
	public void setValue(String _fieldType, String _label,
			String readOnlyvalue, List<SurveyListItem> item,
			String currencyUnit, Boolean isWriteable, Boolean isIsMandanry,
			String maxlen, Boolean isDesc, String helpText) {
		fieldType = _fieldType;
		label.setText(_label);
		labelStr = _label;
		List<SurveyListItem> list = item;
		items = item;
		// The index is the label text before the first dot, so a label "3. Age" splits into "3"
		// and " Age" and gives indexStr "3". A label without a dot makes the whole label the
		// index.
		String[] strs = label.getText().toString().split("\\.");
		isMandanry=isIsMandanry;
		if (!StringUtil.isEmpty(strs))//获取index
			indexStr=strs[0];

		// Help text stays hidden unless a non-empty string arrives, and nothing hides it again on
		// a later call.
		if (!StringUtil.isEmpty(helpText)) {
			helpTextView.setVisibility(View.VISIBLE);
			helpTextView.setText(helpText);
		}
		// Read-only mode shows only the text view and never inflates an input widget, so
		// fieldLayout stays null.
		if (!isWriteable) {
			setLabelIconIsShow(false);
			readOnlyTextView.setVisibility(View.VISIBLE);
			// These comparisons use equals, so type names must match case exactly here. The
			// writable branch below ignores case.
			if (_fieldType.equals("Date")) {
				readOnlyTextView.setText(DateUtil.getSystemFromatString(readOnlyvalue,
						true, true, false));
			} else if (_fieldType.equals("DateArea")) {
				readOnlyTextView.setText(DateUtil.getSystemFormatDateRangeString(readOnlyvalue,
						true, true, ""));
			} else if (_fieldType.equals("Time")) {
				readOnlyTextView.setText(DateUtil.getSystemFromatString(readOnlyvalue,
						true, true, true));
			} else if (_fieldType.equals("TimeArea")) {
				readOnlyTextView.setText(DateUtil.getSystemFromatString(readOnlyvalue,
						true, true, true));
			} else {
				readOnlyTextView.setText(readOnlyvalue);
			}
		} else {
			readOnlyTextView.setVisibility(View.GONE);
			setLabelIconIsShow(isIsMandanry);
			// The description box belongs to the frame layout rather than to the type widget, so
			// it can accompany any writable type. Its watcher only copies the text into desc.
			if (isDesc) {
				EditText editText=(EditText) surveyFormFieldLayout
						.findViewById(R.id.suvey_textarea_text);
				editText.setVisibility(View.VISIBLE);
				editText.addTextChangedListener(new TextWatcher(){

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						
					}

					@Override
					public void afterTextChanged(Editable s) {
						 desc=s.toString();
						
					}
					
				});
			}
			// Scale keeps the unmodified label in orginLabelStr, so each seek change rebuilds the
			// label with a fresh suffix instead of appending to the previous one.
			if (_fieldType.equalsIgnoreCase("Scale")) {
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_score, null);
				SeekBar seekbar = (SeekBar) fieldLayout
						.findViewById(R.id.seekBar1);
				seekbar.setOnSeekBarChangeListener(_seekBarChangeListener);
				seekbar.setOnFocusChangeListener(null);
				orginLabelStr = _label;
				currentView = seekbar; 
				writeOnlyValueLayout.addView(fieldLayout);
			} else if (_fieldType.equalsIgnoreCase("Text")) {
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_textarea, null);
				EditText editText = (EditText) fieldLayout
						.findViewById(R.id.suvey_textarea_text);
				editText.setOnFocusChangeListener(null);
				writeOnlyValueLayout.addView(fieldLayout);
				editText.addTextChangedListener(new MyTextWatcher(typeText));//默认不判断字符串是否为数字
				currentView = editText; 
				// maxlen is parsed with a default of 0 and passed to setMaxEms, which limits the
				// view's width in ems; a positive maxlen also limits the number of characters. The
				// raw maxlen text is also appended to the label.
				if (!StringUtil.isEmpty(maxlen)) {
					editText.setMaxEms(StringUtil.toInt(maxlen, 0));
					if (StringUtil.toInt(maxlen, 0) > 0)
						editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(StringUtil.toInt(maxlen, 0)) });
					label.setText(label.getText().toString()+maxlen);
				}
			} else if (_fieldType.equalsIgnoreCase("Radio")) {
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_radio, null);
				RadioGroup radioGroup = (RadioGroup) fieldLayout
						.findViewById(R.id.radio_group1);

				// Each item becomes a RadioButton whose tag carries the item value, and the group
				// listener later copies that tag into value. The platform mark is blanked and
				// replaced by the radio_selector drawable, bounded by the dp_1 and dp_16
				// dimensions.
				for (SurveyListItem items : items) {
					RadioButton button = new RadioButton(context);
					button.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT)));
					button.setButtonDrawable(android.R.color.transparent);
					Drawable myImage = getResources().getDrawable(
							R.drawable.radio_selector);
					myImage.setBounds(
							getResources().getDimensionPixelOffset(
									R.dimen.dp_1),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_1),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_16),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_16));
					button.setCompoundDrawables(myImage, null, null, null);

					button.setText(items.getItemLabel());
					button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(R.dimen.sp_14));
					button.setTextColor(getResources().getColor(R.color.cor2));
					RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_5),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_4),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_5),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_4));
					button.setLayoutParams(params);
					button.setTag(items.getItemValue());
					button.setCompoundDrawablePadding(DisplayUtil.px2dip(
							context, getResources().getDimension(R.dimen.dp_5)));
					radioGroup.addView(button);
				}
				radioGroup
						.setOnCheckedChangeListener(new onMyCheckedChangeListener());
				fieldLayout.setOnFocusChangeListener(null);  
				writeOnlyValueLayout.addView(fieldLayout);
			} else if (_fieldType.equalsIgnoreCase("Boolean")) {
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_boolean, null);
				RadioGroup radioGroup = (RadioGroup) fieldLayout
						.findViewById(R.id.radio_group1);
				// With no items supplied, two buttons are built whose labels come from the true
				// and false strings, answering "true" and "false".
				if (StringUtil.isEmpty(item)) {
					list = new ArrayList<SurveyListItem>();
					SurveyListItem itemss = new SurveyListItem();
					SurveyListItem itemsss = new SurveyListItem();
					itemss.setItemLabel(getResources().getString(
							R.string.string_true));
					itemss.setItemValue("true");
					itemsss.setItemLabel(getResources().getString(
							R.string.string_false));
					itemsss.setItemValue("false");
					list.add(itemss);
					list.add(itemsss);
				}
				for (SurveyListItem items : list) {
					RadioButton button = new RadioButton(context);
					button.setButtonDrawable(android.R.color.transparent);
					Drawable myImage = getResources().getDrawable(
							R.drawable.radio_selector);
					myImage.setBounds(
							getResources().getDimensionPixelOffset(
									R.dimen.dp_1),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_1),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_16),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_16));
					button.setCompoundDrawables(myImage, null, null, null);
					button.setText(items.getItemLabel());
					button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
							.getDimension(R.dimen.sp_14));
					button.setTextColor(getResources().getColor(R.color.cor2));
					RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_5),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_4),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_5),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_4));
					// Weight 1 on every button lets the buttons share the group's space equally,
					// whereas Radio buttons each take the full width.
					params.weight=1;
					button.setLayoutParams(params);
					button.setTag(items.getItemValue());
					button.setCompoundDrawablePadding(DisplayUtil.px2dip(
							context, getResources().getDimension(R.dimen.dp_5)));
					radioGroup.addView(button);
				}
				radioGroup
						.setOnCheckedChangeListener(new onMyCheckedChangeListener());
				fieldLayout.setOnFocusChangeListener(null);
				writeOnlyValueLayout.addView(fieldLayout);
			} else if (_fieldType.equalsIgnoreCase("Checkbox")) {
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_checkbox, null);
				LinearLayout layout = (LinearLayout) fieldLayout
						.findViewById(R.id.lin1);
				for (SurveyListItem items : items) {
					CheckBox checkbox = new CheckBox(context);
					checkbox.setButtonDrawable(android.R.color.transparent);
					Drawable myImage = getResources().getDrawable(
							R.drawable.checkbox_selector);
					myImage.setBounds(
							getResources().getDimensionPixelOffset(
									R.dimen.dp_1),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_1),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_16),
							getResources().getDimensionPixelOffset(
									R.dimen.dp_16));
					checkbox.setCompoundDrawables(myImage, null, null, null);

					checkbox.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
					checkbox.setText(items.getItemLabel());
					checkbox.setTextColor(getResources().getColor(R.color.cor2));
					checkbox.setCompoundDrawablePadding(DisplayUtil.px2dip(
							context, getResources().getDimension(R.dimen.dp_5)));
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_5),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_4),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_5),
							getResources()
									.getDimensionPixelOffset(R.dimen.dp_4));
					checkbox.setLayoutParams(params);
					layout.addView(checkbox);
					checkbox.setTag((Object) items.getItemValue());
					// Checked values are kept as a comma-terminated list in click order. Checking
					// A then B gives "A,B,", and unchecking A removes "A," to leave "B,".
					checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							String tag=buttonView.getTag().toString();
							
							if (isChecked) {
								value += buttonView.getTag().toString() + ",";
							} else {
								if (value.contains(tag)){
									value = ("," + value).replace("," + tag + ",", ",").substring(1);
								}
							}
							Log.i("cctag",value); 
						}

					});
				}
				// currentView is the checkbox container here, not any single box.
				currentView = layout;
				layout.invalidate();
				writeOnlyValueLayout.addView(fieldLayout); 
			} else if (_fieldType.equalsIgnoreCase("Percent")) {//百分比
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_percent, null);
				EditText editText = (EditText) fieldLayout
						.findViewById(R.id.editview1);
				writeOnlyValueLayout.addView(fieldLayout);
				editText.addTextChangedListener(new MyTextWatcher(typeInt));
				currentView = editText;
			} else if (_fieldType.equalsIgnoreCase("Currency")) {//货币
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_currency, null);
				EditText editText = (EditText) fieldLayout
						.findViewById(R.id.editview1);
				TextView text = (TextView) fieldLayout
						.findViewById(R.id.textview1);
				text.setText(currencyUnit);
				writeOnlyValueLayout.addView(fieldLayout);
				editText.addTextChangedListener(new MyTextWatcher(typeInt));
				currentView = editText;
			} else if (_fieldType.equalsIgnoreCase("Number")) {//编号，检测输入的是否是数字
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_number, null);
				EditText editText = (EditText) fieldLayout
						.findViewById(R.id.editview1);
				writeOnlyValueLayout.addView(fieldLayout);
				editText.addTextChangedListener(new MyTextWatcher(typeInt));
				currentView = editText;
			} else if (_fieldType.equalsIgnoreCase("Date")) {
				 // The chosen date lives only as button text formatted by DateUtil.simpleFormat,
				 // and getValue converts that text for submission. value is never set for this
				 // type.
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_date_or_time, null);
				final Button btn = (Button) fieldLayout
						.findViewById(R.id.button1);
				btn.setOnFocusChangeListener(null);
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DateDialog dateDialog = DateDialog.getInstance(
								context, false);
						dateDialog
								.setCallBack(new DateDialog.OnDateSetListener() {

									@Override
									public void onDateSet(DatePicker view,
											int year, int monthOfYear,
											int dayOfMonth) {// 回到的选取的时间
										Calendar cal = Calendar.getInstance();
										cal.set(year, monthOfYear, dayOfMonth);
										btn.setText(DateUtil
												.simpleFormat(cal.getTime(),
														true));
									}
								});
						dateDialog.show();
					}

				});

				writeOnlyValueLayout.addView(fieldLayout);
				currentView = btn;
			} else if (_fieldType.equalsIgnoreCase("Time")) {
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_date_or_time, null);
				Button btn = (Button) fieldLayout.findViewById(R.id.button1);
				btn.setOnFocusChangeListener(null);
				// MyDateTimeOnClickListener chains a date dialog and a time dialog, then writes
				// the combined result into the button text.
				btn.setOnClickListener(new MyDateTimeOnClickListener());
				writeOnlyValueLayout.addView(fieldLayout);
				currentView = btn;
			} else if (_fieldType.equalsIgnoreCase("TimeArea")) {
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_datearea_or_timearea, null);
				Button btnA = (Button) fieldLayout.findViewById(R.id.button1);
				btnA.setOnFocusChangeListener(null);
				// Each button gets its own listener instance, so the start and end times keep
				// separate calendars.
				btnA.setOnClickListener(new MyDateTimeOnClickListener());
				Button btnB = (Button) fieldLayout.findViewById(R.id.button2);
				btnB.setOnFocusChangeListener(null);
				btnB.setOnClickListener(new MyDateTimeOnClickListener());
				writeOnlyValueLayout.addView(fieldLayout);
				currentView = fieldLayout;
			} else if (_fieldType.equalsIgnoreCase("DateArea")) {
				
				 // Two buttons hold the start and end dates, each filled by its own DateDialog. No
				 // ordering between the two dates is enforced here.
				 fieldLayout = (LinearLayout) inflater.inflate(
						R.layout.survey_datearea_or_timearea, null);
				final Button btn = (Button) fieldLayout
						.findViewById(R.id.button1);
				btn.setOnFocusChangeListener(null);
				btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DateDialog dateDialog = DateDialog.getInstance(
								context, false);
						dateDialog
								.setCallBack(new DateDialog.OnDateSetListener() {

									@Override
									public void onDateSet(DatePicker view,
											int year, int monthOfYear,
											int dayOfMonth) {// 回到的选取的时间
										Calendar cal = Calendar.getInstance();
										cal.set(year, monthOfYear, dayOfMonth);
										btn.setText(DateUtil
												.simpleFormat(cal.getTime(),
														true));
									}
								});
						dateDialog.show();
					}

				});
				final Button btn2 = (Button) fieldLayout.findViewById(R.id.button2);
				btn2.setOnFocusChangeListener(null);
				btn2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DateDialog dateDialog = DateDialog.getInstance(
								context, false);
						dateDialog
								.setCallBack(new DateDialog.OnDateSetListener() {

									@Override
									public void onDateSet(DatePicker view,
											int year, int monthOfYear,
											int dayOfMonth) {// 回到的选取的时间
										Calendar cal = Calendar.getInstance();
										cal.set(year, monthOfYear, dayOfMonth);
										btn2.setText(DateUtil.simpleFormat(
												cal.getTime(), true));
									}
								});
						dateDialog.show();
					}

				});
				writeOnlyValueLayout.addView(fieldLayout);
				currentView = fieldLayout;
			}
			writeOnlyValueLayout.invalidate();
		}
		surveyFormFieldLayout.invalidate();
	}

	public ViewGroup getView() {
		return surveyFormFieldLayout;
	}

	/**
	 * Only progress changes matter. The touch start and stop callbacks are left empty.
	 */
	private SeekBar.OnSeekBarChangeListener _seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (label != null) {
				// getLabelForSeek runs first and writes its text into value. The next line then
				// overwrites value with the converted progress - 1, so the stored answer is the
				// numeric score; for example progress 5 stores 4.
				label.setText(orginLabelStr
						+ getLabelForSeek(progress));
				value = StringUtil.toString(progress - 1);  
			}
		}

	};

	/**
	 * Shifts progress down by one so that progress 0 means not applicable. Progress 0 gives " ("
	 * plus name_survey_na plus ")", progress 5 gives " (4) " plus name_survey_soso, and any
	 * shifted value above 9 falls into the name_survey_vgood bucket.
	 */
	private String getLabelForSeek(int score) {
		StringBuffer valueLabel = new StringBuffer();
		int _value = score - 1;
		valueLabel.append(" ");
		valueLabel.append("(");
		if (_value == -1) {
			valueLabel.append(context.getString(R.string.name_survey_na));
			valueLabel.append(")");
		} else if (_value >= 0 && _value <= 3) {
			valueLabel.append(_value);
			valueLabel.append(")");
			valueLabel.append(" ");
			valueLabel.append(context.getString(R.string.name_survey_bad));
		} else if (_value >= 4 && _value <= 6) {
			valueLabel.append(_value);
			valueLabel.append(")");
			valueLabel.append(" ");
			valueLabel.append(context.getString(R.string.name_survey_soso));
		} else if (_value >= 7 && _value <= 9) {
			valueLabel.append(_value);
			valueLabel.append(")");
			valueLabel.append(" ");
			valueLabel.append(context.getString(R.string.name_survey_good));
		} else {
			valueLabel.append(_value);
			valueLabel.append(")");
			valueLabel.append(" ");
			valueLabel.append(context.getString(R.string.name_survey_vgood));
		}
		// When called from the seek listener, this value is replaced on the very next line there.
		value = valueLabel.toString(); 
		return valueLabel.toString();
	}

	public View getCurrentView() {
		return currentView;
	}

	/**
	 * Returns an empty string when the field passes, or the input_tip message formatted with the
	 * question index when it does not; non-mandatory fields always pass. Date and time types are
	 * judged by their button text and all others by value, so a seek bar left untouched or a text
	 * field cleared to empty counts as missing.
	 */
	public String checkError() {
		
		if (isMandanry) {
			// The date branches read buttons from fieldLayout, which setValue inflates only for
			// writable fields.
			if (fieldType.equals("Date")) {
				Button btn = (Button) fieldLayout.findViewById(R.id.button1);
				if (StringUtil.isEmpty(btn.getText().toString()))
					return String.format(context.getResources().getString(R.string.input_tip), getIndexStr());
			} else if (fieldType.equals("DateArea")) {
				Button btnA = (Button) fieldLayout
						.findViewById(R.id.button1);
				Button btnB = (Button) fieldLayout
						.findViewById(R.id.button2);
				if (StringUtil.isEmpty(btnA.getText().toString())
						|| StringUtil.isEmpty(btnB.getText().toString()))
					return String.format(context.getResources().getString(R.string.input_tip), getIndexStr());

			} else if (fieldType.equals("Time")) {
				Button btn = (Button) fieldLayout.findViewById(R.id.button1);
				if (StringUtil.isEmpty(btn.getText().toString()))
					return String.format(context.getResources().getString(R.string.input_tip), getIndexStr());
			} else if (fieldType.equals("TimeArea")) {
				Button btnA = (Button) fieldLayout
						.findViewById(R.id.button1);
				Button btnB = (Button) fieldLayout
						.findViewById(R.id.button2);
				if (StringUtil.isEmpty(btnA.getText().toString())
						|| StringUtil.isEmpty(btnB.getText().toString()))
					return String.format(context.getResources().getString(R.string.input_tip), getIndexStr());
			} else {
				if (StringUtil.isEmpty(value)
						) {
					return String.format(context.getResources().getString(R.string.input_tip), getIndexStr());
				}
			}
		}
		return "";
	}
	/**
	 * Date and time types have their button text converted to submission format through DateUtil,
	 * with area types combining both buttons into one range string. Every other type returns value
	 * unchanged.
	 */
	public String getValue() {
		if (fieldType.equals("Date")) {
			Button btn = (Button) fieldLayout.findViewById(R.id.button1);

			return DateUtil.getCommitDateFormatString(btn.getText().toString(),false,"");
		} else if (fieldType.equals("DateArea")) {
			Button btnA = (Button) fieldLayout.findViewById(R.id.button1);

			Button btnB = (Button) fieldLayout.findViewById(R.id.button2);

			return DateUtil.getDateRangeStringFromTwoDate(btnA.getText().toString(),btnB.getText().toString(),false,false);
		} else if (fieldType.equals("Time")) {
			Button btn = (Button) fieldLayout.findViewById(R.id.button1);
			return DateUtil.getSystemFromatString(btn.getText().toString(),false,false);
		} else if (fieldType.equals("TimeArea")) {
			Button btnA = (Button) fieldLayout.findViewById(R.id.button1);

			Button btnB = (Button) fieldLayout.findViewById(R.id.button2);
			return DateUtil.getDateRangeStringFromTwoDate(btnA.getText().toString(),btnB.getText().toString(),false,false);
			
		} else {
			return value;
		}
	} 

	/**
	 * Stores the checked button's tag as the answer and makes that button the current view.
	 */
	private class onMyCheckedChangeListener implements
			RadioGroup.OnCheckedChangeListener {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The group resolves the checked id to its button, whose tag was set to the item value
			// when the buttons were built.
			RadioButton rb = (RadioButton) group
					.findViewById(group.getCheckedRadioButtonId());
			value = rb.getTag().toString();
			Log.i("cctag",value); 
			currentView = rb;
		}
	}

	/**
	 * Percent, Currency and Number use typeInt while Text uses typeText. In both modes the final
	 * text ends up in value.
	 */
	private class MyTextWatcher implements TextWatcher {
		 // 记录字符串首地址
		int start = 0;
		// 记录字符串总数
		int count = 0; 
		int type = 0;

		public MyTextWatcher(int type) {
			this.type = type;
		}

		/**
		 * 在修改文本内容时，记录下开始修改的位置和长度
		 */
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The start of the latest edit tells afterTextChanged where the newest character sits.
			this.start = start;
			this.count = count;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		/** 
		 *对修改的文本内容进行处理，默认保留，仅在非数字的情况下将当前操作修改部分清除。
		 * 当处于保留小数点后两位状态时，如果输入时当为第三位数字时候删除当前输入数字
		 */
		public void afterTextChanged(Editable s) {
			if (type == typeInt) {
				// When SurveyCommonHelp rejects non-empty text, the single character at the last
				// edit start is deleted. For example, typing "a" after "12" gives start 2, so
				// delete(2, 3) restores "12". That change to the Editable fires the watcher again,
				// and the final pass stores the accepted text.
				if (!SurveyCommonHelp.isDecimalsLengthForParams(s.toString(), 14, 2)&&!StringUtil.isEmpty(s.toString())){
					s.delete(start, start + 1); 
				}
					
			} else if (type == typeText) {

			}
			value = s.toString();
		}
	}

	/**
	 * 时间选择监听器，主要修改日期时间
	 */
	private class MyDateTimeOnClickListener implements
			android.view.View.OnClickListener {
		/**
		 * Each listener instance has its own Calendar, starting at the current moment. It carries
		 * the picked date from the date dialog to the time dialog.
		 */
		Calendar calendar = Calendar.getInstance();

		public void onClick(View v) {
			final Button btn = (Button) v;
			
			// The date dialog opens on the calendar's current day and only updates the calendar.
			// The button text is written later, when a time is picked.
			DateDialog dateDialog = new DateDialog(
					context,R.style.MyDialogStyle,
					new DateDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							calendar.set(year, monthOfYear, dayOfMonth);
							Log.i("cctag", "年份:"+calendar.getTime().getYear());
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH),true, true);
			TimeDialog timeDialog = new TimeDialog(
					context,R.style.MyDialogStyle, new TimeDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							// A Date is rebuilt from the calendar's year, month and day plus the
							// picked hour and minute. It is formatted as yyyy-MM-dd HH:mm and
							// handed to DateUtil for the displayed text.
							SimpleDateFormat fomat=new  SimpleDateFormat("yyyy-MM-dd HH:mm");
							Date date=calendar.getTime();
							date.setYear(calendar.getTime().getYear());
							date.setMonth(calendar.getTime().getMonth());
							date.setDate(calendar.getTime().getDate());
							date.setHours(hourOfDay);
							date.setMinutes(minute);
							Log.i("cctag", fomat.format(date));
							btn.setText(DateUtil.getSystemFromatString(fomat.format(date),
									true,true,true));
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), true,true,true);
			
			// An interval of 30 is passed to the time dialog, and the two dialogs are linked to
			// each other before the date dialog is shown.
			timeDialog.setTimeInterval(30);
			timeDialog.setDateDialog(dateDialog);
			dateDialog.setTimeDialog(timeDialog);
			dateDialog.show();
		}
	}

	/**
	 * Null until setValue has split a label.
	 */
	public String getIndexStr() {
		return indexStr;
	}
	public String getLabelStr() {
		return labelStr;
	}
	/**
	 * Empty unless the description box was shown and edited.
	 */
	public String getDesc() {
		return desc;
	}
}
