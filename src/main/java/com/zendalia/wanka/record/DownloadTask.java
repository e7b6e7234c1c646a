/*
 * Fetches one voice file over HTTP into the local path that the player's file helper gives for the
 * key. It runs on the worker thread that VoicePlayer.playVoice starts. On a 200 response the body
 * is streamed to that file, and a message with what 6 and the key under "fileName" is posted to
 * the player's handler, which moves the follow-up onto the handler's thread. Any other status only
 * shows a toast, and I/O errors are printed with nothing posted.
 */
package com.zendalia.wanka.record;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.zendalia.wanka.app.base.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable
{

    private String url;
    /**
     * The file name used both to find the local path and as the "fileName" value in the completion
     * message.
     */
    private String key;
    final VoicePlayer voicePlayer;

    public DownloadTask(VoicePlayer voicePlayer, String url, String key)
    {

        this.voicePlayer = voicePlayer;
        this.key = key;
        this.url = url;
    }

    @Override
    public void run()
    {
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        String path = voicePlayer.filePaths.getVoiceFilePath(key);
        // With no card the helper has shown its toast; nothing is downloaded.
        if (path == null)
        {
            return;
        }
        File voiceFile = new File(path);
        try
        {
            Log.d("tag", "start download");
            // The URL is stored on the shared player, so each download overwrites the one before
            // it.
            voicePlayer.url = new URL(url);
            connection = (HttpURLConnection) voicePlayer.url.openConnection();
            // Both timeouts are 30000 ms, or 30 seconds, so a stalled server ends in an
            // IOException instead of holding the thread.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.connect();
            Log.d("tag", "下载返回相应：" + connection.getResponseCode());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                CommonUtils.showToastInThread(voicePlayer.context, "下载失败请检查网络：" + connection.getResponseMessage());
                return;
            }
            // The output file is opened only after the status check, so a failed response does not
            // truncate a file already at the path.
            bos = new BufferedOutputStream(new FileOutputStream(voiceFile));
            bis = new BufferedInputStream(connection.getInputStream());
            // A 1 MB buffer: each read copies up to 1048576 bytes, and the loop ends when read
            // returns -1 at end of stream.
            byte[] buffer = new byte[1024 * 1024];
            int len = 0;
            while ((len = bis.read(buffer)) != -1)
            {
                bos.write(buffer, 0, len);
            }
            // Flushing before the message is posted moves the buffered bytes to the file before
            // the handler acts on them; close comes later, in finally.
            bos.flush();

            // obtainMessage takes a pooled Message already targeted at the player's handler.
            Message msg = voicePlayer.handler.obtainMessage();
            msg.what = 6;
            Bundle data = new Bundle();
            data.putString("fileName", key);
            msg.setData(data);
            voicePlayer.handler.sendMessage(msg);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (bis != null)
                {
                    bis.close();
                }
                if (bos != null)
                {
                    bos.close();
                }
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

}
