/*
 * Holds state for the attention screen as LiveData owned by an Android ViewModel, so it outlives
 * configuration changes: a dashboard user item and a flag saying whether an attention message
 * exists.
 */
package com.sollazo.imanage.main.attention.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.sollazo.imanage.xml.response.attention.DashUserListItem;

public class MainAttentionVM extends AndroidViewModel {
    public MutableLiveData<DashUserListItem> ldDashUserListItem = new MutableLiveData<>();
    public MutableLiveData<Boolean> ldhasAttentionMessage = new MutableLiveData<>();

    public MainAttentionVM(@NonNull Application application) {
        super(application);
    }

    public void setAttentionMsg(boolean hasAttentionMessage){
        // postValue may be called from a background thread; observers get the value later on the
        // main thread, and after rapid posts only the latest one.
        ldhasAttentionMessage.postValue(hasAttentionMessage);
    }


}
