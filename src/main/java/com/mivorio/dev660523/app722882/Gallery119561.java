/*
 * Shows the bundled gallery images as a grid of thumbnails. A tap opens the image in a detail
 * activity, and a long press offers a context menu to set it as wallpaper or share it. Setting a
 * wallpaper first checks the storage-write permission, then copies the asset into a public
 * Pictures subfolder, gets a MediaStore URI for it and offers an attach-data chooser, with a
 * direct WallpaperManager fallback. selectedPosition carries the chosen index across the
 * asynchronous permission request. wallpaperPending links a direct wallpaper set to the success
 * toast shown by the wallpaper-changed receiver.
 */
package com.mivorio.dev660523.app722882;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery119561 extends MivorioActivity {
	protected RecyclerView.LayoutManager	layoutManager;
	protected RecyclerView					recycler;
	GalleryAdapter							adapter;

	/**
	 * Request code the rationale dialog passes to requestPermissions. It is set to 2 before the
	 * dialog so the answer reaches the matching case in onRequestPermissionsResult.
	 */
	int										pendingRequestCode;
	/**
	 * -1 means not yet assigned, and onCreate fills it from ActivityHelper only in that case.
	 */
	int										themeId				= -1;

	private boolean							canSetWallpaper;
	private boolean							canShare;
	private int								columnCount;
	/**
	 * 0 selects a vertical list and 1 a grid with padding decoration; any other value falls back
	 * to the list.
	 */
	private int								layoutMode;
	private int								pendingIndex		= -1;
	/**
	 * Static, so one helper is shared by every instance of this activity and read by
	 * checkAdConfig.
	 */
	private static MivorioActivity.AdsHelper	adsHelper			= new MivorioActivity.AdsHelper();
	/**
	 * Index of the image picked for wallpaper, kept so onRequestPermissionsResult can continue
	 * with the same image after the permission dialog.
	 */
	private int								selectedPosition;
	private BroadcastReceiver				wallpaperReceiver;
	/**
	 * True only between starting a direct WallpaperManager.setStream call and either its
	 * IOException or the next wallpaper-changed broadcast.
	 */
	private boolean							wallpaperPending;
	/**
	 * Edge in pixels of each square thumbnail, 0 until onCreate computes it; every PhotoViewHolder
	 * applies it.
	 */
	private int								thumbnailSize;

	public Gallery119561() {
		super();
		// Wallpaper setting is enabled unless PlatformCheck reports a restricted device. Sharing is
		// always enabled.
		canSetWallpaper = !PlatformCheck.isRestricted();
		canShare = true;
		wallpaperPending = false;
		wallpaperReceiver = new WallpaperSetReceiver();
		thumbnailSize = 0;
		columnCount = 0;
		layoutMode = 1;
	}

	private Uri copyAssetToPictures(final int index, final boolean isWallpaper) {
		File destFile = null;
		final String assetPath = getAssetPath(index);
		if (assetPath != "") {
			final Uri sourceUri = Uri.parse(assetPath);
			if (sourceUri != null) {
				String destFileName = sourceUri.getLastPathSegment();
				// The extension keeps its leading dot and is taken from the last dot of the last
				// path segment.
				String extension = destFileName.substring(destFileName.lastIndexOf("."));
				String destFileBase = isWallpaper ? "wallpaper" : destFileName;

				if (isWallpaper) {
					if ((destFileName == null) || ("".equals(destFileName))) {
						extension = ".jpg";
					} else {
						destFileBase = "wallpaper";
						extension = destFileName.substring(destFileName.lastIndexOf("."));
					}
				} else {
					if ((destFileName == null) || ("".equals(destFileName))) {
						destFileBase = "image";
						extension = ".jpg";
					}
				}
				File dir = null;

				// From API 8 the platform's public Pictures directory is used; earlier versions
				// build the same kind of path by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File(Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
									File.separator + "NFL Player Wallpapers");
				} else {
					dir = new File(Environment.getExternalStorageDirectory() + File.separator
									+ "Pictures" + File.separator + "NFL Player Wallpapers");
				}

				// mkdirs creates any missing parent folders too; if the folder still cannot be
				// written, the copy raises an IOException and the method returns null.
				if (!dir.exists()) {
					dir.mkdirs();
				}

				String destDirPath = dir.getAbsolutePath();
				String destFilePath = null;
				if (destDirPath != null) {
					destFilePath = buildUniqueFileUri(destDirPath, destFileBase, extension);
				}
				Uri destUri = null;
				if (destFilePath != null) {
					destUri = Uri.parse(destFilePath);
					if (destUri != null) {
						destFile = new File(destUri.getPath());
					}
				}

				if (destFile != null) {
					try {
						copyStream(getResources().getAssets().openFd(assetPath), destFile);
						// The scan runs asynchronously, so setAsWallpaper may still find no
						// MediaStore row for the new file and inserts one itself.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
						return destUri;
					} catch (IOException e) {
						e.printStackTrace();
						// A failed copy gives no URI, so the caller never offers a partial or
						// absent file.
						return null;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Maps a gallery index to an asset-relative path using the photo_files array; an empty array
	 * entry yields an empty string, which callers treat as no image. The index must lie inside the
	 * array.
	 */
	private String getAssetPath(final int index) {
		final Resources resources = getResources();
		final String[] galleryFiles = resources
						.getStringArray(R.array.Gallery119561_photo_files);
		if (!"".equals(galleryFiles[index])) {
			return "Gallery119561" + "/" + "gallery_722882_660523_119561" + "/"
							+ galleryFiles[index];
		} else {
			return "";
		}

	}

	/**
	 * Appends an increasing counter before the extension until no file with that name exists.
	 * Example: if wallpaper.jpg and wallpaper1.jpg exist, the loop tries i = 1 and then 2 and
	 * returns a URI ending in wallpaper2.jpg.
	 */
	private static String buildUniqueFileUri(final String dir, final String fileNameBase,
					final String extension) {
		int i = 0;
		String currentName = fileNameBase + extension;

		for (File file = new File(dir, currentName); file.exists(); file = new File(dir, currentName)) {
			++i;
			currentName = fileNameBase + i + extension;
		}

		return "file://" + dir + File.separator + currentName;
	}

	/**
	 * Copies in 8 KiB chunks and closes both streams in the finally block; each IOException is
	 * logged and rethrown so copyAssetToPictures can return null.
	 */
	private static void copyStream(final AssetFileDescriptor in, final File out) throws IOException {
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		try {
			final byte[] buffer = new byte[8 * 1024];
			inputStream = new BufferedInputStream(in.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(out));
			for (int len = 0; (len = inputStream.read(buffer)) != -1;) {
				outputStream.write(buffer, 0, len);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Copies the chosen asset to public storage, gets a content URI for it and lets the user pick
	 * an app to apply it. If no activity can take the chooser, it uses WallpaperSupport's fallback
	 * or sets the wallpaper directly. Nothing happens when wallpaper setting is disabled or the
	 * asset path is empty.
	 */
	private void setAsWallpaper(final int position) {
		Uri destUri = null;

		if (canSetWallpaper) {
			// On Gingerbread and later, or where WallpaperSupport reports chooser support, the
			// chooser path is used; otherwise the asset stream goes straight to WallpaperManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isChooserSupported()) {
				if (canSetWallpaper) {
					final String assetPath = getAssetPath(position);
					if (assetPath != "") {

						final Uri copiedUri = copyAssetToPictures(position, canSetWallpaper);

						// copyAssetToPictures returns null when the asset path is empty, no
						// destination could be built or the copy failed.
						if (copiedUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
											.show();
							return;
						}
						File destFile = new File(copiedUri.getPath());
						final String destFilePath = destFile.getAbsolutePath();
						final ContentResolver resolver = getContentResolver();

						final String[] projection = new String[] { BaseColumns._ID };
						// Looks up an existing MediaStore row whose DATA column equals the copied
						// file's path, so its id-based content URI can be reused instead of
						// inserting a duplicate row.
						final Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										projection, MediaStore.MediaColumns.DATA + "=? ",
										new String[] { destFilePath }, null);
						if (c != null && c.moveToFirst()) {
							final int imageId = c.getInt(c.getColumnIndex(BaseColumns._ID));
							destUri = Uri.withAppendedPath(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											String.valueOf(imageId));
						} else if (destFile.exists()) {
							// No row yet but the file exists: inserting only the DATA path
							// registers the file and returns its new content URI.
							final ContentValues values = new ContentValues();
							values.put(MediaStore.MediaColumns.DATA, destFilePath);

							destUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											values);
						}
						if (c != null) {
							c.close();
						}

						if (destUri != null) {
							// ACTION_ATTACH_DATA with an image type lets the user choose a
							// wallpaper setter or any other app that accepts the image.
							final Intent target = new Intent(Intent.ACTION_ATTACH_DATA);
							target.setDataAndType(destUri, "image/*");
							target.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(target,
											getString(R.string.set_as_chooser_title));

							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								// Reached only when no activity can handle the chooser.
								if (WallpaperSupport.hasFallback()) {
									WallpaperSupport.showFallback(this);
								} else {
									try {
										if (assetPath != "") {
											try {
												// Set before setStream so the wallpaper-changed
												// broadcast shows the success toast; the IOException
												// branch clears it again.
												wallpaperPending = true;
												final InputStream in = getResources().getAssets()
																.open(assetPath);
												WallpaperManager wallpaperManager = WallpaperManager
																.getInstance(this);
												try {
													wallpaperManager.setStream(in);
												} finally {
													in.close();
												}
											} catch (IOException ex) {
												wallpaperPending = false;
												Toast.makeText(this,
																R.string.failed_to_set_wallpaper,
																Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npe) {

									}
								}
							}
						}
					}

				}
			} else {
				// Older platforms without stream support: set the wallpaper directly
				final String assetPath = getAssetPath(position);
				if (assetPath != "") {
					try {
						wallpaperPending = true;
						final InputStream in = getResources().getAssets().open(assetPath);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						try {
							wallpaperManager.setStream(in);
						} finally {
							in.close();
						}
					} catch (IOException ex) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
										.show();
					}
				}
			}
		}
	}

	@Override
	protected final boolean isHomeActivity() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Fixed type string for the base activity; the title and the class list come from resources.
	 */
	@Override
	protected final String getActivityType() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery119561_activity_title);
	}

	@Override
	protected final boolean checkAdConfig() {
		return adsHelper.isEnabled(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		// onCreateContextMenu stores the adapter position as the item id and the action as the
		// group id: 1 for wallpaper, 3 for share. Group 2 is accepted and does nothing.
		final int position = item.getItemId();
		boolean handled = true;
		if (position != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (canSetWallpaper) {
					pendingRequestCode = 2;
					selectedPosition = position;
					// Writing to public storage needs this permission before the copy.
					if (ContextCompat.checkSelfPermission(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// When the system says a rationale should be shown, a dialog explains the
						// request first. Only OK requests the permission; Cancel leaves nothing
						// pending.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String savePermissionMessage = getString(R.string.file_save_permission_request);

							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(final DialogInterface di, final int i) {
									switch (i) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat
														.requestPermissions(
																		Gallery119561.this,
																		new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
																		pendingRequestCode);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										break;
									}
								}
							};

							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setMessage(savePermissionMessage)
											.setPositiveButton(android.R.string.ok, dialogClickListener)
											.setNegativeButton(android.R.string.cancel, dialogClickListener).create()
											.show();
						} else {
							ActivityCompat
											.requestPermissions(
															this,
															new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
															2);
						}
					} else {
						// Permission already granted, so the wallpaper is set right away without
						// waiting for a callback.
						setAsWallpaper(selectedPosition);
					}
				}
				break;
			case 2:
				break;
			case 3:
				Intent shareIntent = null;
				if (canShare) {
					// The stream extra is a content URI built from the asset path, served by the
					// app's own provider. The type is always image/jpeg, and no intent is started
					// when the asset path is empty.
					shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");

					final String assetPath = getAssetPath(position);
					if (assetPath != "") {
						shareIntent.putExtra(
										Intent.EXTRA_STREAM,
										Uri.parse("content://com.mivorio.dev660523.app722882.provider.FileAssetProvider/"
														+ assetPath));
						shareIntent = Intent.createChooser(shareIntent,
										getString(R.string.share_using));
					} else {
						shareIntent = null;
					}
				}
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
				break;
			default:
				handled = super.onContextItemSelected(item);
				break;
			}
		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so wallpaper-changed broadcasts are heard
		// for the whole life of the activity.
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);

		if (themeId == -1) {
			themeId = ActivityHelper.indexOfActivity(this);
		}

		setupActionBar();

		recycler = (RecyclerView) findViewById(R.id.recycler);
		if (recycler != null) {
			Display display = ((WindowManager) getSystemService(
							Context.WINDOW_SERVICE)).getDefaultDisplay();

			int numCols = 3;

			// The cell edge is a third of the shorter screen side, then the column count is
			// rounded up to fill the width. Example: 1920×1080 gives min(640, 360) = 360, and 1920
			// / 360 = 5 with a remainder, so 6 columns of 1920 / 6 = 320 pixels.
			thumbnailSize =
							Math.min(display.getWidth() / numCols,
											display.getHeight() / numCols);
			columnCount = display.getWidth() / thumbnailSize;
			// Compares the integer quotient with the exact quotient so that any leftover width
			// adds one more column instead of leaving a gap.
			if (columnCount < (double) display.getWidth() / thumbnailSize) {
				columnCount++;
			}
			thumbnailSize = display.getWidth() / columnCount;
			recycler.setHasFixedSize(true);

			switch (layoutMode) {
				case 0: {
					layoutManager = new LinearLayoutManager(this);
					break;
				}
				case 1: {
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				}
				default: {
					layoutManager = new LinearLayoutManager(this);
					break;
				}
			}

			recycler.setLayoutManager(layoutManager);

			adapter = new GalleryAdapter(this);
			// Padding decoration is added only in grid mode.
			if (layoutMode == 1) {
				recycler.addItemDecoration(new PaddingItemDecoration(this));
			}
			recycler.setAdapter(adapter);
		}

		final LinearLayout adBannerLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdBanner.show(this, adBannerLayout);

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode,
					final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// Continues only if the first result is a grant; a denial or an empty result does
			// nothing. It uses the selectedPosition stored before the request.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(selectedPosition);
			}
			break;
		}
		default: {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// Toasts only for a set this activity started directly; wallpaper changes from
			// elsewhere leave the flag false and show nothing.
			if (wallpaperPending) {
				wallpaperPending = false;
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
								.show();
			}
		}
	}

	/**
	 * Supplies one cell per entry of the photo_index_files array. The same position is passed to
	 * getAssetPath, which reads photo_files, when the image is shared or set as wallpaper.
	 */
	public final class GalleryAdapter extends RecyclerView.Adapter {
		private Context		context			= null;
		private ImageLoader	imageLoader		= null;
		private final LayoutInflater	inflater;
		int									arrayResId		= R.array.Gallery119561_photo_index_files;
		Resources							resources		= Gallery119561.this.getResources();
		String[]							fileNames		= resources.getStringArray(arrayResId);

		public GalleryAdapter(final Context context) {
			super();
			this.context = context;			
			inflater = LayoutInflater.from(context);	
			imageLoader = ImageLoader.create(context);
		}

		@Override
		public final int getItemCount() {
			return fileNames.length;
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
			if (photoHolder != null) {
				if (photoHolder.thumbnail != null) {
					final String imageUri = "Gallery119561" + "/" + "gallery_722882_660523_119561"
									+ "/" + fileNames[position];
					final ImageViewLoadCallback imageCallback = new ImageViewLoadCallback(photoHolder.thumbnail, imageUri);
					// The view is tagged with the URI being loaded. When the loader returns a
					// cached drawable at once, it is shown straight away and the tag is cleared.
					photoHolder.thumbnail.setTag(imageUri);
					final BitmapDrawable cachedImage = imageLoader.load(imageUri, imageCallback); 
					if (cachedImage != null) {
						photoHolder.thumbnail.setImageDrawable(cachedImage);
						photoHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
						final int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(
							R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(itemView);
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder
						implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView	thumbnail	= null;

			public PhotoViewHolder(final View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The long-press menu is attached only when at least one of its two actions is
				// enabled.
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Gives every cell the same square size computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize,
									thumbnailSize));
				}
			}

			@Override
			public final void onClick(final View v) {
				// Opens the detail activity, looked up by class name, with CLEAR_TOP and the
				// position under "index_position"; if the class is not found, the tap does
				// nothing.
				final int position = getAdapterPosition();
				try {
					Class contentClass = Class
									.forName("com.mivorio.dev660523.app722882.Gallery119561_Content");
					final Intent launchIntent = new Intent(Gallery119561.this, contentClass);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					launchIntent.putExtra("index_position", position);
					ContentLauncher.launch(Gallery119561.this, launchIntent);
				} catch (ClassNotFoundException e) {
				}
			}

			@Override
			public final void onCreateContextMenu(final ContextMenu menu, final View v,
							final ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes each item's id so onContextItemSelected knows which image
				// was chosen. Group 1 is wallpaper and group 3 is share.
				final int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}

				if (canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
