/*
 * Hosts one advanced-search fragment whose class, starting condition and extra arguments all come
 * from the launching intent. initView must run before createFragment, because createFragment shows
 * or hides the clear button it finds. The title-bar buttons then go back, clear the form, or
 * return the fragment's request to the caller with RESULT_OK.
 */
package com.sollazo.imanage.common.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;

import java.io.Serializable;

public class BaseAdvanceSearchActivity extends AbstractImanageActivity {
	
	private BaseAdvanceFragment _fragment;
	private View clearLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_advance_search);

		initView();
		
		Intent intent = getIntent();
		// The "fragmentCalss" extra must hold a BaseAdvanceFragment subclass; the whole extras
		// bundle, which still holds both extras, is passed on as additional arguments.
		createFragment((Class<? extends BaseAdvanceFragment>) intent.getSerializableExtra("fragmentCalss"), intent.getSerializableExtra("request"), intent.getExtras());
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(){
		View relativeLayout = findViewById(R.id.relativeLayout1);
		TextView title = (TextView) relativeLayout.findViewById(R.id.title);
		title.setText(R.string.advanced_search);
		//clear按钮
		clearLayout = relativeLayout.findViewById(R.id.button3);
		View clearBtn = clearLayout.findViewById(R.id.rightButtonImage);
		clearBtn.setBackgroundResource(R.drawable.icon_titlebar_delete);
	}
	
	/**
	 * 创建fragment
	 * @param clz	fragment的类
	 * @param request	搜索条件
	 * @param bunble	附加参数
	 */
	private void createFragment(Class<? extends BaseAdvanceFragment> clz, Serializable request, Bundle bunble){
		Log.d(TAG, "-----createFragment-----");

		try {
			// Fragment.instantiate needs a public no-argument constructor on clz; any failure is
			// only logged, leaving _fragment unset and nothing committed.
			_fragment = (BaseAdvanceFragment) Fragment.instantiate(this, clz.getName());
			// Asked before setArguments and before the fragment's onCreate, so the answer cannot
			// depend on its arguments.
			if(_fragment.isShowCleanAllBtn()){
				clearLayout.setVisibility(View.VISIBLE);
			}else{
				clearLayout.setVisibility(View.GONE);
			}
			Bundle args = new Bundle();
			args.putSerializable("request", request);
			// putAll runs after "request" is stored, so a "request" entry in the extras replaces
			// it; from onCreate both hold the same value.
			if(bunble != null){
				args.putAll(bunble);
			}
			_fragment.setArguments(args);
			
			//获取事务
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// 替换当前fragment
			transaction.replace(R.id.fragment, _fragment);
			transaction.commit();
		} catch (Exception e) {
			Log.e(BaseAdvanceSearchActivity.class.getSimpleName(), e.toString());
			e.printStackTrace();
		}
	}
	
	public void onRightButtonClick(View view) {
		Log.d(TAG, "-----onRightButtonClick-----");

		try {
			// If createFragment failed, _fragment is null and the exception is caught and logged
			// here.
			_fragment.clearSearchCondition();
		} catch (Exception e) {
			Log.e(BaseAdvanceSearchActivity.class.getSimpleName(), e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 点击返回按钮
	 */
	public void onLeftButtonClick(View v) {
		finish();
	}

	/**
	 * 点击查询按钮
	 */
	public void onSearchButtonClick(View v) {
		
		try {
			// The request goes back only when validateFormValues returns false.
			if(!_fragment.validateFormValues()){
				Log.d(TAG, "-----onSearchButtonClick-----");
				Intent intent = new Intent();
				intent.putExtra("request", _fragment.getRequest());
				setResult(RESULT_OK, intent);
				finish();
			}
		} catch (Exception e) {
			Log.e(BaseAdvanceSearchActivity.class.getSimpleName(), e.toString());
			e.printStackTrace();
		}
		
	}
}
