/*
 * Reads and writes the work calendar's tabs (table calendar_user_info) through the ORMLite DAO:
 * the tabs of a user in their saved order, a new tab, a changed position or display flag, and
 * clearing the signed-in user's tabs before they are refilled from the server's type list.
 */
package com.sollazo.imanage.calendar.process;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.calendar.model.CalendarUserInfo;

import java.sql.SQLException;
import java.util.List;

public class CalendarProcess {

	private static CalendarProcess INSTANCE;

	private RuntimeExceptionDao<CalendarUserInfo, Integer> process;

	private CalendarProcess() {
		this.process = MainApplication.getInstance().getDbHelper().getDaoObj(CalendarUserInfo.class);
	}

	public static synchronized CalendarProcess getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CalendarProcess();
		}
		return INSTANCE;
	}

	/**
	 * 根据用户获取日历模块,按位置排序
	 */
	public List<CalendarUserInfo> getModulesByUser(String userId) throws SQLException {
		return process.queryBuilder().orderBy("Position", true).where().eq("UserId", userId).query();
	}

	public void insertModule(CalendarUserInfo info) {
		process.create(info);
	}

	/**
	 * 保存模块的位置和显示设置
	 */
	public void updateDisplayModule(CalendarUserInfo info) {
		process.update(info);
	}

	/**
	 * 删除当前用户的所有日历模块
	 */
	public void deletAllModules() {
		try {
			DeleteBuilder<CalendarUserInfo, Integer> builder = process.deleteBuilder();
			builder.where().eq("UserId", MainApplication.getInstance().getAccount().getUserId());
			builder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
