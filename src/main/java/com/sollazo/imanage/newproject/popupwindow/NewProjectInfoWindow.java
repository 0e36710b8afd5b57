/*
 * Builds a popup summarising one project record. The constructor inflates the project list item,
 * fills it through initView from the pr field and then sets up the window, so pr and context must
 * be assigned first. When the account allows project photos, the project picture dismisses the
 * popup and shows the hosting list screen's dialog. The info icon starts NewProjectProInfoActivity
 * with the job id and project manager, and the expand area only dismisses. Project managers appear
 * as a single row of images whose grid width is computed from their count.
 */
package com.sollazo.imanage.newproject.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.newproject.NewProjectActListActivity;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.newproject.adapter.NewProjectGridViewAdapter;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.newproject.NewProjectProRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * @title:新项目详细信息弹窗
 * @desc:NewProjectInfoWindow
 */
public class NewProjectInfoWindow extends PopupWindow implements View.OnClickListener {
   
	private LayoutInflater inflater;
	private Context context;
	private View view;
	private LinearLayout onUndisplayPreactivityClick;
    private NewProjectProRecord pr;
	
	public NewProjectInfoWindow(Context context, NewProjectProRecord pr){
		super(context);
	    this.context = context;
        this.pr = pr;
		inflater = LayoutInflater.from(context);
	   //加载项目详细信息弹窗的布局
	    view = inflater.inflate(R.layout.project_listitem_1,null);
	    onUndisplayPreactivityClick = (LinearLayout) view.findViewById(R.id.onUndisplayPreactivityClick);
		// Forced visible so the popup always has a close target; its clicks reach onClick, which
		// dismisses.
		onUndisplayPreactivityClick.setVisibility(View.VISIBLE);
		onUndisplayPreactivityClick.setOnClickListener(this);
		initView();
		//设置窗口的宽和长
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置显示隐藏动画
		this.setAnimationStyle(R.style.anim_slide_down);
		//设置窗体可获取焦点
		this.setFocusable(true);
		//设置窗体可触摸
		this.setTouchable(true);
		//设置窗口的外部可点击
		this.setOutsideTouchable(true);
		//设置窗口的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		//设置弹窗视图
		this.setContentView(view);
	}
	/**
	 * 初始化界面
	 */
	private void initView(){
		ImageView iv1 = (ImageView) view.findViewById(R.id.imageView1);//项目图片
		ImageView iv2 = (ImageView) view.findViewById(R.id.imageView2);//项目详情图标
		// Placeholder shown instead of iv1 when the account's photo flag is not "true" (case
		// ignored); exactly one of the two is visible.
		ImageView iv3 = (ImageView) view.findViewById(R.id.imageview3);//占位图片
		TextView tv1 = (TextView) view.findViewById(R.id.textView1);//项目名称
		TextView tv2 = (TextView) view.findViewById(R.id.textView2);//项目编号
		TextView tv3 = (TextView) view.findViewById(R.id.textView3);//项目计划开始结束时间
		TextView tv4 = (TextView) view.findViewById(R.id.textView4);//项目状态
		GridView gv = (GridView) view.findViewById(R.id.gridview1);//项目主管表格
		//值的获取
		tv1.setText(pr.getProjectName());
		// Name and code are shown as received, with no "-" fallback for empty values. Both plan
		// dates pass through DateUtil with true and are joined by " ~ ".
		tv2.setText(pr.getProjectCode());
		//项目计划开始结束时间get
		 tv3.setText(DateUtil.getSystemFromatString(pr.getPlanStartDate(),true)
				 +" ~ "+DateUtil.getSystemFromatString(pr.getPlanEndDate(),true));
		 //项目状态get
		 tv4.setText(pr.getDisplayStatus());
		 //项目状态，超期
	       if(!StringUtil.isEmpty(pr.getDisplayStatus())){
			// Colour comes from substring matches against the localized status strings, checked in
			// order. A status containing the overdue text gets cor20 even if it also contains the
			// finished text. One containing only the finished text gets cor24, and anything else
			// gets cor3. An empty status skips colouring and keeps the layout's colour.
			if(pr.getDisplayStatus().contains(
					context.getResources().getString(R.string.activity_status_overdue))){
			       tv4.setTextColor(context.getResources().getColor(R.color.cor20));
				//项目状态，完成
		    }else if(pr.getDisplayStatus().contains(
					context.getResources().getString(R.string.activity_status_finished))){
				tv4.setTextColor(context.getResources().getColor(R.color.cor24));
			    //其他状态
			}else{
				tv4.setTextColor(context.getResources().getColor(R.color.cor3));
			}
	       }
		 //判断项目头像是否需要显示
		 if(StringUtil
					.filterNULL(MainApplication
							.getInstance().getAccount()
							.getIsShowProjectPhoto())
					.equalsIgnoreCase("true")){
			 //显示项目图片
			 iv1.setVisibility(View.VISIBLE);
			 //隐藏占位图片
			 iv3.setVisibility(View.GONE);
			 //项目图片绝对路径
			String imageUrl = MainApplication
					.getInstance().getApiUrlBaseIp()
					 +pr.getProjectImage();
			//设置图片功能参数
		     DisplayImageOptions option=
		    		  ImageLoaderUtil
					      .getInstance().getOptioin(
							       true, true, null, null,
							       0, 0);
		     //加载图片
		     ImageLoaderUtil.getInstance()
						.getImageLoader()
						.displayImage(imageUrl, iv1, option);
		     //点击项目图片事件
		     iv1.setOnClickListener(new View.OnClickListener() {
				// Registered only when the photo flag is on. The dialog comes from the hosting
				// screen, so context must be a NewProjectActListActivity, and the popup is
				// dismissed before the dialog shows.
				@Override
				public void onClick(View v) {
					NewProjectInfoWindow.this.dismiss();
					((NewProjectActListActivity)context).getDialog().show();
				}
			});
		 }else{
			//隐藏项目图片
			 iv1.setVisibility(View.GONE);
			 //显示占位图片
			 iv3.setVisibility(View.VISIBLE);
		 }
		 //项目详情图标
		 iv2.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.newproject_act_info));
		 iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewProjectProInfoActivity.class);
				//设置项目id和项目主管,跳转到项目详细信息页
				intent.putExtra("JobId",pr.getJobId());
				// JobRespon carries the same project manager value that labels the manager grid
				// below. The popup is dismissed before the detail screen starts so it is gone on
				// return.
				intent.putExtra("JobRespon", pr.getProjectManager());
				NewProjectInfoWindow.this.dismiss();
				context.startActivity(intent);
			}
		});
		//初始化适配器
		//图像的宽度和间隔
	  	int imageWidth=context.getResources().getDimensionPixelOffset(R.dimen.dp_37);
	  	int imageGap =context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
	  	//项目主管图像适配器
		NewProjectGridViewAdapter imagesAdapter=
				          new NewProjectGridViewAdapter(context,
				            pr.getProjectManagerImage(),
				            pr.getProjectManager());
		//绑定项目主管表格适配器
		gv.setAdapter(imagesAdapter);
		//重新设置Gridview的宽度
		LinearLayout.LayoutParams params=
				new LinearLayout.LayoutParams(
	  					imagesAdapter.getCount() * imageWidth + 
	  							imagesAdapter.getCount() * imageGap,
	  					LinearLayout.LayoutParams.MATCH_PARENT);
        // One row holding every manager: width = count × (imageWidth + imageGap). For example, two
        // managers with the dimensions resolving to 37 px and 10 px give 94 px.
        gv.setLayoutParams(params);
		//每个图像的宽度
		gv.setColumnWidth(imageWidth);
		//图像之间的间隔
		gv.setHorizontalSpacing(imageGap);
		// 0 is GridView.NO_STRETCH, so columns stay at imageWidth. With one column per item, the
		// images never wrap.
		gv.setStretchMode(0);
		//设置展示的图像列数
		gv.setNumColumns(imagesAdapter.getCount());
        // 不显示水平显示条  
	    gv.setHorizontalScrollBarEnabled(false);
		//设置去除gridview点击时由于滑动带出来的背景色
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
		
	}
	@Override
	public void onClick(View v) {
		// Only the close area registers this listener; any other id does nothing.
		switch (v.getId()) {
		//未展开前置活动区域
		case R.id.onUndisplayPreactivityClick:
			NewProjectInfoWindow.this.dismiss();
			break;

		default:
			break;
		}
	}
}
