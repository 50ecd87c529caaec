package scopes;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Where results of background work are taken up: the main thread.
 */
public final class CoroutineScopes {
    public static final CoroutineContext MAIN = Dispatchers.getMain();

    private CoroutineScopes() {
    }
}
