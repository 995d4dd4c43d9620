/*
 * Drives the photo viewer screen the way a user would and checks its pager, captions, options
 * menu, long-press menu, and the wallpaper and share intents it starts. Before each test the
 * path-based media store is registered, and the screen is opened on its second page. open builds
 * the activity from an intent and then waits in LaunchApp.settle, so pages already hold their
 * decoded photos. page reaches a page's view through the adapter's fragmentRefs, so a page can be
 * read only after the pager has built it. The two assert helpers consume the next started
 * activity, so each one expects exactly one new chooser since the last read.
 */
package com.mivorio.dev660523.app722882;

import static com.mivorio.dev660523.app722882.UserActions.asset;
import static com.mivorio.dev660523.app722882.UserActions.longPressAndPick;
import static com.mivorio.dev660523.app722882.UserActions.readAll;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so that a test can recreate the screen; viewer must be read again from it after every
	 * open or recreate.
	 */
	private ActivityController<Gallery119561_Content> controller;
	private Gallery119561_Content viewer;

	@Before
	public void openOnTheSecondPhoto() throws Exception {
		// Registered before the screen opens, so any media store row the screen adds by file path
		// goes to PathMediaStore and not to the host's provider.
		UserActions.PathMediaStore.install();
		// Positions are zero-based, so index_position 1 is the second photo, which the tests
		// compare with photo2.jpg.
		open(new Intent(app, Gallery119561_Content.class).putExtra("index_position", 1));
	}

	private void open(final Intent intent) throws InterruptedException {
		// setup runs the lifecycle through resume, so the options menu and the pager's first pages
		// exist when it returns.
		controller = Robolectric.buildActivity(Gallery119561_Content.class, intent).setup();
		viewer = controller.get();
		// Lets the image loader threads finish and deliver, so the photo views are filled before
		// any assertion runs.
		LaunchApp.settle();
	}

	private View page(final int position) {
		// Throws if the adapter holds no live fragment for that position, so tests read only the
		// current page and its neighbours.
		return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
	}

	private boolean captionShown(final int position) {
		// A panel that is hiding with an animation still counts as shown until its animation ends.
		return page(position).findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
	}

	@Test
	public void opensAtTheIndexPositionWithThePhotoAndItsCaption() throws Exception {
		assertEquals(1, viewer.viewPager.getCurrentItem());
		final byte[] jpeg = asset("photo2.jpg");
		final BitmapDrawable photo = (BitmapDrawable) ((android.widget.ImageView) page(1).findViewById(R.id.photo)).getDrawable();
		// sameAs compares size and every pixel, so the page must show the asset decoded unscaled,
		// not just some bitmap.
		assertTrue(photo.getBitmap().sameAs(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
		assertEquals("Blue", ((TextView) page(1).findViewById(R.id.title)).getText().toString());
		assertEquals("A blue circle", ((TextView) page(1).findViewById(R.id.caption)).getText().toString());
		assertTrue(captionShown(1));

		// Without index_position the screen starts on the first photo.
		open(new Intent(app, Gallery119561_Content.class));
		assertEquals(0, viewer.viewPager.getCurrentItem());
		assertEquals("Red", ((TextView) page(0).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void optionsMenuHoldsCaptionsWallpaperAndShareWithItsIcon() {
		final Menu menu = shadowOf(viewer).getOptionsMenu();
		assertEquals(app.getString(R.string.captions), menu.findItem(R.id.captions).getTitle());
		assertEquals(app.getString(R.string.set_as_wallpaper), menu.findItem(R.id.set_as_wallpaper).getTitle());
		assertNotNull(menu.findItem(R.id.share).getIcon());
	}

	@Test
	public void wallpaperIsLeftOutWhereNoAppMaySetIt() throws Exception {
		// With this manufacturer the screen drops the wallpaper entry from both menus, so the
		// long-press menu holds only Share, a count of 1.
		ShadowBuild.setManufacturer("Amazon");
		open(new Intent(app, Gallery119561_Content.class));
		assertNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
		longPressAndPick(page(0).findViewById(R.id.photo), "Share");
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
	}

	@Test
	public void captionsHideWithTheAnimationOnThisPageAndAtOnceOnTheOthers() {
		// The first click hides the captions: the current page slides its panel out, while the
		// neighbouring pages go hidden at once.
		shadowOf(viewer).clickMenuItem(R.id.captions);
		assertNotNull(page(1).findViewById(R.id.caption_panel).getAnimation());
		assertTrue(captionShown(1));
		assertTrue(!captionShown(0) && !captionShown(2));
		// 400 ms lets the slide run out, after which page 1's panel is gone too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(!captionShown(1));

		// A second click shows the captions again on all three built pages, without waiting.
		shadowOf(viewer).clickMenuItem(R.id.captions);
		assertTrue(captionShown(0) && captionShown(1) && captionShown(2));
	}

	@Test
	public void swipingChangesPageAndPagesBuiltLaterFollowTheCaptions() throws Exception {
		// Starting on page 0 means page 2 is reached only after the captions are turned off, so it
		// must pick up the hidden state when the pager brings it in.
		open(new Intent(app, Gallery119561_Content.class));
		shadowOf(viewer).clickMenuItem(R.id.captions);
		viewer.viewPager.setCurrentItem(2, true);
		// Idling runs the smooth scroll to its end before the page is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, viewer.viewPager.getCurrentItem());
		assertTrue(!captionShown(2));
	}

	@Test
	public void captionStateAndPhotosSurviveRecreatingTheScreen() throws Exception {
		shadowOf(viewer).clickMenuItem(R.id.captions);
		// recreate destroys the activity and builds a new one, so the old viewer reference is
		// stale and the photos must load again.
		controller.recreate();
		viewer = controller.get();
		LaunchApp.settle();
		assertEquals(1, viewer.viewPager.getCurrentItem());
		// The hidden caption state outlives the rebuild, and the toggle below still works from it.
		assertTrue(!captionShown(1));
		assertNotNull(((android.widget.ImageView) page(1).findViewById(R.id.photo)).getDrawable());
		shadowOf(viewer).clickMenuItem(R.id.captions);
		assertTrue(captionShown(1));
	}

	private void assertSetAsChooserOn(final String photo) throws IOException {
		// The wallpaper photo is copied to this file under the public Pictures folder, and a
		// byte-for-byte match shows the asset was copied unchanged.
		final File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						"NFL Player Wallpapers/wallpaper.jpg");
		assertArrayEquals(asset(photo), readAll(new FileInputStream(copy)));
		// The started activity is a chooser; the set-as intent travels inside it as EXTRA_INTENT.
		final Intent chooser = shadowOf(viewer).getNextStartedActivity();
		final Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertNotNull(setAs.getData());
	}

	private void assertShareOf(final String photo) throws IOException {
		// Share also goes through a chooser, and reading EXTRA_STREAM through the content resolver
		// must give back the asset's exact bytes.
		final Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertArrayEquals(asset(photo), readAll(app.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void wallpaperFromTheOptionsMenuActsOnTheCurrentPhoto() throws IOException {
		// With the permission already held, the menu item copies the file and starts the chooser
		// straight away.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		assertSetAsChooserOn("photo2.jpg");
	}

	@Test
	public void wallpaperFromThePhotosLongPressAsksForThePermissionFirst() throws IOException {
		// With the permission denied, the long-press pick only asks for it, with request code 2,
		// and starts nothing yet.
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		longPressAndPick(page(1).findViewById(R.id.photo), "Set as wallpaper");
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
		// Drops anything started so far, so the check below sees only the chooser started after
		// the grant.
		shadowOf(viewer).clearNextStartedActivities();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Calls the result handler by hand with a grant for request code 2, playing the user's
		// answer, which resumes the wallpaper action.
		viewer.onRequestPermissionsResult(2, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						new int[] { PackageManager.PERMISSION_GRANTED });
		assertSetAsChooserOn("photo2.jpg");
	}

	@Test
	public void wallpaperRationaleAsksOnlyOnItsPositiveButton() {
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// When a rationale should be shown, the menu item first opens a support AlertDialog with
		// the rationale message instead of asking right away.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		final android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.file_save_permission_request),
						((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
		// Only the positive button leads to the request; idling runs whatever the click posted
		// before the request code is checked.
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
	}

	@Test
	public void shareFromTheOptionsMenuAndTheLongPressSendsTheCurrentPhoto() throws IOException {
		shadowOf(viewer).clickMenuItem(R.id.share);
		assertShareOf("photo2.jpg");
		// Jumps without animation; page 2 is already built as page 1's neighbour, so its long
		// press sends photo3.jpg.
		viewer.viewPager.setCurrentItem(2, false);
		longPressAndPick(page(2).findViewById(R.id.photo), "Share");
		assertShareOf("photo3.jpg");
	}
}
