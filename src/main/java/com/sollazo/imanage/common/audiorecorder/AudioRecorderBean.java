/*
 * One finished voice recording: its length in seconds and the path of its file.
 */
package com.sollazo.imanage.common.audiorecorder;

public class AudioRecorderBean {
	private float seconds;
	private String filePath;

	public AudioRecorderBean(float seconds, String filePath) {
		this.seconds = seconds;
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * The length rounded to whole seconds, e.g. 6.6 seconds gives 7.
	 */
	public int getTimeForInteger() {
		return Math.round(seconds);
	}
}
