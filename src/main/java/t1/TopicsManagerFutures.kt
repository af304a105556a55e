/*
 * Turns the suspending getTopics into a Guava ListenableFuture by running it in an async coroutine
 * on a fresh main-dispatcher scope.
 */
package t1

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest

import androidx.privacysandbox.ads.adservices.topics.TopicsManager

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.async

import kotlinx.coroutines.guava.asListenableFuture

class TopicsManagerFutures(mTopicsManager: TopicsManager) {

    @JvmField
    val topicsManager: TopicsManager = mTopicsManager

    /**
     * The request goes to getTopics of the TopicsManager passed in.
     */
    fun getTopicsAsync(request: GetTopicsRequest) = CoroutineScope(Dispatchers.Main).async {
        // On Dispatchers.Main the body runs only when the main looper runs, so the future stays
        // undone until then; an exception thrown here fails the future.
        topicsManager.getTopics(request)
    }.asListenableFuture()
}
