/*
 * Builds one viewer page from its argument Bundle, which holds the asset path, title, caption and
 * whether the caption panel starts expanded. If the ImageLoader already has the photo cached, the
 * page shows it at once; otherwise it hands a PhotoViewLoadCallback the view and path. The loader
 * lives only in a field, so onCreateView makes one when that field is empty. Caption state goes
 * through the arguments, so the Bundle stays the single record of it while views come and go.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, and its title and caption on a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
	private static final String ARG_PATH = "assetPath";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTION_SHOWN = "captionShown";

	private ImageLoader loader;
	private SlidingPanel captionPanel;

	public static PhotoViewerFragment newInstance(final String assetPath, final String title,
					final String caption, final boolean captionShown, final ImageLoader loader) {
		final PhotoViewerFragment fragment = new PhotoViewerFragment();
		final Bundle args = new Bundle();
		args.putString(ARG_PATH, assetPath);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTION_SHOWN, captionShown);
		fragment.setArguments(args);
		// Set after setArguments and kept outside the Bundle, which holds only strings and a flag.
		fragment.loader = loader;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
					final Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final View page = inflater.inflate(R.layout.photo_viewer_page, container, false);

		// A page restored from saved state was built without a loader.
		if (loader == null) {
			loader = ImageLoader.create(getActivity());
		}
		final String path = args.getString(ARG_PATH);
		final PhotoView photo = (PhotoView) page.findViewById(R.id.photo);
		// The path goes into the tag before the load starts, and the tag is set back to null only
		// when a cached drawable comes back.
		photo.setTag(path);
		// load returns the drawable when it is cached. A null result leaves the photo empty, with
		// its path still in the tag, for the callback to handle.
		final BitmapDrawable cachedImage = loader.load(path, new PhotoViewLoadCallback(photo, path));
		if (cachedImage != null) {
			photo.setImageDrawable(cachedImage);
			photo.setTag(null);
		}
		// Registered on the hosting activity, so a long press builds the activity's context menu
		// for this photo.
		getActivity().registerForContextMenu(photo);

		captionPanel = (SlidingPanel) page.findViewById(R.id.caption_panel);
		captionPanel.setBackgroundDrawable(GradientBackground.getGradientBackground());
		((TextView) page.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
		((TextView) page.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
		// false applies the saved state without animating, since the view is only now being built.
		captionPanel.setExpanded(args.getBoolean(ARG_CAPTION_SHOWN), false);
		return page;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared so that showCaption, called while the page has no view, only updates the
		// arguments.
		captionPanel = null;
	}

	/**
	 * Expands or collapses the caption panel; the state is kept in the arguments, so a page
	 * whose view is built later, or restored, follows it.
	 */
	public final void showCaption(final boolean visible, final boolean animate) {
		getArguments().putBoolean(ARG_CAPTION_SHOWN, visible);
		if (captionPanel != null) {
			captionPanel.setExpanded(visible, animate);
		}
	}
}
