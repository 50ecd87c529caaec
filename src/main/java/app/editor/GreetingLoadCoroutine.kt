/*
 * Waits for the download result, closes the loading dialog either way, and loads the greeting
 * image only on true.
 */
package app.editor

import com.ixritro.babygirlphotomontage.girldresses.GreetingActivity
import kotlinx.coroutines.Deferred

suspend fun GreetingLoadCoroutine(downloader: Deferred<*>, activity: GreetingActivity) {
    val success = downloader.await()
    activity.loadingDialog.dismiss()
    if (success as Boolean) {
        activity.loadGreetingImage()
    }
}
