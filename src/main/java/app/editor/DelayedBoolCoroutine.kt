package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

// Ожидает результат задачи и приводит его к Boolean
fun delayedBool(task: Deferred<*>): suspend CoroutineScope.() -> Unit = {
    task.await() as Boolean
}
