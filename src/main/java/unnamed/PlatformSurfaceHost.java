/*
 * Holds the Flutter engine, overlay surface and platform-view bookkeeping for a delegate that
 * never uses virtual displays; only the accessibility attach and detach callbacks change its
 * state.
 */
package unnamed;

import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceControl;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import java.util.ArrayList;
import java.util.HashSet;

public final class PlatformSurfaceHost implements PlatformViewsDelegate {
   public ViewRegistry registry;
   public EngineHost host;
   public InputHandler inputHandler;
   public TypedCallback callback;
   public FlutterJNI flutterJNI = null;
   public Surface overlaySurface = null;
   public SurfaceControl overlaySurfaceControl = null;
   public final HashSet overlays = new HashSet<>();
   public final TypedCallback channelHandler = new TypedCallback(24, this);
   public final AccessibilityHolder accessibility = new AccessibilityHolder();
   public final SparseArray views = new SparseArray<>();
   public final SparseArray viewParents = new SparseArray<>();
   public final ArrayList pendingFrames = new ArrayList<>();
   public final ArrayList activeFrames = new ArrayList<>();

   public PlatformSurfaceHost() {
      // The shared CallData is created only when the first host is built; later hosts reuse it.
      if (CallData.shared == null) {
         CallData.shared = new CallData(12);
      }
   }

   @Override
   public final void attachAccessibilityBridge(AccessibilityBridge bridge) {
      this.accessibility.bridge = bridge;
   }

   @Override
   public final boolean usesVirtualDisplay(int id) {
      return false;
   }

   @Override
   public final void handleViewAccess(int id) {
      // Ids with no registered view are ignored; a known id only triggers a report.
      if (this.views.get(id) == null) {
         return;
      }
      PlatformViewSupport.report();
   }

   @Override
   public final void detachAccessibilityBridge() {
      this.accessibility.bridge = null;
   }
}
