/*
 * Reads the file path behind a media-store Uri and builds crop requests for an image Uri. The crop
 * request either writes back over the source or writes to a new media-store row inserted for it.
 */
package com.galdevio.camerashotandgallery;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Media-store helpers shared by CameraShotActivity and OpenGalleryActivity.
 */
public class Utility {

	////--------------------------------------------------------------
	// Uri から実際のファイルパスを取得する
	////--------------------------------------------------------------
	public static String getRealPathFromURI(Context context, Uri contentUri) {
		// Only the DATA column is asked for, so the index looked up below points at the stored
		// file path.
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
		try {
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(columnIndex);
		} finally {
			// Closing in finally releases the cursor even when the column lookup throws.
			cursor.close();
		}
	}

	////--------------------------------------------------------------
	// クロップ用の Intent を作る
	// saveAsNew が true なら新しい画像に保存し、false なら元の画像に上書きする
	////--------------------------------------------------------------
	public static Intent getCropIntent(Context context, Uri uri, boolean saveAsNew) {
		// When saveAsNew is false, the output equals the input, so the crop app writes over the
		// source image.
		Uri outputUri = uri;
		if (saveAsNew) {
			// CameraShotActivity と同じく、新しい MediaStore の行を保存先にする
			ContentValues contentValues = new ContentValues();
			// The title is the current time in milliseconds plus .jpg, so crops made in different
			// milliseconds get different titles.
			contentValues.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".jpg");
			contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			outputUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
		}

		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(uri, "image/*");
		// EXTRA_OUTPUT tells the crop app where to write; the tests read this extra back as the
		// Uri whose path Unity receives.
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		return cropIntent;
	}
}
