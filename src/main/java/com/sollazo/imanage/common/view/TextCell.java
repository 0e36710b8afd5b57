/*
 * Base class for single-field input cells that switch between read and write modes. The
 * constructor adds an EditText on the left and a small icon at the right edge, runs the subclass
 * hook spacilSetting, then applies the current mode through refreshStatus. setEdit changes the
 * mode and applies it again: write mode enables the field and shows the hint and the icon, while
 * read mode disables the field, clears the hint and removes the icon from the layout. Text is read
 * and written directly through the EditText.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;

/**
 * 所有Edit类型的基类.<br/>
 * 它继承自RelativeLayout,包含以下子view
 * <ul>
 * <li>edit(EditText):input</li>
 * <li>image(ImageView):button</li>
 * </ul>
 * 
 * 它既能满足读模式，又能满足写模式。当模式变化后，能自动变化自己的样式，比如,读模式时输入框不可用且隐藏图标，写模式时输入框可用并显示图标。<br/>
 * 所有只需要setEdit(boolean)时的动作即可。<br/>
 * 有几点不同的就是，需要特殊处理的地方要由子类们实现些什么.
 * 
 */
public abstract class TextCell extends RelativeLayout {
	protected Context _context;
	// ---------------------------------------------
	// 属性说明
	//
	// @description 输入文本
	protected EditText _inputText;
	// @description Button
	protected ImageView _imageView;
	// @description 是否可编辑
	protected boolean _isEdit;
	// @description 属性集合
	protected AttributeSet _attrs;
	// ---------------------------------------------

	// ---------------------------------------------
	// 常用常量
	//
	public static final String ANDROID_NAME_SPACE = "http://schemas.android.com/apk/res/android";
	// @decription inputText的注册id
	public static final int TEXT_ID = R.id.text_cell_button;
	// @decription imageView的注册id
	public static final int IMG_ID = R.id.text_cell_image;
	// ---------------------------------------------

	// ---------------------------------------------
	// 构造函数
	//
	/**
	 * @param context上下文
	 * @param attrs属性集合
	 */
	public TextCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		this._context = context;
		this._attrs = attrs;
		// init runs inside this constructor, so a subclass's spacilSetting runs before that
		// subclass's own field initializers and constructor body.
		init(context, attrs);
	}

	/**
	 * 初始化子view
	 * 
	 * @describe layoutparams在这里都设置好
	 * @param context
	 * @param attrs
	 */
	private void init(Context context, AttributeSet attrs) {
		// 初始化子view
		addViews(context, attrs);
		// 调用子类特殊属性方法
		spacilSetting(context, attrs);
		// 显示正确的样式
		refreshStatus();
	}

	/**
	 * 初始化子view--new
	 * 
	 * @param context
	 * @param attrs
	 */
	private void addViews(Context context, AttributeSet attrs) {
		// inputText
		_inputText = new EditText(context, attrs);
		_inputText.setId(TEXT_ID);
		// imageView
		_imageView = new ImageView(context);
		_imageView.setId(IMG_ID);
		_imageView.setBackgroundResource(R.drawable.edit_text);
		// input、imageView的布局参数
		LayoutParams inputLp;
		LayoutParams imageViewLp;
		inputLp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		inputLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The fixed ids let the input's LEFT_OF rule point at the icon, so the text ends before
		// it.
		inputLp.addRule(RelativeLayout.LEFT_OF, IMG_ID);
		inputLp.setMargins(0, 0, 0, 0);
		imageViewLp = new RelativeLayout.LayoutParams(getResources()
				.getDimensionPixelOffset(R.dimen.dp_15), getResources()
				.getDimensionPixelOffset(R.dimen.dp_15));
		// The icon is a dp_15 square, centred vertically, with a dp_11 gap from the right edge.
		imageViewLp.setMargins(0, 0, getResources()
				.getDimensionPixelOffset(R.dimen.dp_11), 0);
		imageViewLp.addRule(CENTER_VERTICAL);
		imageViewLp.addRule(ALIGN_PARENT_RIGHT);
		addView(_inputText, inputLp);
		addView(_imageView, imageViewLp);
	}

	// ---------------------------------------------
	// 属性设置
	//
	public boolean isEdit() {
		return _isEdit;
	}

	public void setEdit(boolean isEdit) {
		this._isEdit = isEdit;
		refreshStatus();
	}

	public void refreshStatus() {
		// _isEdit has no initializer, so a new cell starts in read mode unless spacilSetting
		// changes the field.
		if (_isEdit) {
			_inputText.setEnabled(true);
			_inputText.setHint(R.string.text_input_hint);
			_imageView.setVisibility(View.VISIBLE);
		} else {
			_inputText.setEnabled(false);
			_inputText.setHint("");
			// GONE rather than INVISIBLE, so the icon takes up no space in read mode.
			_imageView.setVisibility(View.GONE);
		}
	}

	public void setText(String text) {
		_inputText.setText(text);
	};

	public String getText() {
		// Returns an empty string when the field is empty.
		return _inputText.getText().toString();
	}

	// ---------------------------------------------
	// 子类们实现
	//
	// 特殊处理
	protected abstract void spacilSetting(Context context, AttributeSet attrs);
	// ---------------------------------------------
}
