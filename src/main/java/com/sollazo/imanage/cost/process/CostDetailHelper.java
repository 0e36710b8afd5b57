/*
 * Turns a parsed CostDetailRecord into plain string structures for a cost table. getCostList
 * builds one 17-column grid per cost, and getNameList builds a name list in the same cost order,
 * so index i in both refers to the same cost. getYearList reads only the first cost, so its labels
 * match the rows of another grid only as far as that cost has the same number of items. Null
 * fields become empty strings so every cell can be displayed directly. getCurrencyNameByType maps
 * a unit multiplier to a label from a string-array resource.
 */
package com.sollazo.imanage.cost.process;

import android.content.Context;
import android.util.Log;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.cost.CostAmount;
import com.sollazo.imanage.xml.response.cost.CostDetailItemRecord;
import com.sollazo.imanage.xml.response.cost.CostDetailRecord;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * All methods are static and keep no state. Each returns null rather than an empty result when the
 * record is null or has no costs.
 */
public class CostDetailHelper {

	private static final String TAG = CostDetailHelper.class.getSimpleName();
	
	/**
	 * 获取指定RequestType中的cost数据列表
	 * @param RequestItem
	 * @return 每个cost对应一个数据二维表，参数或cost列表为空时返回null
	 */
	public static List<String[][]> getCostList(CostDetailRecord RequestItem){
		Log.d(TAG, "###### getCostList #####");

		if(RequestItem == null || RequestItem.getCosts() == null) {
			Log.d(TAG, "###### getCostList error #####");
			return null;
		}
		List<String[][]> costList = new ArrayList<String[][]>();
		for(int i=0; i<RequestItem.getCosts().size(); i++) {
			//为指定Request生成数据二维表，列对应CostAmount的各个字段，行对应该Request中CostAmount记录的条数
			String[][] costRequest = (String[][]) Array.newInstance(String.class, RequestItem.getCosts().get(i).getItems().size(), 17);
			for(int j=0; j<RequestItem.getCosts().get(i).getItems().size(); j++) {
				//填充数据二维表的一行
				CostAmount costAmount = RequestItem.getCosts().get(i).getItems().get(j);
				// Every null getter value is stored as "" so callers never see a null cell.
				costRequest[j][0] = costAmount.getYearAmount() == null ? "" : costAmount.getYearAmount();
				costRequest[j][1] = costAmount.getQ1()         == null ? "" : costAmount.getQ1();
				costRequest[j][2] = costAmount.getQ2()         == null ? "" : costAmount.getQ2();
				costRequest[j][3] = costAmount.getQ3()         == null ? "" : costAmount.getQ3();
				costRequest[j][4] = costAmount.getQ4()         == null ? "" : costAmount.getQ4();
				costRequest[j][5] = costAmount.getM1()         == null ? "" : costAmount.getM1();
				costRequest[j][6] = costAmount.getM2()         == null ? "" : costAmount.getM2();
				costRequest[j][7] = costAmount.getM3()         == null ? "" : costAmount.getM3();
				costRequest[j][8] = costAmount.getM4()         == null ? "" : costAmount.getM4();
				costRequest[j][9] = costAmount.getM5()         == null ? "" : costAmount.getM5();
				costRequest[j][10]= costAmount.getM6()         == null ? "" : costAmount.getM6();
				costRequest[j][11]= costAmount.getM7()         == null ? "" : costAmount.getM7();
				costRequest[j][12]= costAmount.getM8()         == null ? "" : costAmount.getM8();
				costRequest[j][13]= costAmount.getM9()         == null ? "" : costAmount.getM9();
				costRequest[j][14]= costAmount.getM10()        == null ? "" : costAmount.getM10();
				costRequest[j][15]= costAmount.getM11()        == null ? "" : costAmount.getM11();
				costRequest[j][16]= costAmount.getM12()        == null ? "" : costAmount.getM12();
			}
			//将该request的数据和其他request的数据一块放入cost List
			costList.add(costRequest);
		}		
		return costList;
	}
	
	/**
	 * 获取cost中的name列表
	 * @param RequestItem
	 * @return name列表，参数为空或没有cost时返回null
	 */
	public static List<String> getNameList(CostDetailRecord RequestItem) {
		Log.d(TAG, "###### getNameList #####");

		if(RequestItem == null || RequestItem.getCosts().size() < 1) {
			Log.d(TAG, "###### getNameList error #####");
			return null;
		}

		List<String> nameList = new ArrayList<String>();
		for(CostDetailItemRecord costItem : RequestItem.getCosts()) {
			nameList.add(costItem.getName() == null ? "" : costItem.getName());
		}
		return nameList;
	}
	
	/**
	 * 获取该Request的Cost的Year列表，用于表格头部的展现
	 * @param requestItem
	 * @return 第一个cost中各记录的年份，参数为空或没有cost时返回null
	 */
	public static String[] getYearList(CostDetailRecord requestItem) {
		Log.d(TAG, "###### getYearList #####");

		if(requestItem == null || requestItem.getCosts().size() < 1) {
			Log.d(TAG, "###### getYearList error #####");
			return null;
		}
		// Sized from the first cost only, so later costs never contribute years.
		String[] yearList = new String[requestItem.getCosts().get(0).getItems().size()];
		for(int i=0; i<requestItem.getCosts().get(0).getItems().size(); i++) {
			CostAmount costAmount = requestItem.getCosts().get(0).getItems().get(i);
			yearList[i] = costAmount.getYear() == null ? "" : costAmount.getYear();
		}
		return yearList;
	}
	
	/**
	 * 根据指定的单位倍数（1，千，万，百万，亿）返回货币单位
	 * @param ctx
	 * @param unitType
	 * @return 对应的货币单位名称，未知倍数时返回null
	 */
	public static String getCurrencyNameByType(Context ctx, int unitType) {
		// The array order must match the multipliers below, for example unitType 10000 returns
		// element 2. Any other multiplier, such as 100, falls to the default and returns null, so
		// callers must handle null.
		String[] currencyArray = ctx.getResources().getStringArray(R.array.unit_array);
		switch (unitType) {
		case 1:
			return currencyArray[0];
		case 1000:
			return currencyArray[1];
		case 10000:
			return currencyArray[2];
		case 1000000:
			return currencyArray[3];
		case 100000000:
			return currencyArray[4];
		default:
			return null;
		}
	}
}
