/*
 * Single-choice picker for the code-table values tied to an object name, loaded lazily from the
 * database. The first show() finds no data and starts an asynchronous query. onQueryComplete fills
 * the code and display arrays and calls show() again, which builds a CustomDialog once and reuses
 * it afterwards. Picking a row calls onClick here, which records the position, dismisses the
 * dialog and reports the chosen code and its text to the DialogListener.
 */
package com.sollazo.framework.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.process.LayoutCodeTableProcess;

import java.util.List;

public class CodetableDialog implements android.content.DialogInterface.OnClickListener,
        ImanageDbAsyncQueryHanlder.AsyncQueryListener {
    /**
     * 默认值对应的数组
     */
    private String[] _defaultValues = null;
    /**
     * 显示内容对应的数组
     */
    private String[] _displayText = null;
    /**
     * 显示的对话框
     */
    private CustomDialog _radioSelectDialog = null;
    /**
     * 上次选择值
     */
    private int _selectedPosition = -1;
    /**
     * 上下文
     */
    private Context _context;
    /**
     * Db的异步线程Handler
     */
    private ImanageDbAsyncQueryHanlder _dbAsyncHandler;
    /**
     * 关联的Object对象名
     */
    private String _ObjName;

    /**
     * 对话框选择事件通知
     */
    private DialogListener _dialogListener;

    /**
     * Receives the stored code value and the shown text of the picked row.
     */
    public interface DialogListener {

        public void onSelectedListener(String defValue, String displayName);

    }

    public CodetableDialog(final Context context, String objName) {
        _context = context;
        // The handler runs queries through LayoutCodeTableProcess and reports the results back to
        // this object's callbacks.
        _dbAsyncHandler = new ImanageDbAsyncQueryHanlder(LayoutCodeTableProcess.getInstance(),
                this);
        _ObjName = objName;
    }

    public CodetableDialog(final Context context, String objName, DialogListener dialogListener) {
        _context = context;
        _dbAsyncHandler = new ImanageDbAsyncQueryHanlder(LayoutCodeTableProcess.getInstance(),
                this);
        _ObjName = objName;
        _dialogListener = dialogListener;
    }

    /**
     * @return the _ObjName
     */
    public String getObjName() {
        return _ObjName;
    }

    /**
     * @param objName the _ObjName to set
     */
    public void setObjName(String objName) {
        if (objName == null ? _ObjName != null : !objName.equals(_ObjName)) {
            _defaultValues = null;
            _displayText = null;
            _radioSelectDialog = null;
            _selectedPosition = -1;
        }
        _ObjName = objName;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Both arrays stay null until a non-empty query result arrives, so after an empty result
        // every show() call queries again.
        if (_defaultValues != null && _displayText != null) {
            // The dialog is built once, and its initial radio mark comes from _selectedPosition at
            // build time; -1 marks no row.
            if (_radioSelectDialog == null) {
                CustomDialog.Builder builder = new CustomDialog.Builder(_context);
                builder.setTitle(_context.getString(R.string.selectValues));
                builder.setSingleChoiceItems(_displayText, _selectedPosition, this);
                _radioSelectDialog = builder.create();
                _radioSelectDialog.setCanceledOnTouchOutside(true);
            }
            _radioSelectDialog.show();
        } else
            _dbAsyncHandler.startQuery(1, null, "queryDefValFromPublic", _ObjName);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes both arrays in parallel, since they were filled row for row.
        String text = _displayText[which];
        _selectedPosition = which;

        dialog.dismiss();
        if (_dialogListener != null)
            _dialogListener.onSelectedListener(_defaultValues[which], _displayText[which]);

    }

    @Override
    public void onQueryForCursorComplete(int token, Object cookie, String queryName, Cursor cursor) {

    }

    @Override
    public void onQueryComplete(int token, Object cookie, String queryName, List queryList) {

        // A null or empty list leaves the arrays untouched and shows nothing.
        if (queryList != null && queryList.size() > 0) {
            int first = 0;
            _defaultValues = new String[first + queryList.size()];
            _displayText = new String[first + queryList.size()];

            for (int i = 0; i < queryList.size(); i++) {
                String[] codetableValues = queryList.get(i) == null ? new String[2] : (String[])queryList
                        .get(i);
                // Each row is read as a String array with the code at index 0 and the label at
                // index 1, and a null code becomes "". For example, the row {"A1", ""} gives code
                // "A1" and, because the label is empty, display text "A1".
                _defaultValues[i + first] = codetableValues[0] == null ? "" : codetableValues[0];
                _displayText[i + first] = codetableValues[1] == null
                        || "".equals(codetableValues[1]) ? _defaultValues[i + first]
                        : codetableValues[1];
            }

            // Calling show() now that both arrays are set opens the dialog that was requested
            // before the query finished.
            show();
        }

    }

    @Override
    public void onInsertComplete(int token, Object cookie, String queryName, long newajaxRowId) {

    }

    @Override
    public void onUpdateComplete(int token, Object cookie, String queryName, int result) {

    }

    @Override
    public void onDeleteComplete(int token, Object cookie, String queryName, int result) {

    }

    public void setDialogListener(DialogListener dialogListener) {
        this._dialogListener = dialogListener;
    }
}
