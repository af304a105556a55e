package t1

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as a_2

import androidx.privacysandbox.ads.adservices.topics.TopicsManager as g_2

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.async

import kotlinx.coroutines.guava.asListenableFuture

class b_2(mTopicsManager: g_2) {

    @JvmField
    val a: g_2 = mTopicsManager

    /**
     * The request goes to a.getTopics, where a holds the mTopicsManager passed in.
     */
    fun a(request: a_2) = CoroutineScope(Dispatchers.Main).async {
        (a.getTopics(request))
    }.asListenableFuture()
}
