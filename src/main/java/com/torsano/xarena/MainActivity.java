package com.torsano.xarena;

import android.content.res.AssetManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends UnityPlayerActivity {
    protected AssetManager assetManager;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        assetManager = getAssets();
    }

    /**
     * Reads the whole stream into memory in 4096-byte chunks. If a read fails, the bytes copied so
     * far are returned and the input is left open.
     */
    private byte[] readBytes(InputStream input){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        byte[] buffer=new byte[1024 * 4];
        int len=0;
        try {
            while ((len = input.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();
            input.close();
        } catch (IOException e) {

        }
        return bos.toByteArray();
    }

    /**
     * Depends on assetManager, which is only set in onCreate, so call this after the activity is
     * created. Returns null when the asset can't be opened, for example when it doesn't exist.
     */
    public byte[] LoadAB(String path){
        InputStream input = null;
        try {
            input = assetManager.open(path);
        } catch (IOException e) {
            return null;
        }
        return readBytes(input);
    }
}
