/*
 * Implementers store one int interval through a setter and return it through a getter.
 */
package com.sollazo.imanage.common.view.field.contract;

/**
 * 时间类字段和时间对话框共用：分钟的选择间隔。
 */
public interface ITime {
	void setTimeInterval(int timeInterval);

	int getTimeInterval();
}
