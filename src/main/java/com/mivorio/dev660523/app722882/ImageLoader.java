package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads images from the app's assets.
 */
public class ImageLoader {
  private static final String TAG = ImageLoader.class.getName();

  /**
   * Created on the constructing thread, so callbacks run on that thread's looper.
   */
  private final Handler handler = new Handler();
  final Cache cache;
  private final Loader loaderTask = new Loader();
  private final ArrayList<Request> queue;
  private WeakReference<Context> contextRef = null;
  private Thread thread = new Thread(loaderTask);

  private ImageLoader(Cache cache, Context context) {
    this.cache = cache;
    this.queue = new ArrayList<Request>();
    contextRef = new WeakReference<Context>(context);
  }

  /**
   * Create an image loader that retains images in soft references in RAM.
   */
  public static ImageLoader create(Context context) {
    return new ImageLoader(new MemoryCache(), context);
  }

  /**
   * Returns a drawable at once on a cache hit; otherwise queues the request, returns null and
   * later delivers the result through the callback on the handler's thread.
   */
  public final BitmapDrawable load(String path, Callback callback) {
    // A path can be present with a cleared soft reference, so a null bitmap falls through to a
    // reload.
    if (cache.contains(path)) {
      final Bitmap bitmap = cache.get(path);
      if (bitmap != null) {
        return new BitmapDrawable(bitmap); }
    }

    final Request request = new Request(path, callback);
    synchronized (queue) {
      queue.add(request);

      // A thread can be started only once, so a finished worker is replaced rather than
      // restarted; a RUNNABLE or WAITING worker will drain the new request itself, as a worker
      // that finds the queue empty leaves a new thread here under the same lock.
      if (thread.getState() == Thread.State.NEW) {
        thread.start();
      } else if (thread.getState() == Thread.State.TERMINATED) {
        // A worker that stopped on an exception leaves its thread TERMINATED, and our recover is to
        // create a new thread and start it.
        thread = new Thread(loaderTask);
        thread.start();
      }
    }

    return null;
  }

  protected static interface Cache {
    public Bitmap get(String key);
    public void put(String key, Bitmap value);
    public boolean contains(String key);
  }

  protected static final class MemoryCache implements Cache {
    private final HashMap<String, SoftReference<Bitmap>> entries;

    public MemoryCache() {
      this.entries = new HashMap<String, SoftReference<Bitmap>>();
    }

    @Override
    public final synchronized Bitmap get(String key) {
      // Throws NullPointerException for a key never stored; callers check contains first.
      return entries.get(key).get();
    }

    @Override
    public final synchronized void put(String key, Bitmap value) {
      // Soft references let the system reclaim bitmaps under memory pressure, which is why get
      // can return null for a present key.
      entries.put(key, new SoftReference<Bitmap>(value));
    }

    @Override
    public final synchronized boolean contains(String key) {
      return entries.containsKey(key);
    }
  }

  public static interface Callback {
    public void onBitmapLoaded(BitmapDrawable bitmap);
  }

  final class Request {
    final Callback callback;
    final String path;

    public Request(String path, Callback callback) {
      this.path = path;
      this.callback = callback;
    }
  }

  final class Loader implements Runnable {
    @Override
    public final void run() {
      // Locks the Loader, so it serializes loader runs against each other; the queue has its own
      // lock, shared with load adding requests.
      synchronized (this) {
        while (true) {
          final Request request;
          synchronized (queue) {
            if (queue.isEmpty()) { thread = new Thread(loaderTask); return; }
            request = queue.remove(0);
          }
          if (request == null) { return; }

          // Already decoded by an earlier queued request for the same path, so no second read of
          // the asset.
          if (cache.contains(request.path) && cache.get(request.path) != null) {
            handler.post(new Runnable() {
              @Override
              public final void run() {
                if (request.callback != null) {
                  // Reread inside the posted task because the soft reference may have been cleared
                  // since the check.
                  final Bitmap bitmap = cache.get(request.path);
                  if (bitmap != null)
                    request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                }
              }
            });

            continue;
          }

          // With no live context, the request is dropped and its callback is never called.
          final Context context = (contextRef != null ? contextRef.get() : null);
          if (context != null) {
            try {
              InputStream stream =  context.getResources().getAssets().open(request.path);
              try {
                // Closing in finally releases the asset stream even when decoding throws.
                final Bitmap bitmap = SampledBitmapDecoder.decodeSampled(stream);
                if (bitmap != null) {
                  cache.put(request.path, bitmap);

                  final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                  handler .post(new Runnable() {
                    @Override
                    public final void run() {
                      if (request.callback != null) {
                        request.callback.onBitmapLoaded(drawable) ; }
                    } });

                }
              } finally { stream.close(); }
            } catch (IOException ioEx) { }
          }
        }
      }
    }
  }
}
