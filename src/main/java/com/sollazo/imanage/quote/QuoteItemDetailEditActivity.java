/*
 * Shows one quote item passed in through the launching intent and lets the user edit its price,
 * supply and free quantities, currency, delivery date and time and remark, and upload a photo for
 * it. onCreate reads the extras, starts an async code-table query for currency choices, binds the
 * inflated layout into the static DetailView holder, fills it in DisplayDetailView and loads the
 * item image. Saving copies the widgets back into _record in setWidgetValueToItem and posts the
 * fields to the server in UpdateItemTask. The photo path runs from the popup menu to the camera or
 * the photo picker, then through onActivityResult and CompressionPhoto to UploadPhotoTask, which
 * stores the returned image URL in _imgUrl. The date fields _year to _minute are shared by
 * parsing, the dialogs, display and saving, and 0 in any of them means "not set".
 */
package com.sollazo.imanage.quote;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.framework.dialog.DateDialog;
import com.sollazo.framework.dialog.TimeDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.SelectRefObjActivity;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.common.process.LayoutCodeTableProcess;
import com.sollazo.imanage.common.textwatcher.NonnegativeFloatingPointNumberTextWatcher;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.quote.process.QuoteProcess;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.PhotoUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteItemRecord;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteListItemXmlResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Deprecation warnings are suppressed because the class uses managed dialogs (showDialog,
 * onCreateDialog, onPrepareDialog) and the no-argument BitmapDrawable constructor. Whether the
 * item can be edited depends on the "isShowSaveButton" extra being exactly "true".
 */
@SuppressWarnings("deprecation")
public class QuoteItemDetailEditActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,ValueChangeListener{

	private static final String TAG = QuoteItemDetailEditActivity.class.getSimpleName();

	private LinearLayout					_bottombar;
	private Uri								_imageUri;
	private QuoteItemRecord					_record;
	private String							_recordId	                 = null;
	private String							_quickQuoteKey               = null;
	private DisplayMetrics					dm;

	/**
	 * Container that receives the inflated detail view. Reference fields and changed fields are
	 * found in it with findViewWithTag, using their field id as the tag.
	 */
	private LinearLayout					_detailRecrodViewLayout	     = null;

	/**
	 * Ids of fields the user has changed, kept without duplicates by onValueChanged. A reset
	 * removes the id again.
	 */
	private Vector<String>					_valueChangedIds	         = new Vector<String>();
	/**
	 * Relative path that UpdateItemTask appends to the application's API base URL.
	 */
	private String							_updateItemUrl	             = "m/projectManagement/mPurchasePlan.do";

	private ImanageDbAsyncQueryHanlder	 	_asyncQueryHandler;
	/**
	 * Managed-dialog id for the currency chooser. It sits beside DATE_DIALOG_ID 1 and
	 * TIME_DIALOG_ID 2 in onCreateDialog.
	 */
	private final static int				CURRENCY_DIALOG_ID	         = 3;
	/**
	 * Parallel arrays filled by onQueryComplete, where index i holds the stored value and the
	 * label shown for the same currency. They stay null until the code-table query returns rows.
	 */
	private String[]						_defaultValues	             = null;
	private String[]						_displayText	             = null;
	/**
	 * Index into _displayText that is checked when the currency dialog opens. -1 means no item is
	 * checked.
	 */
	private int								_selectedPosition	         = -1;

	// about takephoto start
	private File							_capturefile;
	ImageView								 _imageViewPhoto;
	private Bitmap							 _photo;
	/**
	 * Capture target set in onTakePhoto. onActivityResult reads its path when request 3 returns,
	 * because the camera writes the picture there rather than returning it.
	 */
	private Uri								 imageUri;

	/**
	 * Bottom image view. It shows the server image, the loading or no-image backgrounds, and the
	 * freshly compressed photo, and it opens the upload menu when the item is editable.
	 */
	private ImageView						_bottomPhoto;
	/**
	 * Rebuilt on each createUploadPhotoPopUpWindow call. cancelPopUp and onDestroy dismiss
	 * whichever instance is current.
	 */
	PopupWindow								_popupWindow;
	private String							_isShowSaveButton            = null;


	private TextView						_headerText;


	/**
	 * Passed together with PHOTO_HEIGTH to PhotoUtil.getimage, height first and width second.
	 */
	private static final float				PHOTO_WIDTH	                 = 480;

	private static final float				PHOTO_HEIGTH	             = 800;

	/**
	 * Static, so the last activity to run onCreate sets it for every instance. DisplayDetailView
	 * uses it to inflate the extra other-quotation rows.
	 */
	private static LayoutInflater			_inflater;
	private String							_imgPath;
	/**
	 * URL returned by the last successful photo upload on this screen. setWidgetValueToItem copies
	 * it into the record, so it is null there until an upload succeeds.
	 */
	private String							_imgUrl;

	/**
	 * Click handler for reference fields. It passes the clicked view to selectReferenceValue,
	 * which reads the field id from the view's tag.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			selectReferenceValue(v);
		}
	};

	/**
	 * Static holder for the widgets of the inflated detail layout. Because the fields are static,
	 * every method reaches them without an instance, and each setDetailViewWidget call replaces
	 * the widgets that an earlier activity bound.
	 */
	private static class DetailView {

		private static View	_view;

		private static TextView		_nameEidt;

		private static EditText		_priceEdit;
		private static TextView		_totalQuantityEdit;
		private static EditText		_supplyQuantityEdit;
		private static EditText		_freeQuantityEdit;
		private static EditText			_remarkEdit;
		private static TextView		_descriptionTV;
		private static TextView		_benchmarkQuotation;
		private static TextView		_lowestQuotation;
		private static TextView		_otherQuotation;
		private static TextView		_benchmarkQuotationUnitText;
		private static TextView		_lowestQuotationUnitText;
		private static TextView		_otherQuotationUnitText;
		private static LinearLayout _linearLayout1;
		private static LinearLayout _linearLayout2;
		private static LinearLayout _linearLayout3;
		private static View			_line1;
		private static View			_line2;
		private static View			_line3;
		private static LinearLayout	_otherQuotationContainer;
		private static TextView		_totalQuantityUnitText;
		private static TextView		_supplyQuantityUnitText;
		private static TextView		_freeQuantityUnitText;
		private static Button		_currencyNameButton;
		private static Button		_timeButton;
		private static Button		_dateButton;
		private static View			_separator;


		/**
		 * Must run before DisplayDetailView, which dereferences every field set here. The ids map
		 * the layout's generic textinfo, textView, button and lineView widgets to their roles.
		 */
		public static void setDetailViewWidget(View view,String isShowSaveButton) {

			_view = view;
			_nameEidt = (TextView) view.findViewById(R.id.textinfo1);
			_priceEdit = (EditText) view.findViewById(R.id.textinfo2);
			_totalQuantityEdit = (TextView) view.findViewById(R.id.textinfo3);
			_supplyQuantityEdit = (EditText) view.findViewById(R.id.textinfo4);
			_freeQuantityEdit       = (EditText) view.findViewById(R.id.textinfo5);
			_benchmarkQuotation = (TextView) view.findViewById(R.id.textinfo8);
			_lowestQuotation        = (TextView) view.findViewById(R.id.textinfo9);
			_otherQuotation = (TextView) view.findViewById(R.id.textinfo10);
			_benchmarkQuotationUnitText = (TextView) view.findViewById(R.id.textView8);
			_lowestQuotationUnitText        =(TextView) view.findViewById(R.id.textView9);
			_otherQuotationUnitText        = (TextView) view.findViewById(R.id.textView10);
			_linearLayout1              = (LinearLayout) view.findViewById(R.id.linnearLayout1);
			_linearLayout2          = (LinearLayout) view.findViewById(R.id.linnearLayout2);
			_linearLayout3          = (LinearLayout) view.findViewById(R.id.linnearLayout3);
			_line1                  = view.findViewById(R.id.lineView1);
			_line2                                  = view.findViewById(R.id.lineView2);
			_line3                                  = view.findViewById(R.id.lineView3);
			_otherQuotationContainer        =  (LinearLayout) view.findViewById(R.id.otherQuotationContainer);
			_totalQuantityUnitText                  = (TextView) view.findViewById(R.id.textView1);
			_supplyQuantityUnitText                 =  (TextView) view.findViewById(R.id.textView2);
			_freeQuantityUnitText                   = (TextView) view.findViewById(R.id.textView3);
			_currencyNameButton                             = (Button) view.findViewById(R.id.button1);
			_dateButton                                             = (Button) view.findViewById(R.id.button2);
			_timeButton                                             = (Button) view.findViewById(R.id.button3);
			_separator                                              = view.findViewById(R.id.view1);
			_remarkEdit                                             = (EditText) view.findViewById(R.id.textinfo6);
			_descriptionTV                                  = (TextView) view.findViewById(R.id.textinfo7);

			// Only the three numeric inputs get the keyboard-toggling focus handler. The remark
			// field relies on the default behaviour.
			_priceEdit.setOnFocusChangeListener(_focusChangeListener);
			_supplyQuantityEdit.setOnFocusChangeListener(_focusChangeListener);
			_freeQuantityEdit.setOnFocusChangeListener(_focusChangeListener);


		}

		/**
		 * Shows the soft keyboard when one of the numeric inputs gains focus and hides it on focus
		 * loss, using the view's own context and window token.
		 */
		static View.OnFocusChangeListener _focusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				Log.d(TAG,"#### priceEdit OnFocusChangeListener####" );
				InputMethodManager imm= (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
				if(hasFocus){
					imm.showSoftInput(v, 0);
				}else{
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		};
	}

	/**
	 * Order matters here. The extras and _isShowTime must be read before DisplayDetailView uses
	 * them, and DetailView must be bound before it is filled and added to _detailRecrodViewLayout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quote_item_detail_edit);

		_recordId = getIntent().getStringExtra("recordId");
		_quickQuoteKey=getIntent().getStringExtra("QuickQuoteKey");
		_isShowSaveButton=getIntent().getStringExtra("isShowSaveButton");
		_record = (QuoteItemRecord) getIntent().getSerializableExtra("QuoteItemDetail");
		// Boolean.parseBoolean returns false for a missing extra, so the time button is hidden
		// unless the caller passes "true".
		_isShowTime= Boolean.parseBoolean(getIntent().getStringExtra("isShowTime"));
		_bottombar=(LinearLayout) findViewById(R.id.bottombar);
		// Any value other than "true" hides the save bar. DisplayDetailView later makes the inputs
		// read-only for the same condition.
		if(!_isShowSaveButton.equals("true")){
			_bottombar.setVisibility(View.GONE);
		}
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);

		// Handler bound to QuoteProcess with this activity as listener, so its completions arrive
		// in onUpdateComplete and the other listener methods.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				QuoteProcess.getInstance(), this);
		_headerText=(TextView) findViewById(R.id.title);
		_headerText.setText(getIntent().getStringExtra("name"));
		_bottomPhoto=(ImageView) findViewById(R.id.botteomphoto);
		_inflater = LayoutInflater.from(getBaseContext());
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Separate handler on the code-table process. Token 1000 with "queryDefValFromPublic" and
		// "Currency" is the pair that onQueryComplete recognises to fill the currency lists.
		ImanageDbAsyncQueryHanlder handler = new ImanageDbAsyncQueryHanlder(
				LayoutCodeTableProcess.getInstance(), this);

		handler.startQuery(1000,
				null, "queryDefValFromPublic",
				"Currency");
		// The layout is inflated without a parent, so it only appears once DisplayDetailView adds
		// it to _detailRecrodViewLayout.
		DetailView.setDetailViewWidget(_inflater.inflate(R.layout.enquiry_item_detail, null),_isShowSaveButton);
		DisplayDetailView(_record);
		generateImgView(_record);
	}

	/**
	 * Handles only the currency code-table result, with token 1000. An empty or null list returns
	 * early and leaves _defaultValues and _displayText unchanged.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List result) {

		if (result == null || result.isEmpty())
			return;

		if (token == 1000) {
			if (queryName.equals("queryDefValFromPublic")) {
				Log.d(TAG, "###########METHOD_NAME_QUERY_CODETABLE#########");

				String[] defaultValues = null;
				String[] displayText = null;
				// Each row is a String array holding the stored value at index 0 and the label at
				// index 1, and both arrays get one slot per row.
				if(result!=null&& result.size()>0){
					defaultValues = new String[0 + result.size()];
					displayText = new String[0 + result.size()];

					for (int i = 0; i < result.size(); i++) {
						String[] values = null;
						if (result.get(i) == null) {
							values = null;
						} else {
							values = (String[]) result.get(i);
						}

						defaultValues[0 + i] = values[0] == null ? "" : values[0];

						// A missing or blank label falls back to the stored value. For example, a
						// row of ["EUR", ""] shows "EUR".
						if(values[1]== null|| "".equals(values[1]))
							displayText[0 +i]= defaultValues[0 + i];
						else
							displayText[0 + i] = values[1];

						Log.d(TAG, "##########List Value:" + defaultValues[0 + i]+ ", List Text: " + displayText[0 + i]);
					}
					setDefaultValue(defaultValues, displayText);

					// Picks the entry whose label matches the record's currency name, ignoring
					// case. If several labels match, the last one wins, and if none match the
					// position stays as it was.
					for(int i=0;i<displayText.length;i++){
						if(displayText[i].equalsIgnoreCase(_record.getCurrencyName()))
							_selectedPosition=i;
					}
				}
				else{
					setDefaultValue(null, null);
				}
			}
		}
	}

	/**
	 * Stores the two parallel arrays that the currency dialog reads through _displayText.
	 */
	public void setDefaultValue(String[] defaultValues, String[] displayText){
		this._defaultValues = defaultValues;
		this._displayText = displayText;
	}

	/**
	 * Long-pressing the view opens showDetailDialog with the given text. The text is captured when
	 * the listener is attached, so later edits to the field are not shown in the dialog.
	 */
	public void ViewSetOnLongClickListener(View view , final String showStr){
		view.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				showDetailDialog(showStr);

				return true;
			}
		});
	}

	/**
	 * Fills every widget from the record, sets input rules from the decimal count, and shows or
	 * hides the three quotation rows by their "true" flags. It then wires the date, time and
	 * currency pickers, adds the view to the screen, and locks the inputs when the item is not
	 * editable.
	 */
	private void DisplayDetailView(QuoteItemRecord record) {

		Log.d(TAG, "####DisplayDetailView####");

		DetailView._nameEidt.setText(record.getItemName());
		DetailView._priceEdit.setText(record.getUnitPrice());
		DetailView._totalQuantityEdit.setText(record.getTotalQuantity());

		// A missing or unparsable decimal count becomes 0, which gives integer-only keyboards.
		// With 2, the inputs accept decimals and the text watcher limits input to non-negative
		// numbers with up to 2 decimal places.
		int decimalNum = StringUtil.toInt(record.getShowQuantityDecimalNum(), 0);
		if(decimalNum > 0){
			DetailView._supplyQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			DetailView._freeQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			DetailView._supplyQuantityEdit.addTextChangedListener(new NonnegativeFloatingPointNumberTextWatcher(DetailView._supplyQuantityEdit, decimalNum));
			DetailView._freeQuantityEdit.addTextChangedListener(new NonnegativeFloatingPointNumberTextWatcher(DetailView._freeQuantityEdit, decimalNum));
		}else{
			DetailView._supplyQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			DetailView._freeQuantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		DetailView._supplyQuantityEdit.setText(record.getQuantity());
		DetailView._freeQuantityEdit.setText(record.getFreeQuantity());

		ViewSetOnLongClickListener(DetailView._priceEdit, DetailView._priceEdit.getText().toString().trim());
		ViewSetOnLongClickListener(DetailView._nameEidt, DetailView._nameEidt.getText().toString().trim());
		ViewSetOnLongClickListener(DetailView._totalQuantityEdit, DetailView._totalQuantityEdit.getText().toString().trim());
		ViewSetOnLongClickListener(DetailView._supplyQuantityEdit, DetailView._supplyQuantityEdit.getText().toString().trim());
		ViewSetOnLongClickListener(DetailView._freeQuantityEdit, DetailView._freeQuantityEdit.getText().toString().trim());

		// Quotation strings are read as unit, a colon, then a value with an optional "/suffix".
		// For example, "CNY:12.5/kg" shows the unit text "CNY" and the value "12.5". Empty text,
		// the literal "null", or text that fails to parse shows empty strings.
		if(record.getIsShowBenchmarkQuotation().equals("true")){
			DetailView._line1.setVisibility(View.VISIBLE);
			DetailView._linearLayout1.setVisibility(View.VISIBLE);

			if(StringUtil.isEmpty1(record.getBenchmarkQuotation()) ||record.getBenchmarkQuotation().equals("null")){
				DetailView._benchmarkQuotation.setText("");
				DetailView._benchmarkQuotationUnitText.setText("");
			}else{
				try {
					String benchmarkStr[] = record.getBenchmarkQuotation().split(":");
					DetailView._benchmarkQuotationUnitText.setText(benchmarkStr[0]);
					String str[] = benchmarkStr[1].split("/");
					DetailView._benchmarkQuotation.setText(str[0]);

				} catch (Exception e) {
					DetailView._benchmarkQuotation.setText("");
					DetailView._benchmarkQuotationUnitText.setText("");
				}
			}
			ViewSetOnLongClickListener(DetailView._benchmarkQuotation, DetailView._benchmarkQuotation.getText().toString().trim());
		} else {
			DetailView._line1.setVisibility(View.GONE);
			DetailView._linearLayout1.setVisibility(View.GONE);
		}

		if(record.getIsShowLowestQuotation().equals("true")){
			DetailView._line2.setVisibility(View.VISIBLE);
			DetailView._linearLayout2.setVisibility(View.VISIBLE);

			if(StringUtil.isEmpty1(record.getLowestQuotation()) ||record.getLowestQuotation().equals("null")){
				DetailView._lowestQuotation.setText("");
				DetailView._lowestQuotationUnitText.setText("");
			}else{
				try {
					String  lowestQuotationStr[] =record.getLowestQuotation().split(":");
					DetailView._lowestQuotationUnitText.setText(lowestQuotationStr[0]);
					String str[]= lowestQuotationStr[1].split("/");
					DetailView._lowestQuotation.setText(str[0]);
				} catch (Exception e) {
					DetailView._lowestQuotation.setText("");
					DetailView._lowestQuotationUnitText.setText("");
				}
			}
			ViewSetOnLongClickListener(DetailView._lowestQuotation, DetailView._lowestQuotation.getText().toString().trim());
		} else {
			DetailView._line2.setVisibility(View.GONE);
			DetailView._linearLayout2.setVisibility(View.GONE);
		}

		if(record.getIsShowOtherQuotation().equals("true")){

			DetailView._line3.setVisibility(View.VISIBLE);
			DetailView._linearLayout3.setVisibility(View.VISIBLE);

			if(StringUtil.isEmpty1(record.getOtherQuotation()) ||record.getOtherQuotation().equals("null")){
				DetailView._otherQuotation.setText("");
				DetailView._otherQuotationUnitText.setText("");
				DetailView._otherQuotationContainer.setVisibility(View.GONE);
			}else{
				try {

					// Several quotations are separated by ";". For example, "A:10;B:12" puts A and
					// 10 into the fixed row and inflates one extra row for B and 12 in the
					// container.
					String otherQuotationStr[] = record.getOtherQuotation().split(";");
					for(int i = 0; i < otherQuotationStr.length; i++){
						String str[] = otherQuotationStr[i].split(":");
						if(i==0){
							DetailView._otherQuotationUnitText.setText(str[0]);
							DetailView._otherQuotation.setText(str[1]);
						}else{
							View otherQuotationView = _inflater.inflate(R.layout.other_quotation_layout, null);
							TextView otherQuotationTextInfo = ((TextView) otherQuotationView.findViewById(R.id.textinfo9));
							TextView otherQuotationUnit = ((TextView) otherQuotationView.findViewById(R.id.textView9));
							otherQuotationTextInfo.setText(str[1]);
							otherQuotationUnit.setText(str[0]);
							ViewSetOnLongClickListener(otherQuotationView, otherQuotationTextInfo.getText().toString().trim());
							DetailView._otherQuotationContainer.addView(otherQuotationView);
						}
					}

				} catch (Exception e) {
					DetailView._otherQuotation.setText("");
					DetailView._otherQuotationUnitText.setText("");
					DetailView._otherQuotationContainer.setVisibility(View.GONE);
				}

			}
			ViewSetOnLongClickListener(DetailView._otherQuotation, DetailView._otherQuotation.getText().toString().trim());
		} else {
			DetailView._line3.setVisibility(View.GONE);
			DetailView._linearLayout3.setVisibility(View.GONE);
			DetailView._otherQuotationContainer.setVisibility(View.GONE);
		}


		DetailView._totalQuantityUnitText.setText(record.getTotalQuantityUnit());
		DetailView._supplyQuantityUnitText.setText(record.getQuantityUnit());
		DetailView._freeQuantityUnitText.setText(record.getFreeQuantityUnit());
		DetailView._currencyNameButton.setText(record.getCurrencyName());
		DetailView._currencyNameButton.setOnClickListener(lookupSelectListener);


		String deliveryDate=record.getDeliverDate();
		Log.d(TAG, "####_isShowTime####  "+_isShowTime);
		// Without time entry, only the date button remains, and it takes the background meant for
		// a single full-width button.
		if(!_isShowTime){
			DetailView._timeButton.setVisibility(View.GONE);
			DetailView._separator.setVisibility(View.GONE);
			DetailView._dateButton.setBackgroundResource(R.drawable.time_btn_total);
		}
		// Fills _year, _month, _day, _hour and _minute from the record's delivery text.
		// DisplayDateAndTime must run afterwards to show them.
		stringToDate(deliveryDate);
		stringToTime(deliveryDate);
		DisplayDateAndTime();
		DetailView._dateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG, "#####showDialog(DATE_DIALOG_ID)#####");
				showDialog(DATE_DIALOG_ID);
			}
		});
		DetailView._timeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);
			}
		});


		DetailView._remarkEdit.setText(_record.getRemark());

		// The description row is hidden when the description is empty.
		DetailView._descriptionTV.setVisibility(!StringUtil.isEmpty(_record.getDescription())?View.VISIBLE:View.GONE);
		DetailView._descriptionTV.setText(_record.getDescription());

		ViewSetOnLongClickListener(DetailView._descriptionTV, _record.getDescription());

		_detailRecrodViewLayout.addView(DetailView._view);
		// Tapping the background of the detail view clears focus from the current input, which
		// also hides the keyboard through _focusChangeListener.
		DetailView._view.setOnClickListener(_onClearFocusListener);

		// For a view-only item, the text inputs become unfocusable and the currency, date and time
		// buttons are disabled, so no edit path stays open.
		if (!_isShowSaveButton.equals("true")){
			setEditTextReadOnly(DetailView._priceEdit );
			DetailView._currencyNameButton.setEnabled(false);
			setEditTextReadOnly(DetailView._supplyQuantityEdit);
			setEditTextReadOnly(DetailView._freeQuantityEdit);
			setEditTextReadOnly(DetailView._remarkEdit );
			DetailView._dateButton.setEnabled(false);
			DetailView._timeButton.setEnabled(false);
		}
	}

	private View.OnClickListener _onClearFocusListener= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d(TAG, "#####_onClearFocusListener#####");
			clearFocus();
		}
	};

	/**
	 * Clears focus from whichever child of the detail view holds it, and does nothing if none
	 * does.
	 */
	private void clearFocus(){
		Log.d(TAG, "####clearFocus####");
		View view=DetailView._view.findFocus();
		if(view != null)
			view.clearFocus();
	}

	/**
	 * Only EditText instances are changed. An empty read-only field also loses its hint, so it
	 * shows as blank instead of inviting input.
	 */
	public static void setEditTextReadOnly(TextView editText) {
		if (editText instanceof EditText) {
			editText.setCursorVisible(false);
			editText.setFocusable(false);
			editText.setFocusableInTouchMode(false);

			if (editText.getText().toString().equals("")) {
				editText.setHint("");
			}
		}
	}

	/**
	 * Opens the managed currency dialog built in onCreateDialog.
	 */
	private View.OnClickListener lookupSelectListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Log.d(TAG, "##########OnClickListener Start########");

			showDialog(CURRENCY_DIALOG_ID);

		}
	};


	/**
	 * Writes the button labels from the shared fields. A year or hour of 0 counts as unset and
	 * shows the hint strings instead. Month is stored zero-based, so 1 is added before formatting.
	 */
	private void DisplayDateAndTime() {

		Log.d(TAG, "#####DisplayDateAndTime#####");
		String date11 = _year+"-"+(_month+1)+"-"+_day;
		String date = "";

		if(_year !=0)
			date = DateUtil.getSystemFromatString(date11,true,true);
		else
			date = getResources().getString(R.string.set_date_hint);

		DetailView. _dateButton.setText(date);

		String time="";

		// Both parts are padded to two digits. For example, hour 9 and minute 5 give "09:05".
		// Because 0 means unset, an hour of 0 shows the time hint.
		if(_hour !=0){
			time= (_hour < 10 ? ("0"+ _hour) : _hour) + ":"+ (_minute < 10 ? ("0" + _minute) : _minute);
		}
		else{
			time= getResources().getString(R.string.set_time_hint);
		}

		DetailView._timeButton.setText(time);
	}

	/**
	 * Expects the first ten characters shaped as yyyy-MM-dd. The month is stored zero-based, so
	 * "03" becomes 2. A shorter string or non-numeric parts throw, and the catch resets all three
	 * fields to 0, which means unset.
	 */
	private void stringToDate(String date){

		if(date != null && !"".equals(date)){

			try {
				String d[] = date.substring(0, 10).split("-");

				if(d.length ==3){
					_year =Integer.valueOf(d[0]);
					_month =Integer.valueOf(d[1])-1;
					_day =Integer.valueOf(d[2]);
					Log.d(TAG, "_year"+_year);
					Log.d(TAG, "_month"+_month);
					Log.d(TAG, "_day"+_day);
				}

			} catch (Exception e) {
				_year=0;_month=0;_day=0;
				Log.d(TAG, "#####stringToDate error#####");
			}
		}
	}

	private void stringToTime(String date){

		if(date != null && !"".equals(date)){

			try {
				// Characters 11 to 15 must hold HH:mm. For example, "14:30" gives _hour 14 and
				// _minute 30. A string without a time part throws and resets both fields to 0.
				String t[] = date.substring(11, 16).split(":");

				if(t.length ==2){
					_hour =Integer.valueOf(t[0]);
					_minute =Integer.valueOf(t[1]);
					Log.d(TAG, "_hour"+_hour);
					Log.d(TAG, "_minute"+_minute);
				}

			} catch (Exception e) {
				_hour=0;_minute=0;
				Log.d(TAG, "#####stringToTime error#####");
			}
		}
	}

	/**
	 * Managed-dialog ids for the date and time pickers. The fields below hold the picked values,
	 * with a year or hour of 0 meaning not set.
	 */
	private static final int DATE_DIALOG_ID = 1;
	private static final int TIME_DIALOG_ID = 2;
	private int _year;
	private int _month;
	private int _day;
	private int _hour;
	private int _minute;
	private boolean _isShowTime;

	/**
	 * Runs once per dialog id. After that, the activity reuses the dialog, which is why
	 * onPrepareDialog refreshes the date and time pickers. Unset values are replaced by the
	 * current calendar values through the get helpers.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Log.d(TAG, "####onCreateDialog####");
		switch (id) {
		case DATE_DIALOG_ID:
			return new DateDialog(this, R.style.MyDialogStyle, _mDateSetListener, getYear(_year), getMonth(_month), getDay(_day));
		case TIME_DIALOG_ID:
			return new TimeDialog(this, R.style.MyDialogStyle, _mTimeSetListener, getHour(_hour), getMinute(_minute), true);
		// Single-choice list over _displayText with _selectedPosition checked. Choosing an item
		// sets the button text and the position and then closes the dialog. This dialog has no
		// prepare step, so it keeps the list it was created with.
		case CURRENCY_DIALOG_ID:{
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.set_currency_name));
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					DetailView._currencyNameButton.setText(_displayText[which]);
					_selectedPosition = which;
					dialog.dismiss();
				}
			};

			builder.setMaxDisplayItemCount(5);
			builder.setSingleChoiceItems(_displayText, _selectedPosition, clickListener);

			return builder.create();
		}
		default:
			break;
		}
		return null;
	}

	/**
	 * Runs before each showing and pushes the current field values into the reused date and time
	 * dialogs.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		Log.d(TAG, "####onPrepareDialog####");
		switch (id) {
		case DATE_DIALOG_ID:
			((DateDialog) dialog).updateDate(getYear(_year), getMonth(_month), getDay(_day));
			break;
		case TIME_DIALOG_ID:
			((TimeDialog) dialog).updateTime(getHour(_hour), getMinute(_minute));
			break;
		}
	}

	/**
	 * The picker's month arrives zero-based, which matches how _month is stored. Both listeners
	 * only update the fields and relabel the buttons, and the record changes only on save.
	 */
	private DateDialog.OnDateSetListener _mDateSetListener = new DateDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

			Log.d(TAG, "#####_mDateSetListener#####");

			_year = year;
			_month = monthOfYear;
			_day = dayOfMonth;
			DisplayDateAndTime();
		}
	};

	private TimeDialog.OnTimeSetListener _mTimeSetListener = new TimeDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			Log.d(TAG, "#####_mTimeSetListener#####");
			_hour = hourOfDay;
			_minute = minute;
			DisplayDateAndTime();
		}
	};

	/**
	 * These helpers return the current calendar field when the value is 0, so a picker for an
	 * unset date or time opens on the present moment. Month and minute, where 0 is January or
	 * the full hour, do so only when the year or hour is 0 too.
	 */
	private int getYear(int value) {
		final Calendar c = Calendar.getInstance();
		return value == 0 ? c.get(Calendar.YEAR) : value;
	}

	private int getMonth(int value) {
		final Calendar c = Calendar.getInstance();
		return _year == 0 ? c.get(Calendar.MONTH) : value;
	}

	private int getDay(int value) {
		final Calendar c = Calendar.getInstance();
		return value == 0 ? c.get(Calendar.DAY_OF_MONTH) : value;
	}

	private int getHour(int value) {
		final Calendar c = Calendar.getInstance();
		return value == 0 ? c.get(Calendar.HOUR_OF_DAY) : value;
	}

	private int getMinute(int value) {
		final Calendar c = Calendar.getInstance();
		return _hour == 0 ? c.get(Calendar.MINUTE) : value;
	}

	/**
	 * Clicking the image starts the upload menu only for editable items. A missing URL or the
	 * literal "null" shows the no-image background. Otherwise the relative URL is prefixed with
	 * the application's base IP and loaded asynchronously over the loading background.
	 */
	private void generateImgView(QuoteItemRecord record) {

		Log.d(TAG, "############Start to generate img view#################");
		_bottomPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(_isShowSaveButton.equals("true"))
					onUploadPhoto(v);
			}
		});

		String imgUrl=record.getImgUrl();

		if(StringUtil.isEmpty1(imgUrl)||imgUrl.equals("null")){
			_bottomPhoto.setBackgroundResource(R.drawable.common_image_noimage);
		}else{

			Log.d(TAG, "############Display _imgUrl: "+ imgUrl);
			_bottomPhoto.setBackgroundResource(R.drawable.common_image_loading);
			_bottomPhoto.setImageBitmap(null);
			String fileUrl = MainApplication.getInstance()
					.getApiUrlBaseIp()+ imgUrl;

			DisplayImageOptions optioin = ImageLoaderUtil.getInstance().getOptioin(false,true,null, null,0,0);
			ImageLoaderUtil.getInstance().getImageLoader().displayImage(fileUrl,_bottomPhoto,optioin);
		}
	}

	/**
	 * Dismisses any earlier popup before building a new one. Without a network connection it only
	 * shows an error message.
	 */
	public void onUploadPhoto(View v) {
		cancelPopUp(v);
		if (NetWorkUtil.isNetWorkConnected(this)) {
			View menu = createUploadPhotoPopUpWindow();
			_popupWindow.showAtLocation(menu, Gravity.BOTTOM, 0, 0);
		} else {
			displayMessage(R.string.error_network_msg);
		}
	}

	/**
	 * The menu buttons call onTakePhoto, pickFromLibrary and, presumably, cancelPopUp through
	 * their layout click attributes.
	 */
	private View createUploadPhotoPopUpWindow() {

		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.uploadphoto_dialog, null);

		Button take_photo_button=(Button) layout.findViewById(R.id.take_photo);
		take_photo_button.setTypeface(ImanageConstants.robotoBold);

		Button pick_from_library_button=(Button) layout.findViewById(R.id.pick_from_library);
		pick_from_library_button.setTypeface(ImanageConstants.robotoBold);

		Button cancel_popup_button=(Button) layout.findViewById(R.id.cancel_popup);
		cancel_popup_button.setTypeface(ImanageConstants.robotoBold);

		_popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
		_popupWindow.setTouchable(true);
		_popupWindow.setOutsideTouchable(true);
		// A PopupWindow handles outside touches and the back key only when it has a background, so
		// an empty BitmapDrawable is set.
		_popupWindow.setBackgroundDrawable(new BitmapDrawable());
		_popupWindow.setFocusable(true);
		_popupWindow.setAnimationStyle(R.style.MenuAnimation);
		// Touches outside the popup dismiss it and are consumed, and all other touches pass
		// through to the popup content.
		_popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
					_popupWindow.dismiss();
					return true;
				}

				return false;
			}
		});

		return layout;
	}

	public void cancelPopUp(View v) {
		if (_popupWindow == null)
			return;
		_popupWindow.dismiss();
	}

	/**
	 * The clicked view's tag is the field id, and the FormFieldLayout carrying the same tag
	 * supplies the reference object name. The result returns under request code 1.
	 */
	private void selectReferenceValue(View v) {
		Log.d(TAG, "##########Refreence Field OnClick#############");

		String fieldId = (String) v.getTag();
		FormFieldLayout field = (FormFieldLayout) _detailRecrodViewLayout
				.findViewWithTag(fieldId);
		String refObjName = field.getRefObjName();

		Intent intent = new Intent(this, SelectRefObjActivity.class);
		intent.putExtra("RefObjName", refObjName);
		intent.putExtra("FieldId", fieldId);
		startActivityForResult(intent, 1);
	}

	/**
	 * Scales the file down through PhotoUtil, shows it, saves the compressed copy under a new
	 * cache name, and uploads it with the record's compare id. A load failure shows the
	 * choose-photo hint and stops.
	 */
	private void CompressionPhoto(String filePath) {
		Bitmap photo=null;
		if (filePath != null) {
			try {

				photo = PhotoUtil.getimage(filePath,
						PHOTO_HEIGTH, PHOTO_WIDTH);
			} catch (Exception e) {
				photo=null;

			}
		}

		if (photo == null) {
			displayMessageMiddle(R.string.hint_choose_photo);
			return;
		}
		_bottomPhoto.setImageBitmap(photo);

		String fileName = PhotoUtil.getPhotoFileName();

		if (PhotoUtil.saveCompressionPhotoToCache(this, photo, fileName)) {

			if (NetWorkUtil.isNetWorkConnected(this)) {
				new UploadPhotoTask().execute(
						filePath,_record.getCompareId(),fileName);
			} else {
				displayMessage(R.string.without_connection);
			}
		} else {
			// If the first cache save fails, the external cache is cleaned and the save is tried
			// once more. A second failure only asks the user to clear the cache.
			FileUtil.cleanExternalCache(this);

			if (PhotoUtil.saveCompressionPhotoToCache(this, photo, fileName)) {

				if (NetWorkUtil.isNetWorkConnected(this)) {
					new UploadPhotoTask().execute(filePath,_record.getCompareId(),fileName);
				} else {
					displayMessage(R.string.without_connection);
				}
			}else{
				displayMessage(R.string.hint_clear_cache);
			}
		}
	}

	/**
	 * Request 1 returns a reference selection for the tagged FormFieldLayout. Request 3 is the
	 * camera, whose picture is read from imageUri. Request 4 is the photo picker, where result
	 * code 1 carries the chosen paths.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Bundle extras;
		switch (requestCode) {
		case 1:
			String itemId = data.getStringExtra("RecordId");
			String fieldId = data.getStringExtra("FieldId");
			String value = data.getStringExtra("Value");

			FormFieldLayout field = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
			field.setLookupId(itemId, false);
			field.setValue(value);

			break;
		// The extras bundle is built but not read. The picture is taken from imageUri's path,
		// where the camera was told to write it.
		case 3:
			if (imageUri != null) {

				if (data == null) {
					extras = new Bundle();
				} else if (data.getExtras() == null) {
					extras = new Bundle();
				} else {
					extras = data.getExtras();
				}
				CompressionPhoto(imageUri.getPath());
			}

			break;

		case 4:
			if (resultCode == 1) {
				Bundle bundle = data.getExtras();
				List<String> imageList = (List<String>) bundle
						.getSerializable(SelectPhotoActivity.PHOTOIMAGELIST);

				if (imageList == null || imageList.size() == 0) {
					displayMessageMiddle(R.string.hint_choose_photo);
				} else {
					// Each returned path is compressed and uploaded on its own, so several picks
					// start several upload tasks.
					for (int i = 0; i < imageList.size(); i++) {
						CompressionPhoto(imageList.get(i));
					}
				}
			}
			break;
		}
	}

	/**
	 * Resolves a content URI to its MediaStore file path and copies that file under
	 * FileUtil.IMANAGE_DIR/img/pp with a timestamped name. It returns the copy's path, or "" when
	 * copying fails.
	 */
	public String getImagePath(Uri uri) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
				null, null);
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		String picturePath = cursor.getString(columnIndex);

		Log.d(TAG, "###################Src Path: " + picturePath);

		String newPath = FileUtil.IMANAGE_DIR + "/img/pp/"
				+ getPhotoFileName();
		Log.d(TAG, "###################Dest Path: " + newPath);
		try {
			FileUtil.copyFile(picturePath, newPath);
			cursor.close();
			return newPath;
		} catch (Exception e) {
			Log.e(TAG, "#####Exception in coping file!", e);
			return "";
		}
	}

	/**
	 * A reset removes the field id from the changed set. A change adds the id once and pushes the
	 * field's new value into every related field's refreshDefaultValues, so dependent lists follow
	 * the edit.
	 */
	@Override
	public void onValueChanged(String fieldId, boolean reset) {
		if (reset) {
			if (_valueChangedIds.contains(fieldId))
				_valueChangedIds.remove(fieldId);
		} else {
			if (!_valueChangedIds.contains(fieldId))
				_valueChangedIds.add(fieldId);

			FormFieldLayout field = (FormFieldLayout) _detailRecrodViewLayout
					.findViewWithTag(fieldId);
			String updateValue = field.getValue();
			Log.d(TAG, "###########Value Change To: " + updateValue);

			List<String> fieldIdList = field.getRelatedFieldIds();
			if (fieldIdList != null && !fieldIdList.isEmpty()) {
				for (String listField : fieldIdList) {

					Log.d(TAG, "##############Change Default Values for Field: "
							+ listField);
					FormFieldLayout formFieldLayout = ((FormFieldLayout) _detailRecrodViewLayout
							.findViewWithTag(listField));
					formFieldLayout.refreshDefaultValues(updateValue);
				}
			}
		}
	}


	public void onLeftButtonClick(View v){
		this.finish();

	}
	/**
	 * Total and supply quantities are compared after truncating both to int. For example, 10.7 and
	 * 10.9 both become 10 and pass. Text that does not parse as a number shows the generic error
	 * instead of saving.
	 */
	public void onSaveButtonClick(View v) {

		Log.d(TAG, "#################Save Company Info#############");

		try {
			Double totalquantity = Double.parseDouble(DetailView._totalQuantityEdit.getText().toString());
			Double supplyquantity = Double.parseDouble(DetailView._supplyQuantityEdit.getText().toString());
			if (totalquantity.intValue() < supplyquantity.intValue()) {
				displayMessage(R.string.msg_provide_bigger_total);
			} else {
				// The record is updated from the widgets before the network check, so it holds the
				// edits even when no request is sent.
				setWidgetValueToItem();
				if (NetWorkUtil.isNetWorkConnected(this)) {
					new UpdateItemTask().execute();
				} else{
					displayNetworkError();
				}
				Log.d(TAG, "##########Set Value End");
			}
		} catch (NumberFormatException e) {
			displayMessage(R.string.error_operation_simple);
		}
	}

	/**
	 * Returns the edited record to the caller under "QuoteItem" inside a "Bundle" extra, with
	 * result code 1, and closes the screen.
	 */
	private void onSave() {
		Log.d(TAG, "######## onSave #######");
		Intent i = new Intent();
		Bundle extras = new Bundle();
		extras.putSerializable("QuoteItem", _record);
		i.putExtra("Bundle", extras);
		setResult(1, i);
		finish();
	}

	/**
	 * Copies every widget back into _record. The delivery date becomes empty when no year is set,
	 * otherwise date text with a space and the time appended when time entry is shown.
	 */
	private void setWidgetValueToItem() {
		Log.d(TAG, "######## setWidgetValueToItem #######");

		_record.setItemName(DetailView._nameEidt.getText().toString());
		_record.setUnitPrice(DetailView._priceEdit.getText().toString());
		_record.setTotalQuantity(DetailView._totalQuantityEdit.getText().toString());
		_record.setQuantity(DetailView._supplyQuantityEdit.getText().toString());
		_record.setFreeQuantity(DetailView._freeQuantityEdit.getText().toString());
		_record.setCurrencyName(DetailView._currencyNameButton.getText().toString());
		Log.d(TAG, "########CurrencyName######  "+_record.getCurrencyName());

		StringBuilder deliveryDate=new StringBuilder();

		if(_year !=0){
			deliveryDate.append(DateUtil.parseToDateStr(_year, _month, _day, ""));
			if(_isShowTime){
				deliveryDate.append(" ").append(DateUtil.parseToTimeStr(_hour, _minute, ""));
				_record.setDeliverDate(deliveryDate.toString());

			}
			else
				_record.setDeliverDate(deliveryDate.toString());
		} else
			_record.setDeliverDate("");
		// Overwrites the record's image URL with the last upload result, which is null when
		// nothing was uploaded on this screen.
		_record.setImgUrl(_imgUrl);

		_record.setRemark(DetailView._remarkEdit.getText().toString());
		_record.setDescription(DetailView._descriptionTV.getText().toString());
	}

	/**
	 * Reports the outcome only for the "updateImg" operation, where a positive row count counts as
	 * success. Other operations are only logged.
	 */
	@Override
	public void onUpdateComplete(int token, Object cookie, String operationName, int result) {

		if(operationName.equals("updateImg")){
			if(result>0){
				displayMessage(R.string.photo_upload_success);
			}else{
				displayMessage(R.string.photo_upload_failed);
			}
		}

		Log.d(TAG, "##########update quote item compelete##########");

	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String operationName, int result) {

	}

	@Override
	public void onInsertComplete(int token, Object cookie, String operationName, long result) {

	}

	/**
	 * Creates the capture file and its URI first, because onActivityResult for request 3 reads
	 * imageUri. If no camera app can handle the intent, a message is shown instead.
	 */
	public void onTakePhoto(View v) {
		Log.d(TAG, "########OnClick Take Phote#########");
		cancelPopUp(v);
		try {
			imageUri = PhotoUtil.getImageUri(PhotoUtil.getCaptureFile());
			startActivityForResult(PhotoUtil.getTakePhotoIntent(imageUri),
					3);
		} catch (ActivityNotFoundException e) {
			displayMessageStr("Can not find camera!");
		}

	}

	/**
	 * Opens the photo picker in single-select mode. The chosen paths return under request code 4.
	 */
	public void pickFromLibrary(View v) {
		cancelPopUp(v);

		Intent intent = new Intent(this, SelectPhotoActivity.class);
		intent.putExtra(SelectPhotoActivity.ISSINGLESELECT, true);
		startActivityForResult(intent,
				4);

	}

	/**
	 * Posts the edited item fields as a form to the update URL with a progress dialog shown. A
	 * status code of "1" counts as success, which shows a message and closes the activity. Any
	 * other status shows the server's message list when there is one.
	 */
	private class UpdateItemTask extends AsyncTask<Void, Void, Void> {

		private boolean			        _result	    = false;
		private List<String>			_errorMsg;

		@Override
		protected void onPreExecute() {
			showProgressDialog("Submiting data ...");
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The request reads _record off the UI thread, so setWidgetValueToItem must finish
			// before execute is called, as onSaveButtonClick does.
			QuoteItemRecord record = _record;
			MultiValueMap<String, String> parameters = new LinkedMultiValueMap<String, String>();
			parameters.add("method", "doSyncUpdateQuoteItem");
			parameters.add("itemKey",record.getItemKey());
			parameters.add("currencyName", record.getCurrencyName() );
			parameters.add("unitPrice",  record.getUnitPrice() );
			parameters.add("quantity", record.getQuantity());
			parameters.add("deliverDate", record.getDeliverDate());
			parameters.add("freeQuantity",record.getFreeQuantity());
			parameters.add("remark", record.getRemark());

			// Responses are parsed as XML into QuoteListItemXmlResponse. The form converter
			// encodes the parameter map as the request body.
			RestTemplate template = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
			template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
			template.getMessageConverters().add(new FormHttpMessageConverter());
			try {
				QuoteListItemXmlResponse response = template.postForObject(
						MainApplication.getInstance()
						.getApiUrlBase()+_updateItemUrl, parameters,
						QuoteListItemXmlResponse.class);
				Log.d(TAG, "#########Status from server:"+response.getStatus().getStatusCode());
				_result = response.getStatus().getStatusCode().equals("1");
				if(!_result){
					_errorMsg = response.getStatus().getMessageList();
				}
			} catch (Exception e) {
				// An unreachable server, a timeout or an error reply counts as a failed save.
				_result = false;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dismissProgressDialog();
			if (_result) {
				displayMessage(R.string.save_success);
				QuoteItemDetailEditActivity.this.finish();

			} else {
				if(_errorMsg != null){
					showErrorMsg(_errorMsg);
				}
			}

			Log.d(TAG, "############update quote item result#########" + _result);
		}
	}

	/**
	 * Uploads the compressed cache file as a multipart form and reads the new image URL from the
	 * reply. On success it deletes the cache copy.
	 */
	private class UploadPhotoTask extends AsyncTask<String, Void, Void> {

		private boolean			_isSuccess	=	false;
		private String fileName;

		@Override
		protected void onPreExecute() {

			showProgressDialog("Uploading Picture ...");
			_bottomPhoto
			.setBackgroundResource(R.drawable.lucency_bg);
		}

		@Override
		protected Void doInBackground(String... params) {
			if (params.length < 2) {
				Log.e(TAG, "########Paramter is incorrect########");
			}

			// The arguments are the source path, the record's compare id as owner id, and the
			// cache file name. Only the cache file is sent, and the source path is only logged.
			String path = params[0];
			String ownerId = params[1];
			fileName = params[2];

			Log.d(TAG, "############File Paht: " + path
					+ "############File OwnerId: " + ownerId);
			FileSystemResource file = new FileSystemResource(new File(getCacheDir(), params[2]));
			RestTemplate template = new RestTemplate(true, getApplicationContext().getClientHttpRequestFactory());
			template.getMessageConverters().add(new FormHttpMessageConverter());
			template.getMessageConverters().add(new ResourceHttpMessageConverter());
			template.getMessageConverters().add(new StringHttpMessageConverter());

			MultiValueMap<String, Object> parameters = new LinkedMultiValueMap<String, Object>();
			parameters.add("method", "saveAjaxUploadFile");
			parameters.add("isAjax", "true");
			parameters.add("ownerType", "ppItemComp");
			parameters.add("ownerId", ownerId);
			parameters.add("isAppRequest","true");
			// Adding a FileSystemResource makes the form converter send the body as multipart,
			// with the file under "attachmentName".
			parameters.add("attachmentName", file);

			try {
				String response = template.postForObject(getApplicationContext().getApiUrlBase()
						+"attachment/attachment.do", parameters, String.class);
				// Success is recognised by a closing script tag after a ")" in the reply, and the
				// image URL is extracted from that same reply. Any exception, including a null
				// reply, counts as failure.
				if(response.indexOf(")</script>")>0){
					_isSuccess =true;
					_imgUrl = getResponseImgUrl(response);
				}
			} catch (Exception e) {
				_isSuccess =false;

			}

			Log.d(TAG, "###################### Upload File Result:"
					+ _isSuccess);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dismissProgressDialog();
			if (_isSuccess) {
				Log.d(TAG, "#######Start To Save img Path to db#######");
				FileUtil.deleteFile(new File(getCacheDir(), fileName));
				displayMessage(R.string.save_success);
			}else{
				displayMessage(R.string.photo_upload_failed);
			}

			Log.d(TAG, "############update quote item result#########");
		}
	}

	/**
	 * Splits the reply on commas and takes the text between the first "[" and "]" of the first
	 * piece containing "imgUrl". For example, imgUrl:[img/a.jpg] gives "img/a.jpg". It returns
	 * null when no piece matches or the brackets are missing.
	 */
	private String getResponseImgUrl(String response) {
		String imgUrl=null;

		try {
			String resArray[]=response.split(",");
			for(String res:resArray){
				if(res.indexOf("imgUrl")>=0){
					imgUrl= res.substring(res.indexOf("[")+1,res.indexOf("]"));
					Log.d(TAG, "response imgUrl ----  "+imgUrl);
					break;
				}
			}
			return imgUrl;
		} catch (Exception e) {

			Log.d(TAG, "###getResponseImgUrl## Exception");
		}

		return imgUrl;
	}


	/**
	 * Builds a name from IMG_ and the time down to the second, plus ".jpg", so two calls in the
	 * same second give the same name.
	 */
	private String getPhotoFileName() {

		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd-HH-mm-ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * A popup that is still showing when the activity is destroyed would leak its window, so it is
	 * dismissed here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (_popupWindow != null && _popupWindow.isShowing()) {
			_popupWindow.dismiss();
		}

	}

	/**
	 * Stores the current record under "QuoteItemDetail" together with the launching intent, the
	 * item name and the module label, and hands them to saveRecentVisitMessage.
	 */
	private void saveRecentVisit() {

		HashMap<String, Serializable> _recentVisitData = new HashMap<String, Serializable>();
		_recentVisitData.put("QuoteItemDetail", _record);
        saveRecentVisitMessage(new RecentVisit(_record.getItemName(),
                "PurchaseOrderExceptSUS",
                getString(R.string.module_name_purchaseplan),
                getIntent(), _recentVisitData));
	}

}
