package com.sollazo.imanage.main.setting.adapter.interfaces;

public interface OnItemChildClickDelegate<T> {
    void onItemViewClick(int tag, T msg);
}
