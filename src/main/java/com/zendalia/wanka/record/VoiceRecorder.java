package com.zendalia.wanka.record;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * Wraps MediaRecorder for one recording at a time.
 */
public class VoiceRecorder {
	private MediaRecorder mediaRecorder;
	private VoiceFileHelper fileHelper;
	private Handler handler;
	private boolean isRecording = false;
	
	public VoiceRecorder(Handler handler) {
		this.handler = handler;
		fileHelper = new VoiceFileHelper(this.handler);
	}
	
	/**
	 * Does nothing when no recorder exists. Stop runs before release, and the field is nulled so
	 * the next start prepares afresh. A stop with no audio written yet fails; release still runs.
	 */
	private void releaseRecorder() {
		if(mediaRecorder != null) {			
			isRecording = false;
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}
	
	private void prepareRecorder(String voiceFileName) {
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		File file = new File(fileHelper.getVoiceFilePath(voiceFileName));
		// An existing file of the same name is deleted so the recording starts from empty.
		if (file.exists()) {
			file.delete();
		}
		mediaRecorder.setOutputFile(file.getAbsolutePath());
	}
	
	/**
	 * 开始录音
	 */
	public int startRecording(String voiceFileName) {
		try {	
			int result;
			if (fileHelper.isSdCardMounted()){
				if (isRecording) {
					result = 1002;
				} else {
					// After stopRecording the recorder is null, so each new start prepares with
					// the new file name.
					if (mediaRecorder == null) {
						prepareRecorder(voiceFileName);
					}
					mediaRecorder.prepare();
					mediaRecorder.start();
					isRecording = true;					
					
					result = 1000;
				}
			} else {
				result = 1001;
			}
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			// The failed recorder is dropped, so the next start prepares a new one.
			mediaRecorder.release();
			mediaRecorder = null;
			return 1003;
		}
	}
	
	/**
	 * 停止录音
	 */
	public void stopRecording(){
		releaseRecorder();
	}
}
