/*
 * Plays, records, downloads and uploads voice clips, sharing one Handler with the tasks it starts.
 * playVoice marks a file name in the static cache the first time it is asked for, starts a
 * DownloadTask for it and plays the local file at once; DownloadTask later posts what 6 to the
 * handler. startRecording and stopRecording gate the VoiceRecorder through the state field. One
 * MediaPlayer is created lazily and reused until releasePlayer, and the animation and icon of the
 * clip last started are kept for PlayCompletionListener.
 */
package com.zendalia.wanka.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.zendalia.wanka.app.R;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

public class VoicePlayer
{
    /**
     * Static, so all VoicePlayer instances share one map, and each constructor replaces it with an
     * empty one; keys and values are both the file name.
     */
    public static HashMap<String, String> cache = null;
    VoiceFileHelper filePaths;
    private MediaPlayer mediaPlayer;
    Context context;
    /**
     * -1 while idle and 1 after startRecording; only stopRecording sets it back to -1.
     */
    int state = -1;
    URL url;
    Handler handler;
    private VoiceRecorder recorder;
    AnimationDrawable animation;
    ImageView icon;

    /**
     * This form leaves context null.
     */
    public VoicePlayer(Handler handler)
    {
        this.handler = handler;
        filePaths = new VoiceFileHelper(this.handler);
        cache = new HashMap<String, String>();
        recorder = new VoiceRecorder(this.handler);
    }

    public VoicePlayer(Handler handler, Context context)
    {
        this.handler = handler;
        filePaths = new VoiceFileHelper(this.handler);
        cache = new HashMap<String, String>();
        recorder = new VoiceRecorder(this.handler);
        this.context = context;
    }

    public void stopRecording()
    {
        if (state != -1)
        {
            recorder.stopRecording();
            state = -1;
        }
    }

    public void startRecording(String fileName)
    {
        // A second start while recording shows code 2001 and changes nothing.
        if (state != -1)
        {
            Toast.makeText(context, "录音失败" + "2001", Toast.LENGTH_SHORT).show();
        }
        else
        {
            int ret = recorder.startRecording(fileName);
            // The name is cached before the result is checked, so playVoice never starts a
            // download for a clip recorded here.
            addToCache(fileName);
            if (ret != 1000)
            {
                Toast.makeText(context, "录音失败" + ret, Toast.LENGTH_SHORT).show();
            }
            // state becomes 1 after any start attempt, including one whose code is not 1000.
            state = 1;
        }
    }

    public void uploadRecord(String path, String url)
    {
        // Each upload runs on a new thread of its own; path is passed on as the task's file name.
        new Thread(new UploadTask(this, path, url)).start();
    }

    public void playVoice(String url, String fileName, AnimationDrawable animation, ImageView icon)
    {
        // Only a different clip's running animation is stopped and its icon reset; tapping the
        // same clip keeps its animation going.
        if (this.animation != null && this.animation.isRunning() && !this.animation.equals(animation))
        {
            this.animation.stop();
            this.icon.setImageResource(R.drawable.voice_icon_3);
            Log.d("tag", "stopAnimation");
        }
        this.animation = animation;
        this.icon = icon;
        // Example: the first tap on a name starts a download and plays whatever is already at its
        // path, and a missing file makes setDataSource throw an IOException, which is printed;
        // later taps find the name cached and only play.
        if (cache.get(fileName) == null)
        {
            cache.put(fileName, fileName);
            new Thread(new DownloadTask(this, url, fileName)).start();
        }
        playFile(fileName);
    }

    public void releasePlayer()
    {
        // Clearing the field makes the next playFile create a fresh player.
        if (mediaPlayer != null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playFile(String fileName)
    {
        String path = filePaths.getVoiceFilePath(fileName);
        // With no card the helper has shown its toast; nothing is played.
        if (path == null)
        {
            return;
        }
        try
        {
            // The completion listener is set only here, when the player is first created.
            if (mediaPlayer == null)
            {
                Log.d("tag", "meidaPlayer");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
                mediaPlayer.setDataSource(path);
                // prepare() is synchronous and blocks the calling thread until the file is ready
                // to play.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            else
            {
                // stop and reset return the reused player to its idle state so a new data source
                // can be set.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void clearCache()
    {
        // Deletes the file for each cached name and leaves the names in the map; the loop stops at
        // the first name that has no path.
        Set<String> keys = cache.keySet();
        for (String key : keys)
        {
            String path = filePaths.getVoiceFilePath(key);
            // With no card there is nothing to delete.
            if (path == null)
            {
                return;
            }
            File file = new File(path);
            if (file.exists())
            {
                file.delete();
            }
        }
    }

    public void addToCache(String fileName)
    {
        cache.put(fileName, fileName);
    }

    public void clearRecordDir()
    {
        // This folder path is built from external storage directly, not through the file helper.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wankavoice";
        File file = new File(path);
        if (file.exists() && file.isDirectory())
        {
            File[] files = file.listFiles();
            // Only entries directly inside the folder are deleted; File.delete fails on a
            // subfolder that is not empty.
            for (int i = 0; i < files.length; i++)
            {
                files[i].delete();
            }
        }
    }

    public void deleteFile(String fileName)
    {
        String path = filePaths.getVoiceFilePath(fileName);
        // With no card there is nothing to delete.
        if (path == null)
        {
            return;
        }
        File file = new File(path);
        if (file.exists())
        {
            file.delete();
        }
    }
}
