package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult extends ListenableFuture<Object> {
}
