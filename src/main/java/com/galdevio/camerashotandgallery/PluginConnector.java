/*
 * Small static helpers for Unity: one returns the path of the public DCIM directory, and the other
 * shows a short toast over the Unity activity.
 */
package com.galdevio.camerashotandgallery;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class PluginConnector {
    ////--------------------------------------------------------------
    //DCIMのパスを得る
    ////--------------------------------------------------------------
    public static String GetDcimPath(){
        File fileDcimDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        return fileDcimDir.getPath();
    }

    ////--------------------------------------------------------------
    //　アプリ終了確認のトーストを画面に出す
    ////--------------------------------------------------------------
    public static void ShowToast() {
        // The message text is kept as escaped characters and is shown unchanged.
        final String res = "\u3082\u3046\u4e00\u5ea6\u62bc\u3059\u3068\u30a2\u30d7\u30ea\u3092\u7d42\u4e86\u3057\u307e\u3059";
        final Activity actUnity = UnityPlayer.currentActivity;
        // The toast is built inside runOnUiThread so it shows on the activity's UI thread
        // whichever thread calls ShowToast. res and actUnity are final so the Runnable can capture
        // them.
        actUnity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(actUnity, res, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
