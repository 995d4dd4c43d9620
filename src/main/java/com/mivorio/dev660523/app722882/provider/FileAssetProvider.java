/*
 * A read-only content provider that serves packaged assets. Opening a URI opens the asset named by
 * the URI path without its leading slash. The MIME type comes from the file extension in the URI.
 * Query and insert return null, and delete and update return 0.
 */
package com.mivorio.dev660523.app722882.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets as content://AUTHORITY/asset path, so they can be shared without being
 * copied to storage.
 */
public class FileAssetProvider extends ContentProvider {
	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
		try {
			return getContext().getAssets().openFd(uri.getPath().substring(1));
		} catch (IOException e) {
			// Any IOException, such as a missing or compressed asset, becomes the
			// FileNotFoundException the content resolver expects.
			throw new FileNotFoundException(uri.toString());
		}
	}

	@Override
	public String getType(final Uri uri) {
		// Returns null when the URI has no extension or MimeTypeMap doesn't know it; .jpg gives
		// image/jpeg.
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection,
					final String[] selectionArgs, final String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		return null;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection,
					final String[] selectionArgs) {
		return 0;
	}
}
