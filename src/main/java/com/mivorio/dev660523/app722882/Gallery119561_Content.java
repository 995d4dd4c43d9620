/*
 * Activity that pages through a photo gallery whose file names, titles and captions come from
 * three parallel string arrays in resources, with each page a PhotoViewerFragment that loads its
 * image from the app's assets. The options and context menus offer three actions: toggling
 * captions, sharing the current photo through a content URI, and setting it as the wallpaper. The
 * wallpaper action first secures WRITE_EXTERNAL_STORAGE, then copies the asset into the public
 * Pictures folder, finds or creates its MediaStore row and offers an ACTION_ATTACH_DATA chooser,
 * falling back to writing the asset straight into WallpaperManager. The captionsShown flag is
 * shared by every page, survives recreation under the "CaptionState" key, and reaches pages that
 * are already built through weak references kept by the adapter. A wallpaper-changed receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev660523.app722882;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * "Photo" activity.
 *
 */
public class Gallery119561_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
    int pendingIndex = -1;
	private boolean restoreIndexEnabled = true;
    /**
     * Fixed once per instance from PlatformCheck; it gates the wallpaper menu entries as well as
     * setAsWallpaper itself.
     */
    private boolean wallpaperEnabled = !PlatformCheck.isRestricted();
	private boolean shareEnabled = true;
    private boolean captionsDefault = true;
	/**
	 * Kept in a final field so that the object unregistered in onDestroy is the same one
	 * registered in onCreate.
	 */
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();
	/**
	 * Set to true only just before a direct WallpaperManager.setStream call, and cleared on
	 * failure or when the change broadcast arrives.
	 */
	private boolean wallpaperPending = false;
    /**
     * Visibility applied to every page; getItem passes it to new fragments and the captions menu
     * item flips it.
     */
    private boolean captionsShown = captionsDefault;
	private ImageLoader imageLoader = null;

	/**
	 * Static, so one helper is shared by all instances of this activity.
	 */
	private static MivorioActivity.AdsHelper adsHelper = new MivorioActivity.AdsHelper();

	private final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// The broadcast arrives for any wallpaper change, so the flag limits the success toast
			// to changes this activity started; clearing it gives one toast per request.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}

	}

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Maps a page position to the fragment last instantiated there. The references are weak so
		 * that fragments released by the state adapter can still be collected; the caption toggle
		 * uses this map to reach pages that are off screen but still alive.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			// Reads all three arrays at the same index, so titles and captions need at least as
			// many entries as files, because position runs up to getCount() - 1. Returns null when
			// resources are unavailable. The asset prefix matches the one in getImagePath.
			Fragment result = null;
			Resources res = Gallery119561_Content.this.getResources();
			if (res != null) {
				String[] files = res.getStringArray(R.array.Gallery119561_photo_files);
				String[] titles = res.getStringArray(R.array.Gallery119561_photo_titles);
				String[] captions = res.getStringArray(R.array.Gallery119561_photo_captions);
				if ((files != null) && (titles != null) && (captions != null)) {
					result = PhotoViewerFragment.newInstance(
							"Gallery119561/gallery_722882_660523_119561/" + files[position],
							titles[position],
							captions[position],
                            captionsShown, imageLoader);
				}
			}
			return result;
		}

		@Override
		public final int getCount() {
			// The page count is the length of the files array, reread from resources on every
			// call.
			return getResources().getStringArray(R.array.Gallery119561_photo_files).length;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The state adapter returns the fragment already attached at this position, or builds
			// one through getItem; setCaptionVisible relies on this to reach a page's fragment.
			Object result = super.instantiateItem(container, position);
			if (result != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment)result;
				// Any older reference for this position is cleared before it is replaced, so the
				// map never keeps two fragments for one page.
				WeakReference<Fragment> previousRef = fragmentRefs.get(position);
				if (previousRef != null) {
					previousRef.clear();
				}
				WeakReference<Fragment> fragmentRef = new WeakReference<Fragment>(fragment);
				fragmentRefs.put(position, fragmentRef);
			}
			return result;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The map entry stays in place but is cleared, so later lookups get null from get()
			// and skip the page.
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
			if (fragmentRef != null) {
				fragmentRef.clear();
			}
		}

	}

	private Uri prepareImageUri(int position, boolean isWallpaper) {
		Uri imageUri = null;
		String imageFile = getImagePath(position);
		if (imageFile != "") {
			Uri assetUri = Uri.parse(imageFile);
			if (assetUri != null) {
				File imageDir = null;
				String url = null;
				String extension;
				String baseName;
				String assetName = assetUri.getLastPathSegment();
				extension = assetName.substring(assetName.lastIndexOf("."));
				String appTitle = "NFL Player Wallpapers";
				if (isWallpaper) {
					if ((assetName == null) || ("".equals(assetName))) {
						baseName = "wallpaper";
						extension = ".jpg";
					}
					else {
						baseName = "wallpaper";
						extension = assetName.substring(assetName.lastIndexOf("."));
					}
				}
				else {
					if ((assetName == null) || ("".equals(assetName))) {
						baseName = "image";
						extension = ".jpg";
					}
					else {
						baseName = assetName;
						extension = baseName.substring(baseName.lastIndexOf("."));
					}
				}
				// The public pictures directory API needs Froyo; older releases build the same
				// path by hand from the storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + appTitle);
				}
				else {
					imageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +File.separator + appTitle);
				}
				// The mkdirs result is ignored; if it fails, the copy later raises IOException,
				// which is logged and leaves no URI to return.
				if (!imageDir.exists()) {
					imageDir.mkdirs();
				}
				String imageDirName = imageDir.getAbsolutePath();
				if (imageDirName != null) {
					url =buildUniqueFileUrl(imageDirName, baseName, extension);
				}
				File imageFileSaved = null;
				if (url != null) {
					imageUri = Uri.parse(url);
					if (imageUri != null) {
						imageFileSaved = new File(imageUri.getPath());
					}
				}
				if (imageFileSaved != null) {
					try {
						AssetManager assets = getResources().getAssets();
						AssetFileDescriptor assetFd = assets.openFd(imageFile);
						copyAsset(assetFd, imageFileSaved);
						// The scan request lets MediaStore learn about the new file, which
						// setAsWallpaper then looks up by path.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
					} catch (IOException e) {
						e.printStackTrace();
						// A null result is how the caller learns that the copy failed.
						imageUri = null;
					}
				}
			}
		}
		return imageUri;
	}

	private static String buildUniqueFileUrl(String directory, String baseName, String extension) {
		String result = null;
		String fileName = baseName + extension;
		File f = new File(directory, fileName);
		int count = 0;
		while (f.exists()) {
			count += 1;
			fileName = baseName + count + extension;
			f = new File(directory, fileName);
		}
		result = "file://" + directory + File.separator + fileName;
		return result;
	}

    private void setCaptionVisible(int position, boolean isVisible, boolean animate) {
        // Out-of-range positions are ignored, which covers position + 1 past the last page in
        // onPageScrolled.
        if ((position >= 0) && (position < pagerAdapter.getCount())) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.showCaption(isVisible, animate);
            }
        }
    }

	/**
	 * Streams the asset into the file in 8 KB chunks. Closing the buffered output stream flushes
	 * the last partial chunk, so an error during close is rethrown along with errors from the copy
	 * itself; prepareImageUri then treats the image as unsaved.
	 */
	private static void copyAsset(AssetFileDescriptor assetFd, File file) throws IOException {
		BufferedInputStream inStream = null;
		BufferedOutputStream outStream = null;
		try {
			inStream = new BufferedInputStream(assetFd.createInputStream());
			outStream = new BufferedOutputStream(new FileOutputStream(file));
			int bytesRead;
			byte[] buf = new byte[8192];
			while ((bytesRead = inStream.read(buf)) != -1) {
				outStream.write(buf, 0, bytesRead);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (outStream != null) {
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
                throw e;
			}
		}
	}

	/**
	 * Wraps an ACTION_SEND with type image/jpeg in a chooser. It returns null when sharing is off
	 * or the position has no image. No file is copied for sharing, because the stream URI is the
	 * provider authority followed by the asset path.
	 */
	private Intent createShareIntent(int position) {
		Intent chooserIntent = null;
		if (!shareEnabled) {
			return null;
		}
		Intent shareIntent = null;
		if (shareEnabled) {
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			String imageFile = getImagePath(position);
			if (imageFile != "") {
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660523.app722882.provider.FileAssetProvider/" + imageFile));
			}
			else {
				shareIntent = null;
			}
		}
		if (shareIntent != null) {
			chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		return chooserIntent;
	}

	/**
	 * Returns the asset path for the position, or the literal "" when the position is out of
	 * range or its entry is empty. Callers test for that sentinel with !=.
	 */
	private String getImagePath(int position) {
		String imagePath = "";
		String[] files = getResources().getStringArray(R.array.Gallery119561_photo_files);
		if ((position >= 0) &&
			(position < files.length) &&
			(!"".equals(files[position]))) {
			imagePath = "Gallery119561/gallery_722882_660523_119561/" + files[position];
		}
		return imagePath;
	}

	/**
	 * Uses one of two paths. On releases before Gingerbread without chooser support, the asset is
	 * streamed directly into WallpaperManager. Otherwise the image is copied out, given a
	 * MediaStore URI and offered to an ACTION_ATTACH_DATA chooser. If no activity can handle the
	 * chooser, WallpaperSupport's fallback is used, or else the direct stream.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperSupport.isChooserSupported())) {
				String imageFile = getImagePath(position);
				if (imageFile != "") {
					// Armed before setStream so that the broadcast caused by this change produces
					// the success toast.
					wallpaperPending = true;
					InputStream input = null;
					try {
						AssetManager assets = getResources().getAssets();
						input = assets.open(imageFile);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(input);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					} finally {
						if (input != null) {
							try { input.close(); } catch (IOException closeError) { }
						}
					}
				}
			} else if (wallpaperEnabled) {
				String imageFile = getImagePath(position);
				if (imageFile != "") {
					// wallpaperEnabled is true on this path, so the copy is named wallpaper plus
					// the asset's extension.
					Uri imageUri = prepareImageUri(position, wallpaperEnabled);
					// prepareImageUri returns null when the image could not be copied out.
					if (imageUri == null) {
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						return;
					}
					File imageFileSaved = new File(imageUri.getPath());
					String filePath = imageFileSaved.getAbsolutePath();
					Uri mediaUri = null;
					// Looks up an existing MediaStore row by the copy's absolute path in the DATA
					// column.
					Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
					if ((cur != null) && (cur.moveToFirst())) {
						int id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
						mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					}
					else if (imageFileSaved.exists()) {
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.DATA, filePath);

						mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (cur != null) {
						cur.close();
					}
					if (mediaUri != null) {
						// ACTION_ATTACH_DATA with the MediaStore URI lets the user pick a handler,
						// such as a wallpaper setter; the "mimeType" extra is added next to the
						// intent type.
						Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
						wallpaperIntent.setDataAndType(mediaUri, "image/*");
						wallpaperIntent.putExtra("mimeType", "image/*");

						String title = getString(R.string.set_as_chooser_title);
						Intent chooserIntent = Intent.createChooser(wallpaperIntent, title);
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(chooserIntent);
						}
						catch (ActivityNotFoundException e) {
							if (WallpaperSupport.hasFallback()) {
								WallpaperSupport.showFallback(this);
							}
							else {
								try {
									if (imageFile != "") {
										wallpaperPending = true;
										InputStream input = null;
										try {
											AssetManager assets = getResources().getAssets();
											input = assets.open(imageFile);
											WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
											wallpaperManager.setStream(input);
										} catch (IOException e1) {
											wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
										} finally {
											if (input != null) {
												try { input.close(); } catch (IOException closeError) { }
											}
										}
									}
								}
								catch (NullPointerException e1) {
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Request code matched in onRequestPermissionsResult to resume setting the wallpaper.
	 */
	private static final int PM_REQ_SET_AS = 0x2;

	/**
	 * Set before the rationale dialog so that the dialog's OK listener requests permission with
	 * the same code.
	 */
	private int permissionRequestCode;

	/**
	 * If storage permission is already granted, the current page is set as wallpaper at once.
	 * Otherwise the permission is requested, after a rationale dialog when the platform asks for
	 * one, and onRequestPermissionsResult finishes the job. Cancelling the dialog does nothing.
	 */
	private void requestPermissionAndSetWallpaper() {
		permissionRequestCode = PM_REQ_SET_AS;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String message = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener =
						new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								// Only the positive button requests permission; the negative
								// button falls through the switch with no effect.
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Gallery119561_Content.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												permissionRequestCode);
										break;
								}
							}
						};
				new AlertDialog.Builder(this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener)
						.create()
						.show();
			}
			else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PM_REQ_SET_AS);
			}
		}
		else {
			setAsWallpaper(viewPager.getCurrentItem());
		}
	}

	@Override
	public final void onPageScrollStateChanged(int position) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a drag both the current page and the next one are visible, so both get the
		// current caption state without animation.
		setCaptionVisible(position, captionsShown, false);
		setCaptionVisible(position +1, captionsShown, false);
	}

	@Override
	protected final boolean isDetailActivity() {
		return true;
	}

	@Override
	public final void onPageSelected(int position) {
        viewPager.activeView = null;
        setCaptionVisible(position, captionsShown, false);
	}

	@Override
	public final String[] getActivityClasses() {
		return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		return "Photo";
	}

	@Override
	protected final String getActivityTitle() {
		return this.getString(R.string.Gallery119561_activity_title);
	}

	@Override
	protected final boolean checkAdConfig() {
		return adsHelper.isEnabled(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		this.setContentView(R.layout.photo_main);
	}

	@Override
	protected final int getThemeStyle() {
		int result = super.getThemeStyle();
		// Unpinned detail styles are swapped for their pinned counterparts; any other style is
		// returned unchanged.
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		}
		else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
			result = R.style.DetailOverrides_PinnedNoImage;
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;
		int index = viewPager.getCurrentItem();
		// With no current page, the item is left to the superclass.
		if (index == -1) {
			return super.onContextItemSelected(item);
		}
		// Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3 shares.
		// Group 2 is consumed with no action.
		switch (item.getGroupId()) {
		case 1:// Set as Wallpaper
			result = true;
			if (wallpaperEnabled) {
				requestPermissionAndSetWallpaper();
			}
			break;
		case 2:
			result = true;
			break;
		case 3:// Share
			result = true;
			if (shareEnabled) {
                Intent shareIntent = createShareIntent(index);
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
			}
			break;
		default:
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setupActionBar();

        if (savedInstanceState != null) {
            // Restores the caption flag, which defaults to shown when the key is absent.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            captionsShown = captionsDefault;
        }

		imageLoader = ImageLoader.create(this);

		IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangedReceiver, wallpaperChangedFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager) findViewById(R.id.pager);
		// 16 dp converted to pixels for the gap between pages; for example, 32 px at density 2.0.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setAdapter(pagerAdapter);
		// This activity receives the page callbacks, which keep captions in step as pages move.
		viewPager.setOnPageChangeListener(this);
		if (restoreIndexEnabled) {
			int position = -1;

			Intent launchIntent = getIntent();
			Bundle extras = launchIntent.getExtras();
			if (extras != null) {
				// An "index_position" extra in the launch intent opens that page without
				// animation; when it is missing or -1, the first page stays.
				position = extras.getInt("index_position", -1);
			}
			if (position != -1) {
				viewPager.setCurrentItem(position, false);
			}
		}

        LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.contentAdLayout);
        AdBanner.load(this, adLayout, AdSettings.Placement.CONTENT);
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
			// Group ids 1 and 3 are what onContextItemSelected switches on; both items use item id
			// 0.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			// The captions toggle appears only when captions are on by default, and the wallpaper
			// item only when the wallpaper feature is enabled.
			if (!captionsDefault) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		if (shareEnabled) {
			// Added in code with id R.id.share so that onOptionsItemSelected sends it to the share
			// case.
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			result = true;
			requestPermissionAndSetWallpaper();
			break;
		case R.id.share:
			result = true;
			startActivity(createShareIntent(viewPager.getCurrentItem()));
			break;
        case R.id.captions:
            result = true;
            // Flips the shared flag and animates the change on the current page. Other live pages
            // are updated through the weak references without animation. Pages whose fragment has
            // been collected are skipped and pick up the flag from getItem when they are rebuilt.
            captionsShown = !captionsShown;
            int position = viewPager.getCurrentItem();
            setCaptionVisible(position, captionsShown, true);
            for (int index = 0; index < pagerAdapter.getCount(); index++) {
                WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(index);
                PhotoViewerFragment fragment = (PhotoViewerFragment) ((fragmentRef != null) ? fragmentRef.get() : null);
                if ((index != position) && (fragment != null)) {
                    fragment.showCaption(captionsShown, false);
                }
            }
            break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PM_REQ_SET_AS: {
				// If request is cancelled, the result arrays are empty.
				if ((grantResults.length> 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					// Uses the page current when the result arrives, which can differ from the
					// page current when the request was made.
					setAsWallpaper(viewPager.getCurrentItem());
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the flag with the same key and default as onCreate.
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
            // The key must match the reads in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
