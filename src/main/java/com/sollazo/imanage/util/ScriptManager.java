/*
 * Reads versioned SQL script assets into blocks for upgrading the local database. getSqlList
 * starts a new block at each line matching LABEL_REG and numbers the blocks from 1. It asks
 * isNeededSql whether each block is newer than the stored version and fits the build's customer
 * code; unwanted blocks are kept as null entries. The get*Sql methods read each script's stored
 * version from the shared preferences and pass the customer code from string resources.
 */
package com.sollazo.imanage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptManager {
	private static final String PATH_TESTDATA = "dbscript/mobile_testData.sql";
	private static final String PATH_CLEAN = "dbscript/mobile_cleanDatabase.sql";
	public static final String PATH_DATA = "dbscript/mobile_data.sql";
	public static final String PATH_COMMON = "dbscript/mobile_common.sql";
	public static final String PATH_IMANAGE = "dbscript/mobile_imanage.sql";
	public static final String PATH_CUSTOM = "dbscript/mobile_custom.sql";
	public static final String PATH_END = ".sql";
	/**
	 * Matches lines made only of optional asterisks and spaces around text that starts with ver;
	 * each such line begins a block.
	 */
	public static final String LABEL_REG = "^\\s*\\**\\s*ver.*\\**\\s*$";
	/**
	 * Matches the letter c in either case followed by four digits, looked for anywhere in a label
	 * line.
	 */
	public static final String CUT_CUSTOM_NUMBER_REG = "[cC]\\d{4}";
	
	private static final String TAG = "ScriptManager";

	public static List<List<String>> getSqlList(Context context, String path, int version, String customizedNum){
    	String str = null;
    	BufferedReader reader = null;
    	InputStreamReader isr = null;
    	List<List<String>> list = new ArrayList<List<String>>();
    	
    	try {
    		isr = new InputStreamReader(context.getResources().getAssets().open(path));
    		reader = new BufferedReader(isr);
    		int count = 0;
    		List<String> sqlList = null;
    		while((str = reader.readLine()) != null){
    			if("".equals(str.trim())) continue;
    			
    			if(str.matches(LABEL_REG)){
    				// A rejected block is added as null so that list index plus one always equals
    				// the block number. Lines before the first label are dropped because sqlList
    				// is still null.
    				sqlList = isNeededSql(++count, version, str, path, customizedNum)? new ArrayList<String>() : null;
    				list.add(sqlList);
    			}else{
    				if(sqlList != null) sqlList.add(str);
    				continue;
    			}
    		}
    	} catch (Exception e) {
    		// Any read failure is logged, and the blocks collected so far are still returned.
    		Log.e(TAG, "Get Imanage Sql Error", e);
    	} finally{
    		try {
    			if(reader != null) reader.close();
    			if(isr != null) isr.close();
    		} catch (Exception e) {
    			Log.e(TAG, "Close BufferReader Error", e);
    		}
    	}
		
		return list;
    }

	private static boolean isNeededSql(int count, int version, String label, String path, String customizedNum) {
		// Version 0 accepts every block. With version 3, only blocks 4 and later pass.
		if(version == 0 || count > version){
			Pattern pattern = Pattern.compile(CUT_CUSTOM_NUMBER_REG);
    		Matcher matcher = pattern.matcher(label);
    		
			// The common script skips blocks whose label carries this build's customer code, while
			// the custom script below keeps only those blocks.
			if(PATH_COMMON.equals(path)){
    			if(matcher.find() && customizedNum != null && customizedNum.equalsIgnoreCase(matcher.group())){
    				return false;
    			}
    		}else if(PATH_CUSTOM.equals(path)){
    			if(matcher.find() && customizedNum != null && customizedNum.equalsIgnoreCase(matcher.group())){
    				return true;
    			}else{
    				return false;
    			}
    		}
			return true;
    	}
		return false;
	}
	
	public static String getCustomizedNum(Context context){
		return context.getResources().getString(R.string.customized_code);
	}
	
	public static List<List<String>> getCustomSql(Context context){
		SharedPreferences setting = MainApplication.getInstance().getSharedPreferences();
		// customVer defaults to 0, which makes getSqlList return every block.
		int version = setting.getInt("customVer", 0);
		return getSqlList(context, PATH_CUSTOM, version, getCustomizedNum(context));
	}
	
	public static List<List<String>> getTestDataSql(Context context){
		SharedPreferences setting = MainApplication.getInstance().getSharedPreferences();
		int version = setting.getInt("testDataVer", 0);
		return getSqlList(context, PATH_TESTDATA, version, getCustomizedNum(context));
	}
	
	public static List<List<String>> getDataSQL(Context context){
		SharedPreferences setting = MainApplication.getInstance().getSharedPreferences();
    	int version = setting.getInt("dataVer", 0);
    	return getSqlList(context, PATH_DATA, version, getCustomizedNum(context));
    }
	
	public static List<List<String>> getCommonSQL(Context context){
    	SharedPreferences setting = MainApplication.getInstance().getSharedPreferences();
    	int version = setting.getInt("commonVer", 0);
    	return getSqlList(context, PATH_COMMON, version, getCustomizedNum(context));
    }
    
}
