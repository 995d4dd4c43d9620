/*
 * End-to-end Robolectric tests of the launcher gallery screen, Gallery119561, driven through
 * UserActions' long presses and menu picks. Each test launches the screen from the package's
 * launch intent, waits with LaunchApp.settle, and installs a fake media store. In that store, each
 * path's row id is its list position plus one. The tests cover the thumbnail grid, opening the
 * viewer at a tapped photo, sharing through FileAssetProvider, and the Set as wallpaper flow. That
 * flow includes the copy to public Pictures storage, the storage permission request and its
 * rationale dialog, the Set as chooser, and its fallbacks to the system picker and to setting the
 * wallpaper directly.
 */
package com.mivorio.dev660523.app722882;

import static com.mivorio.dev660523.app722882.UserActions.asset;
import static com.mivorio.dev660523.app722882.UserActions.longPressAndPick;
import static com.mivorio.dev660523.app722882.UserActions.readAll;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoIndexTest {
	/**
	 * The permission the wallpaper copy needs; each test grants or denies it on the app's shadow
	 * before pressing.
	 */
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private final Application app = RuntimeEnvironment.getApplication();
	private Gallery119561 index;
	private UserActions.PathMediaStore media;

	@Before
	public void launch() throws Exception {
		final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms the manifest makes Gallery119561 the launcher entry before every test relies on
		// it.
		assertEquals(Gallery119561.class.getName(), launcher.getComponent().getClassName());
		// setup runs create, start and resume and makes the activity visible, so the thumbnails
		// are laid out before any test looks them up.
		index = Robolectric.buildActivity(Gallery119561.class, launcher).setup().get();
		LaunchApp.settle();
		// Installed after launch; its path list starts empty, which the row-id checks below rely
		// on.
		media = UserActions.PathMediaStore.install();
	}

	private View thumbnail(final int position) {
		// Only positions the grid has laid out have a holder; for any other position this returns
		// null and the call throws.
		return ((RecyclerView) index.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
	}

	private File savedCopy(final String name) {
		// The folder and name under the public Pictures directory where the app is expected to
		// save its copies.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						"NFL Player Wallpapers/" + name);
	}

	@Test
	public void launcherShowsOneThumbnailPerIndexFile() throws IOException {
		final RecyclerView recycler = (RecyclerView) index.findViewById(R.id.recycler);
		final String[] files = app.getResources().getStringArray(R.array.Gallery119561_photo_index_files);
		assertEquals(files.length, recycler.getAdapter().getItemCount());
		// The grid has 4 columns, and each thumbnail must match its asset's JPEG decoded in full,
		// compared pixel by pixel with sameAs, at a layout width of 80 pixels.
		assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		for (int i = 0; i < files.length; i++) {
			final ImageView image = (ImageView) thumbnail(i).findViewById(R.id.thumbnail);
			final byte[] jpeg = asset(files[i]);
			assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap()
							.sameAs(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
			assertEquals(80, image.getLayoutParams().width);
		}
	}

	@Test
	public void tapOpensTheViewerAtThatPhoto() {
		thumbnail(2).performClick();
		final Intent opened = shadowOf(index).getNextStartedActivity();
		assertEquals(Gallery119561_Content.class.getName(), opened.getComponent().getClassName());
		// The position travels as the index_position extra; FLAG_ACTIVITY_CLEAR_TOP brings back a
		// viewer already in the task and closes anything above it instead of stacking another.
		assertEquals(2, opened.getIntExtra("index_position", -1));
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Building the viewer from the very intent that was started shows it reads the position
		// when it is created.
		final Gallery119561_Content viewer = Robolectric.buildActivity(Gallery119561_Content.class, opened).setup().get();
		assertEquals(2, viewer.viewPager.getCurrentItem());
	}

	/** Checks that the photo was copied under that name and the "Set as" chooser opened on its media row. */
	private void assertSetAsChooserOn(final String photo, final String copyName) throws IOException {
		final File copy = savedCopy(copyName);
		// The saved copy must equal the asset byte for byte.
		assertArrayEquals(asset(photo), readAll(new FileInputStream(copy)));
		final Intent chooser = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		// The fake store numbers its rows from 1 in list order, so the expected id is the copy's
		// list index plus one.
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						String.valueOf(media.paths.indexOf(copy.getAbsolutePath()) + 1)), setAs.getData());
	}

	@Test
	public void setAsWallpaperCopiesThePhotoAndOpensTheSetAsChooser() throws IOException {
		shadowOf(app).grantPermissions(WRITE);
		longPressAndPick(thumbnail(1), "Set as wallpaper");
		assertSetAsChooserOn("photo2.jpg", "wallpaper.jpg");
		// Saving again while wallpaper.jpg exists gives the new copy the name wallpaper1.jpg.
		longPressAndPick(thumbnail(0), "Set as wallpaper");
		assertSetAsChooserOn("photo1.jpg", "wallpaper1.jpg");
	}

	@Test
	public void setAsWallpaperUsesTheMediaRowThatIsThere() {
		shadowOf(app).grantPermissions(WRITE);
		// The copy's path is already the second row, so the Set as intent must point at row 2 and
		// no row is added, leaving two paths.
		media.paths.add("/elsewhere.jpg");
		media.paths.add(savedCopy("wallpaper.jpg").getAbsolutePath());
		longPressAndPick(thumbnail(1), "Set as wallpaper");
		final Intent setAs = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), setAs.getData());
		assertEquals(2, media.paths.size());
	}

	@Test
	public void setAsWallpaperAsksForTheStoragePermissionAndGoesOnWhenGranted() throws IOException {
		// With the permission denied, the press only requests it, with request code 2, and saves
		// nothing.
		shadowOf(app).denyPermissions(WRITE);
		longPressAndPick(thumbnail(1), "Set as wallpaper");
		assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
		assertEquals(WRITE, shadowOf(index).getLastRequestedPermission().requestedPermissions[0]);
		assertFalse(savedCopy("wallpaper.jpg").exists());
		// Cleared so that the null check below sees only what the denial result starts.
		shadowOf(index).clearNextStartedActivities();

		// A denial result must neither copy the photo nor open anything.
		index.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(index).getNextStartedActivity());
		assertFalse(savedCopy("wallpaper.jpg").exists());

		// The shadow is granted too, so any permission check made after the result sees the grant,
		// as on a device.
		shadowOf(app).grantPermissions(WRITE);
		index.onRequestPermissionsResult(2, new String[] { WRITE }, new int[] { PackageManager.PERMISSION_GRANTED });
		// The granted result resumes the held pick: photo2.jpg is copied and the chooser opens.
		assertSetAsChooserOn("photo2.jpg", "wallpaper.jpg");
	}

	@Test
	public void setAsWallpaperExplainsWhyBeforeAsking() {
		shadowOf(app).denyPermissions(WRITE);
		// With a rationale due, a dialog explaining the need appears before any request is made.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		longPressAndPick(thumbnail(1), "Set as wallpaper");
		android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_save_permission_request),
						((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
		// The negative button makes no request; idle runs the messages the click posted to the
		// main looper.
		rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(index.getMainLooper()).idle();
		assertNull(shadowOf(index).getLastRequestedPermission());

		// Asking again and confirming with the positive button leads to the request, again with
		// code 2.
		longPressAndPick(thumbnail(1), "Set as wallpaper");
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(index.getMainLooper()).idle();
		assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
	}

	@Test
	public void withNoAppForTheChooserTheSystemWallpaperPickerOpens() {
		shadowOf(app).grantPermissions(WRITE);
		// checkActivities makes starting an intent with no matching activity fail, as on a device;
		// only ACTION_SET_WALLPAPER is given one here, so the system picker answers.
		shadowOf(app).checkActivities(true);
		final ResolveInfo picker = new ResolveInfo();
		picker.activityInfo = new ActivityInfo();
		picker.activityInfo.packageName = "android";
		picker.activityInfo.name = "WallpaperPicker";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
		longPressAndPick(thumbnail(1), "Set as wallpaper");
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(index).getNextStartedActivity().getAction());
	}

	/** Where no app takes the chooser and, on Android 2.0, no system picker exists. */
	private void setAsWallpaperWithNoAppAndNoPicker() {
		shadowOf(app).grantPermissions(WRITE);
		shadowOf(app).checkActivities(true);
		// At ECLAIR, WallpaperSupport counts the chooser as supported but the system picker, which
		// needs ECLAIR_MR1, as absent.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ECLAIR);
		try {
			longPressAndPick(thumbnail(1), "Set as wallpaper");
		} finally {
			// Set back in finally, so later tests run at VANILLA_ICE_CREAM even if the pick
			// throws.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
		}
	}

	@Test
	public void withNoAppAndNoPickerTheWallpaperIsSetDirectly() {
		setAsWallpaperWithNoAppAndNoPicker();
		// A bitmap at WallpaperManager shows that the wallpaper was set directly.
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// The success toast waits for the ACTION_WALLPAPER_CHANGED broadcast, and a second
		// broadcast shows no second toast.
		assertNull(ShadowToast.getLatestToast());
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(index.getMainLooper()).idle();
		assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(index.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** A wallpaper service that can't read the photo's stream. */
	@Implements(WallpaperManager.class)
	public static final class UnreadableStream {
		/**
		 * Shadows the four-argument setStream, the overload that takes the crop, backup and which
		 * arguments.
		 */
		@Implementation
		protected int setStream(final InputStream data, final Rect crop, final boolean backup, final int which)
						throws IOException {
			throw new IOException("unreadable");
		}
	}

	@Test
	@Config(shadows = UnreadableStream.class)
	public void aPhotoThatCantBeReadShowsTheFailureToast() {
		setAsWallpaperWithNoAppAndNoPicker();
		// The failure toast shows right away, and a later change broadcast adds no success toast,
		// leaving one toast in total.
		assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(index.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void wallpaperIsHiddenWhereNoAppMaySetIt() {
		// The manufacturer is set before the screen is rebuilt, so the long-press menu is built
		// with the wallpaper item left out.
		ShadowBuild.setManufacturer("Amazon");
		index = Robolectric.buildActivity(Gallery119561.class).setup().get();
		longPressAndPick(thumbnail(1), "Share");
		final android.widget.ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		// Only one item remains in the long-press menu.
		assertEquals(1, items.getCount());
	}

	@Test
	public void shareSendsTheProviderUriThatServesThePhoto() throws IOException {
		longPressAndPick(thumbnail(1), "Share");
		final Intent chooser = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The authority is the provider's class name and the path is the asset path, so the URI
		// maps straight onto an asset.
		assertEquals("content://com.mivorio.dev660523.app722882.provider.FileAssetProvider/"
						+ UserActions.PHOTOS + "photo2.jpg", stream.toString());
		// Both calls go through FileAssetProvider: the type comes from the .jpg extension and the
		// bytes from the asset itself.
		assertEquals("image/jpeg", app.getContentResolver().getType(stream));
		assertArrayEquals(asset("photo2.jpg"), readAll(app.getContentResolver().openInputStream(stream)));
	}
}
