/*
 * Builds voice file paths inside a wankavoice folder at the root of external storage and creates
 * that folder if it is missing. When storage is not mounted it returns null and sends message 8 to
 * the supplied handler.
 */
package com.zendalia.wanka.record;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;

public class VoiceFileHelper {
	private Handler handler;
	
	public VoiceFileHelper(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * 获得语音文件路径
	 * @param voiceName 文件名
	 * @return   返回文件路径为完整路径
	 */
	public String getVoiceFilePath(String voiceName) {
		String voiceFilePath = null;
		if (isSdCardMounted()) {
			String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File wankavoiceDir = new File(sdCardPath + "/wankavoice");
			if (!wankavoiceDir.exists()) {
				Log.d("tag", "mFile");
				wankavoiceDir.mkdirs();
			}
			voiceFilePath = wankavoiceDir.getAbsolutePath() + "/" + voiceName;
		} else {
			handler.sendEmptyMessage(8);
		}
		return voiceFilePath;
	}
	
	/**
	 * 检测sd卡是否存在
	 */
	public boolean isSdCardMounted() {
		// Only MEDIA_MOUNTED passes, so a read-only mount counts as unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
