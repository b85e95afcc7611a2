/*
 * Starts the gallery picker activity for a Unity caller and sends the chosen image path back to
 * it. OpenGallery and OpenGalleryWithCrop store the caller's object name in a shared static field
 * and start OpenGalleryActivity. The two differ only in the isCrop extra. That activity later
 * calls OpenGalleryCallback, which delivers the path once and then clears the field.
 */
package com.galdevio.camerashotandgallery;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class AndroidGallery {

	////--------------------------------------------------------------
	// Unity側へコールバックするゲームオブジェクト名
	////--------------------------------------------------------------
	public static String photoGallery_callbackId;

	////--------------------------------------------------------------
	// ギャラリー開放
	////--------------------------------------------------------------
	public static void OpenGallery(String callbackId) {
		//コールバック名なかったら終了
		if (callbackId == null || callbackId.equals(""))
			return;

		//コールバック登録
		photoGallery_callbackId = callbackId;
		Intent intent = new Intent(UnityPlayer.currentActivity, OpenGalleryActivity.class);

		intent.putExtra("isCrop", false);
		UnityPlayer.currentActivity.startActivity(intent);
	}

	////--------------------------------------------------------------
	// ギャラリー開放
	// クロップあり
	////--------------------------------------------------------------
	public static void OpenGalleryWithCrop(String callbackId) {
		//コールバック名なかったら終了
		if (callbackId == null || callbackId.equals(""))
			return;

		//コールバック登録
		photoGallery_callbackId = callbackId;
		Intent intent = new Intent(UnityPlayer.currentActivity, OpenGalleryActivity.class);

		intent.putExtra("isCrop", true);
		UnityPlayer.currentActivity.startActivity(intent);
	}


	////--------------------------------------------------------------
	// Unity側にコールバック
	////--------------------------------------------------------------
	public static void OpenGalleryCallback(String path) {
		//コールバックのゲームオブジェクト名を取り出す
		if(photoGallery_callbackId != null) {
			String callObjectName = photoGallery_callbackId;
			// The field is cleared before sending, so only one path is ever delivered: the later
			// empty-path calls from onDestroy or the back key find null and send nothing.
			photoGallery_callbackId = null;
			UnityPlayer.UnitySendMessage(callObjectName, "CallbackFromNative", path);
		}
	}

}
