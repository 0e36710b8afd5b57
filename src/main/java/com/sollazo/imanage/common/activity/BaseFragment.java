/*
 * Base Fragment that gives empty defaults for the click, database-query, network, tab-activity and
 * value-change callbacks it implements, so subclasses override only what they need. Each instance
 * owns a NetWorkWithProcessErrorHandler built with the fragment itself as its callback.
 * onDestroyView detaches the root view from its parent.
 */
package com.sollazo.imanage.common.activity;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.handler.INetWorkHandlerCallBack;
import com.sollazo.framework.common.handler.NetWorkWithProcessErrorHandler;
import com.sollazo.imanage.common.view.ValueChangeListener;

import java.util.List;

/**
 * Fragment的基类
 * 
 * 
 */
public class BaseFragment extends Fragment implements View.OnClickListener,
        ImanageDbAsyncQueryHanlder.AsyncQueryListener, INetWorkHandlerCallBack,
        BaseTabActivity.BaseTabListener,
        ValueChangeListener {
    /**
     * 异步http请求操作的handler
     */
    public NetWorkWithProcessErrorHandler _handler = new NetWorkWithProcessErrorHandler(
            this);

    /**
     * Refresh hook that hosting screens or subclasses may call; it is empty here.
     */
    public void updateViewData() {}

    @Override
    public void onMenuSelected(int menuId) {}

    @Override
    public void onClick(View v) {}

    @Override
    public void onQueryForCursorComplete(int token, Object cookie,
            String operation, Cursor result) {}

    @Override
    public void onQueryComplete(int token, Object cookie, String operation,
            List result) {}

    @Override
    public void onInsertComplete(int token, Object cookie, String operation,
            long result) {}

    @Override
    public void onUpdateComplete(int token, Object cookie, String operation,
            int result) {}

    @Override
    public void onDeleteComplete(int token, Object cookie, String operation,
            int result) {}

    @Override
    public void onHandlerMessage(int requestTag, int status, Object bean) {}

    @Override
    public boolean interceptErrorMsgOnClick(int requestTag, int status, Object bean) {
        // Returns false by default, so the click is left to the handler; a subclass returns true
        // to claim it.
        return false;
    }

    @Override
    public boolean onLeftButtonClick() {
        // False makes BaseTabActivity.onLeftButtonClick finish the activity. Returning true keeps
        // the activity open and shows its edit button and footer again.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is removed from its parent container, so a view the subclass keeps can be
        // attached to a container again later.
        if (getView() != null && getView() instanceof ViewGroup
                && getView().getParent() != null) {
            ((ViewGroup) getView().getParent()).removeView(getView());
        }
    }

    @Override
    public void onValueChanged(String accurateFieldId, boolean showFilldSearch) {

    }
}
