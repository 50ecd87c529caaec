package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Where network and file work runs: the IO pool.
 */
public final class CoroutineDispatchers {
    public static final CoroutineContext IO = Dispatchers.getIO();

    private CoroutineDispatchers() {
    }
}
