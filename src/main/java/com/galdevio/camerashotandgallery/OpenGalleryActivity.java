/*
 * Lets the user pick one image for AndroidGallery, crops it if asked, and reports its file path.
 * onCreate opens a chooser over an image pick intent. In crop mode the pick returns under
 * REQUEST_CROP and is forwarded to a crop intent, whose result comes back under REQUEST_CODE.
 * Otherwise the pick returns under REQUEST_CODE directly. The path goes to
 * AndroidGallery.OpenGalleryCallback, and onDestroy and the back key send an empty path if none
 * was sent.
 */
package com.galdevio.camerashotandgallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

public class OpenGalleryActivity extends Activity {

	private final int REQUEST_CODE = 18122;
	private final int REQUEST_CROP = 18123;
	private Uri mUri;

	////--------------------------------------------------------------
	//      ギャラリー起動までの準備
	////--------------------------------------------------------------
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		//ACTION_PICKでギャラリーを開くOpen Gallery with ACTION_PICK
		Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intentGallery.setType("image/*"); //タイプを画像に指定 limit the MIME type to image
		// The chooser lets the user choose which installed app handles the pick.
		Intent intent = Intent.createChooser(intentGallery, "Select Image");

		// クロップが必要かだけ調べて、あればCROPコードでActivityを起動
		boolean isCrop = getIntent().getBooleanExtra("isCrop",false);

		if(isCrop){
			startActivityForResult(intent, REQUEST_CROP);
		}else{
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	////--------------------------------------------------------------
	//     起動したActivityを解放する
	////--------------------------------------------------------------
	public void onDestroy() {
		super.onDestroy();

		// アクティビティ破棄で Callback
		if (AndroidGallery.photoGallery_callbackId != null) {
			AndroidGallery.OpenGalleryCallback("");
		}
	}

	////--------------------------------------------------------------
	//         onActivityResult
	////--------------------------------------------------------------
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQUEST_CODE) {
			try {
				// Finishing first means that any failure below, such as a null data Intent, still
				// closes the activity, so onDestroy reports an empty path.
				finish();
				// 選択した画像のUri
				Uri uri = data.getData();
				//URIから実際のファイルパスを取得する
				String filePath = Utility.getRealPathFromURI(OpenGalleryActivity.this, uri);
				Log.d("FilePath",filePath);

				//Unity側にコールバック
				AndroidGallery.OpenGalleryCallback(filePath);

			} catch (Exception e) {
				e.getStackTrace();
				Log.d("error", e.toString());
			}
		}
		if (requestCode == REQUEST_CROP) {
			try {
				//cropIntentを投げる
				Uri uri = data.getData();
				Intent cropIntent = Utility.getCropIntent(OpenGalleryActivity.this, uri, true);
				startActivityForResult(cropIntent, REQUEST_CODE);
			} catch (Exception e){
				// No image was picked (or no crop app could start): close, and onDestroy reports
				// the empty path.
				e.getStackTrace();
				finish();
			}
		}
	}

	////--------------------------------------------------------------
	//         端末のバックボタン検知
	////--------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if(AndroidGallery.photoGallery_callbackId != null){
				AndroidGallery.OpenGalleryCallback("");
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
