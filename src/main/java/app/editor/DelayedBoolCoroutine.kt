package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Waits for the task's result and casts it to Boolean
fun delayedBool(task: Deferred<*>): suspend CoroutineScope.() -> Unit = {
    task.await() as Boolean
}
