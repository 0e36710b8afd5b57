/*
 * Holds the state of the main navigation screen as public j holders that the screen reads. The
 * constructor sets the starting values: social is off, module data is marked as loading, and the
 * attention flag depends on whether the module list includes Attention. Sign-out does not happen
 * here. doSignOut only hands EVENT_SIGNOUT to ldViewEvent, and the screen acts on it.
 */
package com.sollazo.imanage.main.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.j;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.xml.response.workbench.NewMessageCount;

import java.util.List;

public class MainNavigationVM extends AndroidViewModel {

    public static final int EVENT_SIGNOUT = 1;

    public j<Boolean> hasAttention = new j<>();
    public j<Boolean> hasSocial = new j<>();
    public j<Boolean> loadingModuleData = new j<>();
    public j<Integer> ldViewEvent = new j<>();

    public j<Boolean> ldAttentionMsg = new j<>();
    public j<Boolean> ldHomeMsg = new j<>();

    public j<List<NewMessageCount>> ldNewMessageModuleList = new j<>();

    private MainApplication mMainApplication;

    public MainNavigationVM(Application application) {
        super(application);
        mMainApplication = (MainApplication)application;

        hasSocial.a(false);
        loadingModuleData.a(true);
        hasAttention.a(ModuleProcess.getInstance().checkModuleInclude("Attention"));
    }

    public void doSignOut(){
        ldViewEvent.a(EVENT_SIGNOUT);
    }
}
