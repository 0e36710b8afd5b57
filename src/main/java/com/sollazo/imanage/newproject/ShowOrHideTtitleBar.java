/*
 * Callback contract that lets a host show or hide its title bar and start milestone selection.
 */
package com.sollazo.imanage.newproject;

public interface ShowOrHideTtitleBar {

    //显示标题栏
    public void show();

    //隐藏标题栏
    public void hide();
    
	public void startMilestoneSelect(String requestUrl, String jobId);

}
