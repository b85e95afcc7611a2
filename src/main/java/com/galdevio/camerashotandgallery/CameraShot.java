/*
 * Starts the camera activity for a Unity caller and sends the captured photo's path back to it
 * through UnitySendMessage. Both launch methods store the caller's object name in a shared static
 * field and differ only in the isCrop extra that CameraShotActivity reads.
 */
package com.galdevio.camerashotandgallery;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class CameraShot {


    ////--------------------------------------------------------------
    // Unity側へコールバックするゲームオブジェクト名
	////--------------------------------------------------------------
    public static String cameraShot_callbackId;

	////--------------------------------------------------------------
	// カメラの起動
	////--------------------------------------------------------------
    public static void launchCamera(String callbackId) {
	    Intent intent = new Intent(UnityPlayer.currentActivity, CameraShotActivity.class);
	    intent.putExtra("isCrop", false);
	    // There is no empty check here, unlike the gallery launcher: a null id is stored as it is,
	    // and CameraShotCallback then sends nothing.
	    cameraShot_callbackId = callbackId;
	    UnityPlayer.currentActivity.startActivity(intent);
    }

	////--------------------------------------------------------------
	// カメラの起動
	// クロップする
	////--------------------------------------------------------------
    public static void launchCameraWithCrop(String callbackId) {
	    Intent intent = new Intent(UnityPlayer.currentActivity, CameraShotActivity.class);
	    intent.putExtra("isCrop", true);
	    cameraShot_callbackId = callbackId;
	    UnityPlayer.currentActivity.startActivity(intent);
    }

	////--------------------------------------------------------------
	// Unity側にコールバック
	////--------------------------------------------------------------
    public static void CameraShotCallback(String path) {
	    // コールバックのGameObject名を取り出す
	    if (cameraShot_callbackId != null) {
		    String callObjectName = cameraShot_callbackId;
		    // The field is cleared before sending, so the activity's later onDestroy or back-key
		    // call finds null and sends no second, empty path.
		    cameraShot_callbackId = null;
		    UnityPlayer.UnitySendMessage(callObjectName, "CallbackFromNative", path);
	    }
    }
}
