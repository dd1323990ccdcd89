/**
 * Stand-in for room-guava (androidx.room.guava): runs a Room DAO query as a Guava ListenableFuture.
 */
package androidx.room.guava;

import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class GuavaRoom {

    private GuavaRoom() {
    }

    /**
     * Runs the callable on the database's transaction executor (inTransaction) or query executor and
     * completes the returned future with its result or its exception. A future cancelled before the
     * callable starts skips it.
     */
    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase db, boolean inTransaction,
                                                                 Callable<T> callable) {
        SettableFuture<T> future = SettableFuture.create();
        Executor executor = inTransaction ? db.getTransactionExecutor() : db.getQueryExecutor();
        executor.execute(() -> {
            if (future.isCancelled()) {
                return;
            }
            try {
                future.set(callable.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
