/*
 * Creates this sharing fragment through a static factory that always attaches an arguments Bundle,
 * using a new empty one when the caller passes null.
 */
package com.sollazo.imanage.main.social.fragment;

import android.os.Bundle;

import com.sollazo.imanage.sharing.fragment.SocialSharingMainFragment;

public class MainSocialSharingFragment extends SocialSharingMainFragment {
    public static MainSocialSharingFragment newInstance(Bundle arguments){
        if(arguments == null){
            arguments = new Bundle();
        }
        MainSocialSharingFragment instance = new MainSocialSharingFragment();
        instance.setArguments(arguments);

        return instance;
    }
}
