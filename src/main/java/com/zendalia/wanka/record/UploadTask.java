/*
 * Sends one recorded voice file to a server as a URL-encoded form POST, on a thread that
 * VoicePlayer.uploadRecord starts. run resolves the file name to a path and calls uploadVoice only
 * if that file exists. uploadVoice reads the file as text, builds the fileName and content fields,
 * posts them and collects the reply lines in responseBuffer. The connection and streams are kept
 * in fields so the finally block can close whichever were opened. A non-200 status shows a toast
 * and skips reading the reply.
 */
package com.zendalia.wanka.record;

import android.util.Log;

import com.zendalia.wanka.app.base.util.CommonUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class UploadTask implements Runnable
{

    /**
     * Stored by the constructor; run passes it to uploadVoice as the address to post to.
     */
    private String url;
    private HttpURLConnection connection;
    private DataOutputStream outputStream;
    private BufferedReader reader;
    final VoicePlayer voicePlayer;
    /**
     * uploadVoice reads this field, so run sets it before the call.
     */
    public File file;

    public UploadTask(VoicePlayer voicePlayer, String fileName, String url)
    {
        this.voicePlayer = voicePlayer;
        responseBuffer = new StringBuffer();
        this.fileName = fileName;
        this.url = url;
    }

    private String fileName;
    /**
     * Reply lines are appended here without their line breaks.
     */
    private StringBuffer responseBuffer;

    /**
     * Reads the file's bytes as ISO-8859-1 text, one char per byte, so the audio is kept whole. On a
     * read error it returns whatever was read so far, possibly an empty string.
     */
    private String readFileContent(File f)
    {
        StringBuilder result = new StringBuilder();
        BufferedReader br = null;
        try
        {
            // ISO-8859-1 maps each byte from 0x00 to 0xFF to the char with the same value, so no
            // byte is replaced.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));
            char[] buf = new char[1024];
            int len = 0;
            while ((len = br.read(buf)) != -1)
            {
                result.append(buf, 0, len);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    /**
     * The name sent in the body comes from the fileName field set by the constructor, not from the
     * fileName argument.
     */
    public void uploadVoice(String url, String fileName)
    {
        try
        {
            Log.d("tag", "start upload");
            // The whole file is held in memory as one string before the connection is opened.
            String fileRead = readFileContent(file);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            // Form encoding matches the key=value&key=value body built below.
            connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
            connection.connect();
            // the request body must be written before the response is read
            outputStream = new DataOutputStream(connection.getOutputStream());
            StringBuffer content = new StringBuffer();
            // URLEncoder turns a space into "+", so the name "a b" is sent as
            // "fileName=a+b&content=…". The content's escapes are the file's own bytes.
            content.append("fileName=").append(URLEncoder.encode(this.fileName, "UTF-8")).append("&content=")
                    .append(URLEncoder.encode(fileRead, "ISO-8859-1"));
            // writeBytes keeps only the low byte of each char, which is enough here because
            // URLEncoder output is all ASCII.
            outputStream.writeBytes(content.toString());
            // getResponseCode completes the request and blocks until the server answers.
            Log.d("tag", "上传返回相应：" + connection.getResponseCode());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                CommonUtils.showToastInThread(voicePlayer.context, "发送语音失败请检查网络：" + connection.getResponseMessage());
                return;
            }
            // The reply is decoded with the platform's default charset.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                responseBuffer.append(line);
            }
            Log.d("tag", responseBuffer.toString());
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (reader != null)
                {
                    reader.close();
                }
                if (outputStream != null)
                {
                    outputStream.close();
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

    @Override
    public void run()
    {
        // A missing file sends nothing and reports nothing. With no card the path is null: the
        // helper has shown its toast, and nothing is sent.
        String path = voicePlayer.filePaths.getVoiceFilePath(fileName);
        if (path == null)
        {
            return;
        }
        file = new File(path);
        if (file.exists())
        {
            uploadVoice(url, fileName);
        }
    }
}
