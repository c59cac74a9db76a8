/*
 * Handles readPhoto and cancel calls and forwards events. Each constructor sets the fields up for
 * a different role. The activity constructor creates a main-thread Handler, a single-thread worker
 * and the canonical cache directory, then registers itself with the registry. The other
 * constructor stores an EngineHost and a ChannelKey so events can be routed to a target. readPhoto
 * allows one request at a time: it is stored in active, a 22-second timeout is posted, and the
 * work is queued on the worker. finish runs a request's final action once and then frees it.
 * decodeUprightBitmap checks, downsamples and rotates a photo.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import sk.beart.passman.MainActivity;

public final class OcrPlugin implements EventReceiver, MethodCallHandler {
	/**
	 * Holds the EngineHost in the second constructor. In the first it holds the in-flight
	 * OcrRequest, or null when none is running.
	 */
	public Object active;
	public Handler mainHandler;
	public ExecutorService worker;
	public boolean ocrUnavailable;
	public final Object binding;
	/**
	 * Holds the canonical cache directory File in the first constructor and the ChannelKey in the
	 * second.
	 */
	public final Object cacheDir;

	public OcrPlugin(MainActivity activity, ListenerRegistry registry) {
		try {
			this.binding = registry;
			this.cacheDir = activity.getApplicationContext().getCacheDir().getCanonicalFile();
			this.mainHandler = new Handler(Looper.getMainLooper());
			this.worker = Executors.newSingleThreadExecutor();
			registry.register(this);
		} catch (Throwable thrown) {
			// Checked exceptions, such as from getCanonicalFile, are rethrown without being
			// wrapped.
			throw rethrowUnchecked(thrown);
		}
	}

	public OcrPlugin(EngineHost host, ChannelConfig config, ChannelKey key) {
		this.active = host;
		this.mainHandler = null;
		this.worker = null;
		this.ocrUnavailable = false;
		this.binding = config;
		this.cacheDir = key;
	}

	public static Bitmap decodeUprightBitmap(File file) throws IOException {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		if(bounds.outWidth > 0 && bounds.outHeight > 0) {
			// The multiplication is done in long so large sides cannot overflow int. For example,
			// 20000 × 6000 = 120,000,000 is rejected.
			if((long) bounds.outWidth * bounds.outHeight > 100000000L) {
				throw new IOException("Invalid photo dimensions.");
			}

			// Downsample until the longer side fits within 2048 pixels.
			int sampleSize = 1;
			// The sample size doubles until the longer side fits. For example, a longer side of
			// 5000 gives 2500 at 2 and 1250 at 4, so 4 is chosen.
			while(true) {
				int longerSide = Math.max(bounds.outWidth, bounds.outHeight);
				if(longerSide / sampleSize <= 2048) {
					break;
				}

				sampleSize *= 2;
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inMutable = true;
			Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
			if(decoded == null) {
				throw new IOException("Cannot decode photo.");
			}

			try {
				// The decoded bitmap is redrawn into a fresh ARGB_8888 bitmap. The decoded one is
				// recycled in the finally block whatever happens.
				Bitmap copy = Bitmap.createBitmap(decoded.getWidth(), decoded.getHeight(), Bitmap.Config.ARGB_8888);
				try {
					new Canvas(copy).drawBitmap(decoded, 0f, 0f, null);
					// Apply the EXIF orientation.
					int orientation = new ExifReader(file).readInt(ExifInterface.ORIENTATION_NORMAL, ExifInterface.TAG_ORIENTATION);
					Matrix matrix = new Matrix();
					switch(orientation) {
						case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
							matrix.postScale(-1f, 1f);
							break;
						}
						case ExifInterface.ORIENTATION_ROTATE_180: {
							matrix.postRotate(180f);
							break;
						}
						case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
							matrix.postScale(1f, -1f);
							break;
						}
						case ExifInterface.ORIENTATION_TRANSPOSE: {
							matrix.postRotate(90f);
							matrix.postScale(-1f, 1f);
							break;
						}
						case ExifInterface.ORIENTATION_ROTATE_90: {
							matrix.postRotate(90f);
							break;
						}
						case ExifInterface.ORIENTATION_TRANSVERSE: {
							matrix.postRotate(-90f);
							matrix.postScale(-1f, 1f);
							break;
						}
						case ExifInterface.ORIENTATION_ROTATE_270: {
							matrix.postRotate(-90f);
							break;
						}
						default:
							break;
					}

					// Normal or unlisted orientations leave the matrix as identity, so the
					// unrotated copy is returned.
					if(matrix.isIdentity()) {
						return copy;
					}

					// createBitmap may hand back the same object, so copy is recycled only when a
					// new bitmap was made.
					Bitmap rotated = Bitmap.createBitmap(copy, 0, 0, copy.getWidth(), copy.getHeight(), matrix, true);
					if(rotated != copy) {
						copy.recycle();
					}

					return rotated;
				}
				catch(Throwable throwable) {
					// The copy is recycled before rethrowing so no half-built bitmap is left
					// alive.
					copy.recycle();
					throw throwable;
				}
			}
			finally {
				decoded.recycle();
			}
		}

		// Zero or negative bounds, such as from an unreadable header, end here.
		throw new IOException("Invalid photo dimensions.");
	}

	public void finishWith(OcrRequest request, OcrError error) {
		this.finish(request, new IndexedCallback(6, request, error));
	}

	@Override
	public void onEvent(Event event) {
		((EngineHost) this.active).handler.post(new IndexedRunnable(6, this, event, false));
	}

	// Runs the action once per request, then closes its session and frees it unless it is retained.
	public void finish(OcrRequest request, Action action) {
		// The done flag makes any second finish for the same request, whether from the timeout, a
		// cancel or the worker, do nothing.
		if(!request.done) {
			request.done = true;
			IndexedTask timeout = request.timeout;
			if(timeout != null) {
				// Removes the pending timeout so it cannot fire after completion.
				this.mainHandler.removeCallbacks(timeout);
			}

			try {
				action.invoke();
			}
			finally {
				// Errors from closing the session are swallowed so the reset and release below
				// always run.
				try {
					OcrSession session = request.session;
					if(session != null) {
						session.close();
					}
				}
				catch(Throwable ignored) {
				}

				request.session = null;
				if(!request.retained) {
					this.release(request);
				}
			}
		}
	}

	public void release(OcrRequest request) {
		Bitmap bitmap = request.bitmap;
		if(bitmap != null) {
			bitmap.recycle();
		}

		request.bitmap = null;
		// active is cleared only if it still points at this request.
		if(this.active == request) {
			this.active = null;
		}
	}

	public void forwardEvent(Event event) {
		// The event goes to the target registered under the ChannelKey, and is dropped if there is
		// none.
		EventTarget target = (EventTarget) ((EngineHost) this.active).targets.get((ChannelKey) this.cacheDir);
		if(target != null) {
			target.accept(event);
		}
	}

	@Override
	public void handleMethodCall(CallData call, MethodResult result) {
		String method = call.method;
		if(method.equals("readPhoto")) {
			if(this.ocrUnavailable) {
				result.error("ocr_module", "OCR unavailable.", null);
				return;
			}

			// A second readPhoto while one is in flight gets an error reply.
			if(this.active != null) {
				result.error("", "", null);
				return;
			}

			String id = call.argument("");
			String path = call.argument("path");
			if(id != null) {
				// The id must be digits, a dash, then digits, at most 80 characters; for example,
				// "12-34" is accepted. A path is also required.
				Pattern pattern = Pattern.compile("^[0-9]+-[0-9]+$");
				if(pattern.matcher(id).matches() && id.length() <= 80 && path != null) {
					OcrRequest request = new OcrRequest(id, result);
					this.active = request;
					IndexedTask timeout = request.timeout = new IndexedTask(11, this, request);
					// If the work has not finished within 22000 ms, the posted timeout task runs.
					this.mainHandler.postDelayed(timeout, 22000L);
					this.worker.execute(new IndexedJob(this, path, request, 15));
					return;
				}
			}

			result.error("ocr_image", "Invalid input.", null);
			return;
		}

		if(method.equals("cancel")) {
			OcrRequest pending = (OcrRequest) this.active;
			if(pending != null) {
				// Only a request whose id matches is cancelled. Every cancel call replies
				// success(null), even when nothing was cancelled.
				if(!pending.id.equals(call.argument(""))) {
					pending = null;
				}

				if(pending != null) {
					this.finishWith(pending, new OcrError("ocr_cancelled", "PROCESS", "UNKNOWN", null));
				}
			}

			result.success(null);
			return;
		}

		result.notImplemented();
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged. The return type
		// only lets callers write throw.
		throw (T) thrown;
	}
}
