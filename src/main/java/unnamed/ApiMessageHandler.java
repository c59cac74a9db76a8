/*
 * Decodes an argument list from a message, runs one of five operations chosen by kind, and sends
 * the outcome to the ReplyHandler. Kind 0 builds an object with HostApi.create from two Longs and
 * a CreationOptions and adds it to the registrar's instance manager under the given identifier.
 * Kinds 1 to 3 look up a ValueHolder by the handle's identifier and return its value's tertiary,
 * secondary or primary field. Any other kind returns api.query(handle, text). Success is sent as a
 * one-element list; a failure is sent as a three-element list of code, message and details.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Each handler serves exactly one operation, fixed by kind at construction, so a host sets up one
 * instance per channel.
 */
public final class ApiMessageHandler implements MessageHandler {
	public final int kind;
	public final HostApi api;

	public ApiMessageHandler(HostApi api, int kind) {
		this.kind = kind;
		this.api = api;
	}

	@Override
	public final void onMessage(Object message, ReplyHandler reply) {
		// Any kind other than 0 to 3 takes the default branch and runs the query.
		switch(this.kind) {
			case 0: {
				// The arguments are unpacked before the try, so a malformed message throws to the
				// caller instead of producing an error reply.
				List args = (List) message;
				long identifier = (Long) args.get(0);
				Long firstValue = (Long) args.get(1);
				Long secondValue = (Long) args.get(2);
				CreationOptions options = (CreationOptions) args.get(3);
				List wrapped;
				try {
					this.api.registrar.instanceManager.addInstance(identifier, HostApi.create(firstValue, secondValue, options));
					// The add returns nothing, so success is a one-element list holding null.
					wrapped = ListUtil.singleton(null);
				}
				catch(Throwable e) {
					// A FlutterError keeps its own code, message and details. Any other throwable
					// is reported as its simple class name, its toString, and a string joining its
					// cause with its stack trace.
					if(e instanceof FlutterError) {
						FlutterError error = (FlutterError) e;
						wrapped = ListUtil.of(new Object[]{error.code, error.message, error.details});
					}
					else {
						wrapped = ListUtil.of(new String[]{e.getClass().getSimpleName(), e.toString(),
								TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
					}
				}

				reply.onReply(wrapped);
				return;
			}
			case 1: {
				InstanceHandle handle = (InstanceHandle) ((List) message).get(0);
				List wrapped;
				try {
					// A failed lookup or cast is caught by the block below and reported through
					// the error reply. The field is cast to long and boxed for the list.
					wrapped = ListUtil.singleton((long) ((ValueHolder) InstanceHandle.lookup(handle.identifier)).value.tertiary);
				}
				catch(Throwable e) {
					if(e instanceof FlutterError) {
						FlutterError error = (FlutterError) e;
						wrapped = ListUtil.of(new Object[]{error.code, error.message, error.details});
					}
					else {
						wrapped = ListUtil.of(new String[]{e.getClass().getSimpleName(), e.toString(),
								TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
					}
				}

				reply.onReply(wrapped);
				return;
			}
			case 2: {
				InstanceHandle handle = (InstanceHandle) ((List) message).get(0);
				List wrapped;
				try {
					wrapped = ListUtil.singleton((long) ((ValueHolder) InstanceHandle.lookup(handle.identifier)).value.secondary);
				}
				catch(Throwable e) {
					if(e instanceof FlutterError) {
						FlutterError error = (FlutterError) e;
						wrapped = ListUtil.of(new Object[]{error.code, error.message, error.details});
					}
					else {
						wrapped = ListUtil.of(new String[]{e.getClass().getSimpleName(), e.toString(),
								TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
					}
				}

				reply.onReply(wrapped);
				return;
			}
			case 3: {
				InstanceHandle handle = (InstanceHandle) ((List) message).get(0);
				List wrapped;
				try {
					// Unlike kinds 1 and 2, primary is passed through without a cast to long.
					wrapped = ListUtil.singleton(((ValueHolder) InstanceHandle.lookup(handle.identifier)).value.primary);
				}
				catch(Throwable e) {
					if(e instanceof FlutterError) {
						FlutterError error = (FlutterError) e;
						wrapped = ListUtil.of(new Object[]{error.code, error.message, error.details});
					}
					else {
						wrapped = ListUtil.of(new String[]{e.getClass().getSimpleName(), e.toString(),
								TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
					}
				}

				reply.onReply(wrapped);
				return;
			}
			default: {
				List args = (List) message;
				InstanceHandle handle = (InstanceHandle) args.get(0);
				String text = (String) args.get(1);
				List wrapped;
				try {
					wrapped = ListUtil.singleton(this.api.query(handle, text));
				}
				catch(Throwable e) {
					if(e instanceof FlutterError) {
						FlutterError error = (FlutterError) e;
						wrapped = ListUtil.of(new Object[]{error.code, error.message, error.details});
					}
					else {
						wrapped = ListUtil.of(new String[]{e.getClass().getSimpleName(), e.toString(),
								TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
					}
				}

				reply.onReply(wrapped);
				return;
			}
		}
	}
}
