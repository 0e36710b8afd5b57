/*
 * A standalone main, run on the JVM rather than inside the app, that has ORMLite write
 * ormlite_config.txt describing the tables of the listed persisted classes.
 * OrmLiteConfigUtil.writeConfigFile with a bare file name searches for the project's res/raw
 * folder and writes the file there, so the app can load table settings from that file instead of
 * reading annotations through reflection at runtime.
 */
package com.sollazo.framework.process;

import com.sollazo.imanage.authorization.model.SettingInfo;
import com.sollazo.imanage.common.synchrobox.model.SynchroBox;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyExtendValues;
import com.sollazo.imanage.company.model.CompanyLayOut;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.order.model.OrderViewLayout;
import com.sollazo.imanage.purcharseorder.model.Delivery;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrder;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItem;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItemLayout;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderLayout;
import com.sollazo.imanage.quote.model.QuoteItem;
import com.sollazo.imanage.quote.model.QuoteItemLayOut;
import com.sollazo.imanage.sync.model.SyncTaskLog;
import com.sollazo.imanage.test.Order;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.user.model.UserLayOut;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {
	/**
	 * Here is where we list all of our database classes.
	 */
	private static final Class<?>[] CLASSES = new Class[] { SettingInfo.class,
			CompanyLayOut.class, Company.class, CompanyExtendValues.class,
			CompanyMembers.class, UserLayOut.class, User.class,
			QuoteItem.class, PurcharseOrderLayout.class,
			PurcharseOrder.class, PurcharseOrderItemLayout.class,
			PurcharseOrderItem.class,
			Delivery.class,OrderViewLayout.class, Order.class ,SyncTaskLog.class,QuoteItemLayOut.class,
			SynchroBox.class};

	/**
	 * Only classes in CLASSES are written, so an entity added or whose fields change must be
	 * listed there and this run again.
	 */
	public static void main(String[] args) throws SQLException, IOException {
		// this sets up the ormlite_config.txt file
		writeConfigFile("ormlite_config.txt", CLASSES);
	}
}
