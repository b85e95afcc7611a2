/*
 * Calls the plug-in's static launches from a bare activity set as Unity's current activity and
 * plays the device's camera, picker and crop apps by delivering results to the started activities.
 * It then checks the messages Unity received. setUp registers an in-memory media store, resets
 * static state and inserts one row that the gallery tests pick. Each test opens the activity the
 * bridge requested and answers or cancels each request in the order it was made. Every test
 * asserts on the messages only after destroying the activity.
 */
package com.galdevio.camerashotandgallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {

	/**
	 * This is the action of the intent built by Utility.getCropIntent, which is compared against
	 * the actions of the requests.
	 */
	private static final String CROP = "com.android.camera.action.CROP";

	private Activity unity;
	private Uri picked;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		unity = Robolectric.setupActivity(Activity.class);
		UnityPlayer.currentActivity = unity;
		// The recorded messages and both callback ids are static, so each test resets them;
		// otherwise leftovers would shift the pairs that assertSent compares.
		UnityPlayer.sentMessages.clear();
		CameraShot.cameraShot_callbackId = null;
		AndroidGallery.photoGallery_callbackId = null;

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "picked.jpg");
		// The provider gives this row a DATA path, which pathOf reads back as the path Unity
		// should get.
		picked = unity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	// ---- the jobs: each launch reports one path, and nothing more once the activity is destroyed

	@Test
	public void launchCameraReportsThePathOfTheNewPhotoRow() {
		CameraShot.launchCamera("Camera");
		ActivityController<? extends Activity> camera = open(CameraShotActivity.class);
		Intent capture = nextRequest(camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera is told to write into this Uri, and pathOf finds a row under it, so its path
		// is what Unity must get.
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		answer(camera, capture, null);
		destroy(camera);
		assertSent("Camera", pathOf(photo));
	}

	@Test
	public void launchCameraWithCropCropsThePhotoInPlace() {
		CameraShot.launchCameraWithCrop("CameraCrop");
		ActivityController<? extends Activity> camera = open(CameraShotActivity.class);
		Intent capture = nextRequest(camera);
		Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		answer(camera, capture, null);

		Intent crop = nextRequest(camera);
		assertEquals(CROP, crop.getAction());
		assertEquals(photo, crop.getData());
		// Data and output being the same Uri means the crop overwrites the photo, so the reported
		// path stays the photo's.
		assertEquals(photo, crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		answer(camera, crop, null);
		destroy(camera);
		assertSent("CameraCrop", pathOf(photo));
	}

	@Test
	public void openGalleryReportsThePickedImagePath() {
		AndroidGallery.OpenGallery("Gallery");
		ActivityController<? extends Activity> gallery = open(OpenGalleryActivity.class);
		Intent chooser = nextRequest(gallery);
		// The picker comes wrapped in a chooser, so the inner ACTION_PICK intent is read from
		// EXTRA_INTENT.
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		// The answer goes to the chooser request itself and carries the picked Uri as data.
		answer(gallery, chooser, picked);
		destroy(gallery);
		assertSent("Gallery", pathOf(picked));
	}

	@Test
	public void openGalleryWithCropReportsTheCropSavedAsANewImage() {
		AndroidGallery.OpenGalleryWithCrop("GalleryCrop");
		ActivityController<? extends Activity> gallery = open(OpenGalleryActivity.class);
		answer(gallery, nextRequest(gallery), picked);

		Intent crop = nextRequest(gallery);
		assertEquals(CROP, crop.getAction());
		assertEquals(picked, crop.getData());
		Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The differing paths show that the crop goes to a new row instead of over the picked
		// image.
		assertNotEquals(pathOf(picked), pathOf(output));
		answer(gallery, crop, output);
		destroy(gallery);
		assertSent("GalleryCrop", pathOf(output));
	}

	@Test
	public void getDcimPathIsThePublicDcimFolder() {
		assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(),
				PluginConnector.GetDcimPath());
	}

	@Test
	public void showToastShowsTheExitConfirmationOnTheUiThread() {
		PluginConnector.ShowToast();
		// Idling the main looper runs the queued work, so the toast exists before its text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("\u3082\u3046\u4e00\u5ea6\u62bc\u3059\u3068\u30a2\u30d7\u30ea\u3092\u7d42\u4e86\u3057\u307e\u3059",
				ShadowToast.getTextOfLatestToast());
	}

	// ---- the error paths

	@Test
	public void backKeySendsTheEmptyPathOnceAndDestroySendsNothingMore() {
		CameraShot.launchCamera("Camera");
		pressBack(open(CameraShotActivity.class));
		AndroidGallery.OpenGallery("Gallery");
		pressBack(open(OpenGalleryActivity.class));
		// Each back press yields one empty path, and the destroy that follows adds none, so there
		// are four entries in total.
		assertSent("Camera", "", "Gallery", "");
	}

	@Test
	public void cameraOrPickerCancelledFinishesAndSendsTheEmptyPathOnDestroy() {
		CameraShot.launchCamera("Camera");
		cancelCapture(open(CameraShotActivity.class));
		CameraShot.launchCameraWithCrop("CameraCrop");
		cancelCapture(open(CameraShotActivity.class));
		AndroidGallery.OpenGallery("Gallery");
		closePicker(open(OpenGalleryActivity.class));
		AndroidGallery.OpenGalleryWithCrop("GalleryCrop");
		closePicker(open(OpenGalleryActivity.class));
		assertSent("Camera", "", "CameraCrop", "", "Gallery", "", "GalleryCrop", "");
	}

	@Test
	public void openGalleryWithNoCallbackNameStartsNothing() {
		AndroidGallery.OpenGallery(null);
		AndroidGallery.OpenGallery("");
		AndroidGallery.OpenGalleryWithCrop(null);
		AndroidGallery.OpenGalleryWithCrop("");
		// Null and empty names both stop before any start, so the queue on unity stays empty.
		assertNull(shadowOf(unity).getNextStartedActivity());
	}

	// ---- Unity's side and the device's apps

	private ActivityController<? extends Activity> open(Class<? extends Activity> expected) {
		Intent intent = shadowOf(unity).getNextStartedActivity();
		// The class check fails if a bridge starts the wrong activity; building from the same
		// intent hands it the bridge's extras.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup();
	}

	private Intent nextRequest(ActivityController<? extends Activity> controller) {
		// Each call consumes the oldest unread request, so a flow's next request is only there
		// after the previous one is answered.
		return shadowOf(controller.get()).getNextStartedActivityForResult().intent;
	}

	// The app answers RESULT_OK, with resultData as the result's Uri where it gives one.
	private void answer(ActivityController<? extends Activity> controller, Intent request, Uri resultData) {
		// RESULT_OK with no data models the camera and the in-place crop, which return no Uri.
		Intent result = resultData == null ? null : new Intent().setData(resultData);
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, result);
	}

	// The user leaves the app without a photo or a choice.
	private void cancel(ActivityController<? extends Activity> controller, Intent request) {
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
	}

	// A cancelled capture leaves no empty row and starts no crop.
	private void cancelCapture(ActivityController<? extends Activity> camera) {
		Intent capture = nextRequest(camera);
		cancel(camera, capture);
		// peek leaves the queue as it is; whatever the activity started after the cancel must not
		// be a crop.
		assertNotEquals(CROP, shadowOf(camera.get()).peekNextStartedActivity().getAction());
		try (Cursor cursor = unity.getContentResolver().query(
				capture.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null, null, null)) {
			// The row created for the photo must be gone after the cancel, so the query finds
			// nothing.
			assertFalse(cursor.moveToFirst());
		}
		// isFinishing shows that the activity ended itself on the cancel, before the test destroys
		// it.
		assertTrue(camera.get().isFinishing());
		destroy(camera);
	}

	private void closePicker(ActivityController<? extends Activity> gallery) {
		cancel(gallery, nextRequest(gallery));
		assertTrue(gallery.get().isFinishing());
		destroy(gallery);
	}

	private void pressBack(ActivityController<? extends Activity> controller) {
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		destroy(controller);
	}

	private void destroy(ActivityController<? extends Activity> controller) {
		controller.pause().stop().destroy();
	}

	private String pathOf(Uri uri) {
		try (Cursor cursor = unity.getContentResolver().query(uri, null, null, null, null)) {
			// The Uri must name an existing row, and its DATA column is the path the plug-in is
			// expected to send.
			assertTrue(cursor.moveToFirst());
			return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		}
	}

	// The messages Unity got, as pairs of callback object and path, in order.
	private void assertSent(String... objectsAndPaths) {
		List<String> sent = new ArrayList<>();
		for (String[] message : UnityPlayer.sentMessages) {
			// Every message must target CallbackFromNative; object and path are flattened into
			// pairs, e.g. "Camera", "", "Gallery", "".
			assertEquals("CallbackFromNative", message[1]);
			sent.add(message[0]);
			sent.add(message[2]);
		}
		assertArrayEquals(objectsAndPaths, sent.toArray());
	}
}
