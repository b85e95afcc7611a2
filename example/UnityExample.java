// Plays Unity's part under Robolectric: calls each static start of the plug-in as a Unity game
// would, starts the activity each bridge asked for, answers the camera, picker and crop apps as a
// user's choice would, and prints what Unity receives. Run it with the README's start command.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.galdevio.camerashotandgallery.AndroidGallery;
import com.galdevio.camerashotandgallery.CameraShot;
import com.galdevio.camerashotandgallery.PluginConnector;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	private Activity unity;
	private Uri picked;

	@Test
	public void run() throws Exception {
		// The provider must be registered before anything is inserted. "media" is the media
		// store's authority, so EXTERNAL_CONTENT_URI reaches this provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		unity = Robolectric.setupActivity(Activity.class);
		// The bridges start their activities from this activity, so it must be set before the
		// first launch.
		UnityPlayer.currentActivity = unity;

		ContentValues existing = new ContentValues();
		existing.put(MediaStore.Images.Media.TITLE, "existing.jpg");
		// This row stands for the image the user picks in the picker and crop runs.
		picked = unity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, existing);

		System.out.println("== 1 CameraShot.launchCamera(\"CameraObject\")");
		CameraShot.launchCamera("CameraObject");
		close(answer(open()));

		System.out.println("== 2 CameraShot.launchCameraWithCrop(\"CameraCropObject\")");
		CameraShot.launchCameraWithCrop("CameraCropObject");
		// With crop there are two requests in order, the capture or pick and then the crop, so the
		// activity is answered twice.
		close(answer(answer(open())));

		System.out.println("== 3 AndroidGallery.OpenGallery(\"GalleryObject\"), picking " + picked);
		AndroidGallery.OpenGallery("GalleryObject");
		close(answer(open()));

		System.out.println("== 4 AndroidGallery.OpenGalleryWithCrop(\"GalleryCropObject\"), picking " + picked);
		AndroidGallery.OpenGalleryWithCrop("GalleryCropObject");
		close(answer(answer(open())));

		System.out.println("== 5 CameraShot.launchCamera(\"BackObject\"), then the back key");
		CameraShot.launchCamera("BackObject");
		ActivityController<Activity> back = open();
		// No request is answered here; the back key alone must end the run.
		back.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		close(back);

		System.out.println("== 6 PluginConnector.GetDcimPath(): " + PluginConnector.GetDcimPath());

		PluginConnector.ShowToast();
		// The toast is posted to the main looper, so the looper is run before the toast's text is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== 7 PluginConnector.ShowToast() shows: " + ShadowToast.getTextOfLatestToast());
	}

	// Starts the activity that the bridge asked Unity's activity to start.
	@SuppressWarnings("unchecked")
	private ActivityController<Activity> open() throws ClassNotFoundException {
		Intent intent = shadowOf(unity).getNextStartedActivity();
		// This fails with a null pointer if the bridge started nothing.
		Class<Activity> activityClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activityClass, intent).setup();
	}

	// Answers the activity's pending request as the device's app would after the user's choice: the
	// camera writes the photo to its output Uri, the picker returns the picked image, the crop app
	// returns its output Uri.
	private ActivityController<Activity> answer(ActivityController<Activity> controller) {
		Activity activity = controller.get();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		Intent result = null;
		// The chooser wraps the pick intent, so its answer is the picked image.
		if (Intent.ACTION_CHOOSER.equals(request.getAction())) {
			result = new Intent().setData(picked);
		} else if ("com.android.camera.action.CROP".equals(request.getAction())) {
			// The crop app answers with the Uri it was told to write to.
			result = new Intent().setData((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		}
		// A capture gets no result data, since the photo goes to the capture's EXTRA_OUTPUT; it
		// prints as RESULT_OK.
		System.out.println("   " + request.getAction() + " answered with " + (result == null ? "RESULT_OK" : result.getData()));
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
		return controller;
	}

	private void close(ActivityController<Activity> controller) {
		// Taking the activity to destroy matters, because the tests expect its report to Unity by
		// then.
		controller.pause().stop().destroy();
	}
}
