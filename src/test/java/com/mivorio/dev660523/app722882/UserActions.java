/*
 * Helpers the tests share for user gestures and reference data: picking an entry from a long-press
 * context menu, reading a stream or a test asset whole, and a content provider that stands in the
 * media store's place and accepts rows by file path. Expected photo bytes are always read from the
 * app's assets under PHOTOS, so tests compare against the same files the screens display.
 */
package com.mivorio.dev660523.app722882;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** What a person does on the screens, and what the tests compare with. */
final class UserActions {
	/**
	 * The asset folder holding the test photos; it ends in a slash so that file names can be
	 * appended directly.
	 */
	static final String PHOTOS = "Gallery119561/gallery_722882_660523_119561/";

	/** Long-presses a view and picks the context menu's item with that title. */
	static void longPressAndPick(final View view, final String title) {
		// The context menu shows up as an AlertDialog whose list adapter items are MenuItems.
		view.performLongClick();
		final AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		final ListAdapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			// The first item whose title matches is clicked; with no match at all the test fails.
			if (title.equals(((MenuItem) items.getItem(i)).getTitle().toString())) {
				shadowOf(menu).clickOnItem(i);
				return;
			}
		}
		fail("no context menu item " + title);
	}

	static byte[] readAll(final InputStream in) throws IOException {
		// The stream is closed when reading ends, even on an exception, so callers hand it over
		// and must not reuse it.
		try (InputStream stream = in) {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[8192];
			// read can return fewer bytes than the buffer holds, so only n bytes are copied each
			// time, until -1 marks the end.
			for (int n; (n = stream.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	static byte[] asset(final String name) throws IOException {
		return readAll(RuntimeEnvironment.getApplication().getAssets().open(PHOTOS + name));
	}

	/**
	 * The media store as it was before Android 10, when an app could add a row for a file by its
	 * path (the host's own media store refuses the _data column). Put in place of the host's.
	 */
	static final class PathMediaStore extends ContentProvider {
		/**
		 * A row's id is its position in this list plus one.
		 */
		final List<String> paths = new ArrayList<String>();

		static PathMediaStore install() {
			final PathMediaStore store = new PathMediaStore();
			// Registering under the media store authority sends the app's media store calls here;
			// the store is returned so that tests can look at its paths.
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
			return store;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(final Uri uri, final String[] projection, final String selection,
						final String[] selectionArgs, final String sortOrder) {
			// Needs a one-column projection and the path as the first selection argument, because
			// each row holds only the id.
			final MatrixCursor rows = new MatrixCursor(projection);
			// For example, with paths [a, b] a query for b gives id 2, and an unknown path gives 0
			// and an empty cursor.
			final int id = paths.indexOf(selectionArgs[0]) + 1;
			if (id > 0) {
				rows.addRow(new Object[] { id });
			}
			return rows;
		}

		@Override
		public Uri insert(final Uri uri, final ContentValues values) {
			paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
			// The id is the new list size, so it matches what query computes; a path inserted
			// twice gets two ids, but query always answers with the first.
			return ContentUris.withAppendedId(uri, paths.size());
		}

		@Override
		public String getType(final Uri uri) {
			return null;
		}

		@Override
		public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
			// Delete and update change nothing and report zero rows.
			return 0;
		}

		@Override
		public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
			return 0;
		}
	}
}
