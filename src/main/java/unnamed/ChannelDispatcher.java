/*
 * Routes several unrelated callback interfaces through one class: the int type chosen at
 * construction picks the branch each callback method takes, and target is cast to whatever object
 * that branch needs. The branches cover camera image delivery, future-completion hooks for camera
 * shutdown and fetches, Flutter channel messages and replies, a clipboard and folder-picker method
 * channel, and simple value transforms. The constructor casts nothing, so a mismatched type and
 * target pairing only fails with a ClassCastException when the matching callback first runs. Most
 * reply branches share one convention: a list longer than one element is an error triple, a
 * shorter list is success, and anything else means the channel could not be reached.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import sk.beart.passman.MainActivity;

/**
 * Each method reads type only in its own switch, so one instance behaves sensibly for just the
 * interface its type was meant for; apply and release have no switch and ignore type entirely.
 */
public final class ChannelDispatcher implements CompleterResolver, ReplyHandler, ImageAvailableListener, MessageHandler, ReleaseCallback, AsyncTransform, MethodCallHandler, ValueTransform {
   /**
    * Branch selector; a number that no case of a method lists falls to that method's default
    * branch, so an unexpected value takes the default path without any error.
    */
   public final int type;
   /**
    * Receiver for the selected branch; its runtime class must match the cast that branch performs.
    */
   public final Object target;

   public ChannelDispatcher(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public ListenableFuture apply(Object input) {
      // Ignores type: the target is always called as a LambdaFunction and its result cast to
      // ListenableFuture.
      return (ListenableFuture) ((LambdaFunction) this.target).invoke(input);
   }

   @Override
   public void onImageAvailable(ImageReaderProxy reader) {
      switch (this.type) {
         // Case 5 takes only the newest image the reader holds, logs the node's current request id
         // (null when there is none) together with whether an image came back, and passes a
         // non-null image to the node.
         case 5: {
            CaptureImageNode node = (CaptureImageNode) this.target;
            try {
               ImageProxy image = reader.acquireLatestImage();
               StringBuilder builder = new StringBuilder("OnImageAvailableListener: mCurrentRequest ID = ");
               CaptureRequestInfo request = (CaptureRequestInfo) node.currentRequest;
               DebugLog.debug("CaptureNode",
                     builder.append(request == null ? null : Integer.valueOf(request.requestId))
                           .append(", image.isNull = ")
                           .append(image == null)
                           .toString());
               if (image != null) {
                  node.handleImage(image);
               } else {
                  // A null image ends as a CaptureFailure with code 2 for the current request;
                  // when no request is current, nothing is reported.
                  CaptureRequestInfo current = (CaptureRequestInfo) node.currentRequest;
                  if (current != null) {
                     int requestId = current.requestId;
                     CaptureException exception = new CaptureException(2, "Failed to acquire latest image", null);
                     node.reportError(new CaptureFailure(requestId, exception));
                  }
               }
            } catch (IllegalStateException e) {
               // An IllegalStateException from the reader gets the same code 2 failure, but with
               // the exception kept as its cause.
               CaptureRequestInfo current = (CaptureRequestInfo) node.currentRequest;
               if (current != null) {
                  int requestId = current.requestId;
                  CaptureException exception = new CaptureException(2, "Failed to acquire latest image", e);
                  node.reportError(new CaptureFailure(requestId, exception));
               }
            }
            return;
         }
         default: {
            // Default counts the arrival under the reader's lock, then calls processImages after
            // the synchronized block, so image processing never runs while holding that lock.
            ImageQueueReader queueReader = (ImageQueueReader) this.target;
            synchronized (queueReader.lock) {
               queueReader.imageCount++;
            }
            queueReader.processImages(reader);
            return;
         }
      }
   }

   @Override
   public Object transform(Object value) {
      switch (this.type) {
         case 6:
            // Case 6 requires a Long input; any other type throws ClassCastException before the
            // converter is called.
            return ((LongConverter) this.target).convert((Long) value);
         default:
            // Other types run the wrapper for its effect; the result is cast to Void, so anything
            // other than null throws.
            return (Void) ((FunctionWrapper) this.target).invoke(value);
      }
   }

   @Override
   public Object attachCompleter(FutureCompleter completer) {
      // Each branch hooks the completer onto some later event and returns a label string; the
      // default branch builds its label from the request, the rest return fixed text.
      switch (this.type) {
         // Case 0 hands the completer to a LambdaFunction registered to run when the job
         // completes.
         case 0: {
            ((CoroutineJob) this.target).invokeOnCompletion(new LambdaFunction(1, completer));
            return "Job.asListenableFuture";
         }
         case 2: {
            // Case 2 only records the completer on the registry under its lock; this branch
            // completes nothing itself.
            CameraRegistry registry = (CameraRegistry) this.target;
            synchronized (registry.lock) {
               registry.deinitCompleter = completer;
            }
            return "CameraRepository-deinit";
         }
         case 3: {
            // Case 3 shuts down in order: stop settings loading, tear down the rotation monitor
            // only if it was already initialized, then release all cameras and chain the completer
            // onto the registry's deinit future.
            CameraXInstance camerax = (CameraXInstance) this.target;
            camerax.settingsLoader.stop();
            if (camerax.rotationMonitor.isInitialized()) {
               RotationMonitor monitor = (RotationMonitor) camerax.rotationMonitor.getValue();
               synchronized (monitor.lock) {
                  monitor.orientationListener.disable();
                  monitor.listeners.clear();
                  monitor.rotation = -1;
               }
            }
            CameraRegistry registry = camerax.cameraRegistry;
            ListenableFuture deinitFuture;
            synchronized (registry.lock) {
               // With no cameras, a deinit future already in flight is reused, otherwise an
               // immediately completed null result stands in and no camera is touched.
               boolean empty = registry.cameras.isEmpty();
               deinitFuture = registry.deinitFuture;
               if (empty) {
                  if (deinitFuture == null) {
                     deinitFuture = ImmediateResult.NULL_RESULT;
                  }
               } else {
                  // The deinit future is created at most once and kept on the registry, so
                  // repeated shutdowns while it is pending share it; its resolver is case 2 of
                  // this class.
                  if (deinitFuture == null) {
                     deinitFuture = FutureAdapter.getFuture(new ChannelDispatcher(2, registry));
                     registry.deinitFuture = deinitFuture;
                  }
                  // Cameras are copied into releasingCameras before the map is cleared, and each
                  // release gets a listener on the direct executor that is given both the registry
                  // and that camera.
                  registry.releasingCameras.addAll(registry.cameras.values());
                  for (InternalCamera camera : (Collection<InternalCamera>) registry.cameras.values()) {
                     camera.release().addListener(new BiTask(9, registry, camera), ExecutorProvider.directExecutor());
                  }
                  // Clearing inside the lock means a shutdown that follows sees an empty map and
                  // takes the reuse path above instead of releasing twice.
                  registry.cameras.clear();
               }
            }
            // The completer is passed on only after the deinit future finishes, and that step runs
            // on the instance's own executor.
            deinitFuture.addListener(new BiTask(11, camerax, completer), camerax.executor);
            return "CameraX shutdownInternal";
         }
         case 7:
            ((AtomicReference) this.target).set(completer);
            return "mReleasedFuture";
         default: {
            // Default schedules the fetch with its completer on the default executor; the label
            // appends the uptime in milliseconds at attach time, so a request printing as req
            // attached at uptime 12345 gives req [fetch@12345].
            FetchRequest fetch = (FetchRequest) this.target;
            ExecutorProvider.defaultExecutor().execute(new DispatchTask(6, fetch, completer));
            return fetch + " [fetch@" + SystemClock.uptimeMillis() + "]";
         }
      }
   }

   @Override
   public void onMessage(Object message, ReplyHandler reply) {
      switch (this.type) {
         case 18: {
            ProxyConstructorHost host = (ProxyConstructorHost) this.target;
            // Case 18 expects a list whose first element is the Long identifier, and registers a
            // new instance bound to the host under it.
            long identifier = (Long) ((List) message).get(0);
            List wrapped;
            try {
               host.registrar.instanceManager.addInstance(identifier, new ProxyApiInstance(host));
               wrapped = ListUtil.singleton(null);
            } catch (Throwable e) {
               // A FlutterError keeps its own code, message and details; any other Throwable
               // becomes its simple class name, its toString, and one text joining its cause and
               // stack trace.
               if (e instanceof FlutterError) {
                  Object[] values = new Object[3];
                  FlutterError error = (FlutterError) e;
                  values[0] = error.code;
                  values[1] = error.message;
                  values[2] = error.details;
                  wrapped = ListUtil.of(values);
               } else {
                  wrapped = ListUtil.of(new String[]{e.getClass().getSimpleName(), e.toString(),
                        TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
               }
            }
            reply.onReply(wrapped);
            return;
         }
         default: {
            RangeProxyHost host = (RangeProxyHost) this.target;
            List args = (List) message;
            // Default expects the list as identifier, lower bound and upper bound, all Longs, and
            // registers an integer Range built from the two bounds.
            long identifier = (Long) args.get(0);
            long lower = (Long) args.get(1);
            long upper = (Long) args.get(2);
            List wrapped;
            try {
               host.registrar.instanceManager.addInstance(identifier, new Range<>((int) lower, (int) upper));
               wrapped = ListUtil.singleton(null);
            } catch (Throwable e) {
               // Errors are encoded exactly as in case 18.
               if (e instanceof FlutterError) {
                  Object[] values = new Object[3];
                  FlutterError error = (FlutterError) e;
                  values[0] = error.code;
                  values[1] = error.message;
                  values[2] = error.details;
                  wrapped = ListUtil.of(values);
               } else {
                  wrapped = ListUtil.of(new String[]{e.getClass().getSimpleName(), e.toString(),
                        TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
               }
            }
            reply.onReply(wrapped);
            return;
         }
      }
   }

   @Override
   public void onReply(Object reply) {
      switch (this.type) {
         case 4: {
            // Case 4 only logs a failure together with the identifier; a successful reply needs no
            // action.
            long identifier = ((RemovalRequest) this.target).identifier;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  new CallFailure(error);
                  Log.e("PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: " + identifier);
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.",
                     "");
               new CallFailure(error);
               Log.e("PigeonProxyApiRegistrar",
                     "Failed to remove Dart strong reference with identifier: " + identifier);
            }
            return;
         }
         case 11: {
            // Case 11 uses the target dispatcher's own target as the key responder; a null reply,
            // or one without a readable boolean handled, reports false, while a reply of
            // {"handled":true} reports true.
            ChannelDispatcher outer = (ChannelDispatcher) this.target;
            boolean handled = false;
            if (reply != null) {
               try {
                  handled = ((JSONObject) reply).getBoolean("handled");
               } catch (JSONException e) {
                  Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
               }
            }
            ((KeyEventResponder) outer.target).onKeyEventHandled(handled);
            return;
         }
         case 19: {
            // Cases 19 through 27 and the default differ only in the channel named in the
            // connection error; each completes the callback once with a ResultBox holding either a
            // CallFailure or UnitValue.INSTANCE.
            ResultListener callback = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  callback.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  callback.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.",
                     "");
               callback.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 20: {
            ResultListener listener = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  listener.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  listener.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.",
                     "");
               listener.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 21: {
            ResultListener callback = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  callback.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  callback.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance'.",
                     "");
               callback.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 22: {
            ResultListener listener = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  listener.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  listener.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.",
                     "");
               listener.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 23: {
            ResultListener listener = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  listener.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  listener.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance'.",
                     "");
               listener.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 24: {
            ResultListener listener = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  listener.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  listener.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance'.",
                     "");
               listener.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 25: {
            ResultListener callback = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  callback.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  callback.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance'.",
                     "");
               callback.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 26: {
            ResultListener listener = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  listener.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  listener.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance'.",
                     "");
               listener.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         case 27: {
            ResultListener callback = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  callback.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  callback.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraIntegerRange.pigeon_newInstance'.",
                     "");
               callback.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
         // Default covers every type not listed above, answering for the permissions-error
         // channel.
         default: {
            ResultListener listener = (ResultListener) this.target;
            if (reply instanceof List) {
               List list = (List) reply;
               if (list.size() > 1) {
                  FlutterError error = new FlutterError((String) list.get(0), (String) list.get(1), (String) list.get(2));
                  listener.invoke(new ResultBox(new CallFailure(error)));
               } else {
                  listener.invoke(new ResultBox(UnitValue.INSTANCE));
               }
            } else {
               FlutterError error = new FlutterError("channel-error",
                     "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraPermissionsError.pigeon_newInstance'.",
                     "");
               listener.invoke(new ResultBox(new CallFailure(error)));
            }
            return;
         }
      }
   }

   /**
    * Ignores type and resumes the continuation with the unit value, so whatever suspended on it
    * continues when release is called.
    */
   @Override
   public void release() {
      ((SuspendedContinuation) this.target).resumeWith(UnitValue.INSTANCE);
   }

   /**
    * Each call is answered through result once, except chooseFolder, which keeps result in
    * pendingResult, and list, read and write, which pass result to a background task.
    */
   @Override
   public void handleMethodCall(CallData call, MethodResult result) {
      switch (this.type) {
         case 15: {
            MainActivity activity = (MainActivity) this.target;
            String method = call.method;
            // copySensitive accepts non-null text of at most 100000 characters: 100000 characters
            // pass, while 100001 characters or a missing text get invalid_text.
            if (method.equals("copySensitive")) {
               String text = call.argument("text");
               if (text != null && text.length() <= 100000) {
                  // Below API level 29 the copy is refused with an error and the clipboard is left
                  // untouched.
                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                     result.error("unsafe_clipboard",
                           "Kopirovanie hesiel vyzaduje Android 10 alebo novsi. Starsi Android spristupnuje schranku aj aplikaciam na pozadi.",
                           null);
                  } else {
                     ClipboardManager manager = (ClipboardManager) activity.getSystemService("clipboard");
                     ClipboardClearTask clearTask = activity.clipboardClearTask;
                     Handler handler = activity.handler;
                     String clipId = UUID.randomUUID().toString();
                     ClipData data = ClipData.newPlainText("Passman", text);
                     ClipDescription description = data.getDescription();
                     PersistableBundle bundle = new PersistableBundle();
                     // The clip carries the platform's sensitive-content flag and a fresh random
                     // id, which is also kept in lastClipId for this copy.
                     bundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                     bundle.putString(activity.clipIdExtraKey, clipId);
                     description.setExtras(bundle);
                     manager.setPrimaryClip(data);
                     activity.lastClipId = clipId;
                     // Expiry uses elapsedRealtime, which keeps counting through deep sleep and
                     // ignores wall-clock changes; a copy made at 1000000 ms expires at 1030000
                     // ms.
                     activity.clipExpiresAt = SystemClock.elapsedRealtime() + 30000L;
                     // The copied value is cleared again after 30 seconds.
                     handler.removeCallbacks(clearTask);
                     // Removing the pending clear before posting leaves only the newest copy's
                     // timer, so two copies 20 s apart are cleared 30 s after the second one.
                     handler.postDelayed(clearTask, 30000L);
                     result.success(null);
                  }
               } else {
                  result.error("invalid_text", "Neplatny obsah schranky.", null);
               }
            } else if (method.equals("clearSensitive")) {
               // Success is reported once clearSensitiveClipboard returns.
               activity.clearSensitiveClipboard();
               result.success(null);
            } else {
               result.notImplemented();
            }
            return;
         }
         default: {
            SafDocumentStore channel = (SafDocumentStore) this.target;
            Activity activity = channel.activity;
            String method = call.method;
            switch (method) {
               case "chooseFolder":
                  // Only one folder pick may be outstanding: a non-null pendingResult means a
                  // picker is already open, and the new call fails with picker_busy.
                  if (channel.pendingResult != null) {
                     result.error("picker_busy", "Vyber priecinka uz prebieha.", null);
                     return;
                  }
                  // The result is parked before launching; if launching throws it is cleared
                  // again, so the next chooseFolder is not refused as busy.
                  channel.pendingResult = result;
                  try {
                     Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                     // Persistable and prefix grants are requested on top of the channel's own
                     // permission flags, and LOCAL_ONLY limits the picker to documents on the
                     // device.
                     intent.addFlags(channel.uriPermissionFlags | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                     intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                     activity.startActivityForResult(intent, channel.requestCode);
                     return;
                  } catch (Exception e) {
                     channel.pendingResult = null;
                     result.error("picker_unavailable", "Systemovy vyber priecinka nie je dostupny.", null);
                     return;
                  }
               // list, read and write leave the switch and share the file path below.
               case "list":
               case "read":
               case "write":
                  break;
               case "privateDirectory":
                  // Answered at once with the absolute path of the app's private files directory.
                  result.success(activity.getFilesDir().getAbsolutePath());
                  return;
               default:
                  result.notImplemented();
                  return;
            }
            String uri = call.argument("uri");
            String name = call.argument("name");
            byte[] bytes = call.argument("bytes");
            // The file work runs on the channel's executor with mode 1; nothing after this line
            // answers result, so the task receives it together with the whole call.
            channel.executor.execute(new FileTask(channel, uri, call, name, bytes, result, 1));
            return;
         }
      }
   }
}
