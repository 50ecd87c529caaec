package app.editor

import com.ixritro.babygirlphotomontage.girldresses.GreetingCategoryActivity
import kotlinx.coroutines.Deferred

suspend fun GreetingCategoryLoadCoroutine(downloader: Deferred<*>, activity: GreetingCategoryActivity) {
    val success = downloader.await()
    activity.downloadingDialog.dismiss()
    // The result must be a Boolean. On false the dialog closes and the list is left as it was.
    if (success as Boolean) {
        // notifies the adapter's observers that the data set changed
        activity.categoryAdapter.notifyDataSetChanged()
    }
}
