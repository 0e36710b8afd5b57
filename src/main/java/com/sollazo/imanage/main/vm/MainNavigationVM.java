/*
 * Holds the state of the main navigation screen as public j holders that the screen reads. The
 * constructor sets the starting values: social is off, module data is marked as loading, and the
 * attention flag depends on whether the module list includes Attention. Sign-out does not happen
 * here. doSignOut only hands EVENT_SIGNOUT to ldViewEvent, and the screen acts on it.
 */
package com.sollazo.imanage.main.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.xml.response.workbench.NewMessageCount;

import java.util.List;

public class MainNavigationVM extends AndroidViewModel {

    public static final int EVENT_SIGNOUT = 1;

    public MutableLiveData<Boolean> hasAttention = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasSocial = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingModuleData = new MutableLiveData<>();
    public MutableLiveData<Integer> ldViewEvent = new MutableLiveData<>();

    public MutableLiveData<Boolean> ldAttentionMsg = new MutableLiveData<>();
    public MutableLiveData<Boolean> ldHomeMsg = new MutableLiveData<>();

    public MutableLiveData<List<NewMessageCount>> ldNewMessageModuleList = new MutableLiveData<>();

    private MainApplication mMainApplication;

    public MainNavigationVM(Application application) {
        super(application);
        mMainApplication = (MainApplication)application;

        hasSocial.setValue(false);
        loadingModuleData.setValue(true);
        hasAttention.setValue(ModuleProcess.getInstance().checkModuleInclude("Attention"));
    }

    public void doSignOut(){
        ldViewEvent.setValue(EVENT_SIGNOUT);
    }
}
