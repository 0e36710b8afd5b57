/*
 * Persists one recent visit as an ORMLite row in recent_visit, holding the title, module names,
 * target activity, extra arguments and a timestamp. The launch Intent is not a column itself: it
 * is saved as its URI string and rebuilt lazily by getIntent, so records loaded from the database
 * start with only _intentURI. The constructors capture the intent's extras into the serialized
 * Argument map, which the list screen copies back onto the intent before starting it.
 */
package com.sollazo.imanage.rencetvisit.model;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sollazo.imanage.util.DateUtil;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 最近访问
 *
 * 
 */
@DatabaseTable(tableName = "recent_visit")
public class RecentVisit implements Serializable {

	/** Flags used for Intent.toUri / Intent.parseUri */
	public static final int INTENT_KEY = 0;

	@DatabaseField(columnName = "Id", id = true) 
	private Integer _id;
	@DatabaseField(columnName = "ItemName")
	private String _itemName;
	@DatabaseField(columnName = "ActivityName")
	private String _activityName;
	/**
	 * Not annotated, so never stored; rebuilt from _intentURI on demand.
	 */
	private Intent _intent;
	
	@DatabaseField(columnName = "IntentURI")
	private String _intentURI;
	
	/** 如果调用带参数的Activity 请将参数加入该数据中. */
	@DatabaseField(columnName = "Argument", dataType = DataType.SERIALIZABLE)
	private Serializable _argument;
	@DatabaseField(columnName = "TS", dataType = DataType.DATE_LONG)
	private Date _tS;
	@DatabaseField(columnName = "ModuleName")
	private String _moduleName;
	@DatabaseField(columnName = "DisplayModuleName")
	private String _displayModuleName;

	public RecentVisit() {
		super();
	}

	/**
	 * RecentVisit 构造方法，默认设置ts 为new Date()
	 * 
	 * @param itemName
	 * @param moduleName
	 * @param displayMName
	 * @param intent
	 * @param argument
	 */
	public <T extends Map<String, Serializable> & Serializable> RecentVisit(String itemName, String moduleName, 
			String displayMName, Intent intent, T argument) {
		super();
		_itemName = itemName;
		_moduleName = moduleName;
		_displayModuleName = displayMName;
		// The intent must name an explicit component, since its class name is read here.
		_activityName = intent.getComponent().getClassName();
		_intent = intent;
		_intentURI = intent.toUri(INTENT_KEY);
		_argument = this.getArgumentFromIntent(intent, argument);
		_tS = new Date();
	}
	
	/**
	 * RecentVisit 构造方法，默认设置ts 为new Date()
	 * 
	 * @param itemName
	 * @param intent
	 * @param argument
	 */
	public <T extends Map<String, Serializable> & Serializable> RecentVisit(String itemName, Intent intent, T argument) {
		super();
		_itemName = itemName;
		_activityName = intent.getComponent().getClassName();
		_intent = intent;
		_intentURI = intent.toUri(INTENT_KEY);
		_argument = this.getArgumentFromIntent(intent, argument);
		_tS = new Date();
	}
	
	/**
	 * Starts from the given argument and, when an intent is present, copies it and every extra
	 * (through getSerializable) into a new map. That map is then merged into the current _argument
	 * if one exists, or used alone. In the constructors _argument is not yet set, so the given
	 * argument with the extras becomes the result. Any exception is logged, and whatever ret holds
	 * at that point is returned.
	 */
	public <T extends Map<String, Serializable> & Serializable>Serializable getArgumentFromIntent(Intent intent, T argument){
		Serializable ret = argument;
		try {
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				Map<String, Serializable> argumentTmp = argument != null
						? new HashMap<String, Serializable>(argument)
						: new HashMap<String, Serializable>();
				if (bundle != null && !bundle.isEmpty()) {
					Set<String> keys = bundle.keySet();
					for (String key : keys) {
						argumentTmp.put(key, bundle.getSerializable(key));
					}
				}

				if (argumentTmp != null) {
					Map<String, Serializable> argumentSelf = this.getArgument();
					if (argumentSelf != null) {
						for (Map.Entry<String, Serializable> entry : argumentTmp
								.entrySet()) {
							argumentSelf.put(entry.getKey(), entry.getValue());
						}
						ret = (Serializable) argumentSelf;
					} else {
						ret = (Serializable) argumentTmp;
					}
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.w(RecentVisit.class.getSimpleName(),
					"Get Intent argument Failed!", ex);
		}
		return ret;
	}

	public String getItemName() {
		return _itemName;
	}

	public void setItemName(String itemName) {
		_itemName = itemName;
	}

	public String getActivityName() {
		return _activityName;
	}
	
	public String getModuleName() {
		return _moduleName;
	}
	
	public String getDisplayModuleName() {
		return _displayModuleName;
	}

	public Intent getIntent() {
		// Parses once and caches the result; if parsing fails, _intent stays null, null is
		// returned and the next call tries again.
		if (_intent == null && _intentURI != null) {
			try {
				_intent = Intent.parseUri(_intentURI, INTENT_KEY);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		return _intent;
	}

	/** 设置Intent,会修改 IntentURI */
	public void setIntent(Intent intent) {
		_intent = intent;
		// Keeps the cached intent and the stored URI in step, so the URI saved with the row
		// matches the intent.
		_intentURI = intent.toUri(INTENT_KEY);
	}

	public Date getTS() {
		return _tS;
	}
	
	public String getTSStr() {
		return DateUtil.fullFormat(_tS);
	}
	
	/**
	 * Unchecked cast: the stored value is whatever Serializable was last set, so callers rely on
	 * it being a Map of Serializable values.
	 */
	public <T extends Map<String, Serializable> & Serializable> T getArgument() {
		return (T)this._argument;
	}
	
	public <T extends Map<String, Serializable> & Serializable> void setArgument(T argument) {
		this._argument = argument;
	}
}
