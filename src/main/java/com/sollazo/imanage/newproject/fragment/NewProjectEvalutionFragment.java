/*
 * Defines a fragment whose view creation defers entirely to BaseFragment, adding no layout or
 * behaviour of its own.
 */
package com.sollazo.imanage.newproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.common.activity.BaseFragment;

public class NewProjectEvalutionFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
