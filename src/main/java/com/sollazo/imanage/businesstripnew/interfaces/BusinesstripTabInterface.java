/*
 * Everything a trip tab fragment needs from its host activity: a context, title and two title-bar
 * buttons, editing and add modes, messages and the empty-state flag, the launch extras and intent,
 * the progress dialog, save and bottom-button hooks, recent-visit saving, approval tab switching
 * and starting location. O is the type of the launch extras that getParamData returns, which the
 * sign fragment casts to BusinessTripParamData. The sign fragment shows the progress dialog before
 * each request and dismisses it on every reply. It checks isEditing before reloading on resume and
 * turns editing off after a fresh list arrives.
 */
package com.sollazo.imanage.businesstripnew.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

import java.io.Serializable;

public interface BusinesstripTabInterface <O extends Serializable>{

	/**
	 * 返回该Activity的环境变量
	 *
	 * @return
	 */
	public Activity getContext();

	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public void setTitle(String title);

	/**
	 * 设置TitleBar右一按钮功能的方法
	 *
	 * @param builder
	 */
	public void setMenu1(TitleBarAction builder);

	/**
	 * 设置TitleBar右二按钮功能的方法
	 *
	 * @param builder
	 */
	public void setMenu2(TitleBarAction builder);

	/**
	 * 获取是否正在编辑状态
	 *
	 * @return true-是；false-否
	 */
	public boolean isEditing();

	/**
	 * 切换编辑
	 *
	 * @param isEdit
	 */
	public void setEdit(boolean isEdit);

	/**
	 * 切换附加编辑
	 *
	 * @param isAdd
	 */
	public void setAdd(boolean isAdd);

	/**
	 * 获取是否是附加编辑状态
	 *
	 * @return
	 */
	public boolean isAdd();

	/**
	 * 根据Id显示消息内容
	 *
	 * @param id
	 */
	public void displayMessage(int id);

	/**
	 * 设置没有数据
	 *
	 * @param isRecord
	 */
	public void setNoRecord(boolean isRecord);

	/**
	 * 得到传入本模块Activity的Extra
	 *
	 * @return
	 */
	public O getParamData();

	/**
	 * 得到传入本模块Activity的Intent
	 *
	 * @return
	 */
	public Intent getIntentDate();

	/**
	 * 显示加载条的方法
	 */
	public void showProgressDialog();

	/**
	 * 隐藏加载条的方法
	 */
	public void dismissProgressDialog();

	/**
	 * 设置保存点击事件监听事
	 *
	 * @param listenter
	 */
	public void setSaveListenter(View.OnClickListener listenter);

	/**
	 * 设置底部按钮
	 */
	public void setButtonKey(String buttonKey);

	/**
	 * 保存最新浏览
	 */
	public void saveRecentVisit(RecentVisit visit);

	/**
	 * 审批切换tab显示
	 */
	public void onApprovalTabChange(boolean reflash);

	/**
	 * 开始定位
	 */
	public void startLocation();
}
