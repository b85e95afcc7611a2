/*
 * Takes one photo for CameraShot. It creates an empty image row in MediaStore, has the camera app
 * write into it, and may pass the image through a crop step before reporting its file path. In
 * crop mode the capture returns under REQUEST_CROP and the crop returns under REQUEST_CODE.
 * Without crop, the capture returns under REQUEST_CODE directly. Results reach Unity through
 * CameraShot.CameraShotCallback, either as the real path or as an empty string.
 */
package com.galdevio.camerashotandgallery;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

public class CameraShotActivity extends Activity {

	/**
	 * The two request codes are distinct so that onActivityResult can tell which step returned;
	 * REQUEST_CODE always marks the final step.
	 */
	private final int REQUEST_CODE = 18122;
	private final int REQUEST_CROP = 18123;
	private Uri mUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 写真のファイル名
		String photoName = System.currentTimeMillis() + ".jpg" ;
		// 暗黙的 Intent で起動
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Uriで保存
		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.Images.Media.TITLE, photoName);
		contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// mUri names this new, still empty row. The camera fills it through EXTRA_OUTPUT, and the
		// crop step, path lookup and cancel cleanup all use it.
		mUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);

		// 保存先 Uri を intent にセット
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);

		// クロップが必要かだけ調べて、あればCROPコードでActivityを起動
		boolean isCrop = getIntent().getBooleanExtra("isCrop",false);

		if(isCrop){
			startActivityForResult(intent, REQUEST_CROP);
		}else{
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (CameraShot.cameraShot_callbackId != null) {
			CameraShot.CameraShotCallback("");
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A capture the user cancelled leaves only an empty row: it is removed, and onDestroy
		// reports the empty path. A cancelled crop still reports the photo already taken.
		boolean isCapture = requestCode == REQUEST_CROP || !getIntent().getBooleanExtra("isCrop", false);
		if (isCapture && resultCode != RESULT_OK) {
			getContentResolver().delete(mUri, null, null);
			finish();
			return;
		}

		if (requestCode == REQUEST_CODE) {
			try {
				// finish() comes first so that if resolving the path throws, the activity still
				// closes and onDestroy reports an empty path instead.
				finish();

				// Uri から実際のファイルパスを取得する
				String filePath = Utility.getRealPathFromURI(CameraShotActivity.this, mUri);
				Log.d("FilePath",filePath);
				CameraShot.CameraShotCallback(filePath);

			} catch (Exception e) {
				e.getStackTrace();
				Log.d("error", e.toString());
			}
		}

		if (requestCode == REQUEST_CROP) {
			try {
				// クロップの為 cropIntent を投げる
				Intent cropIntent = Utility.getCropIntent(CameraShotActivity.this, mUri, false);
				startActivityForResult(cropIntent, REQUEST_CODE);
			} catch (Exception e){
				e.getStackTrace();
				Log.d("error", e.toString());
			}
		}
	}


	////--------------------------------------------------------------
	// 端末のバックボタンを検知
	////--------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if(CameraShot.cameraShot_callbackId != null){
				CameraShot.CameraShotCallback("");
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
