/*
 * Collects static helpers for several unrelated jobs behind one abstract class: ad analytics
 * logging, coroutine context merging, a look-ahead that picks an encodation mode for a string,
 * UTF-8 decoding, parsing and writing of audio frame headers, and reading finished futures. The ad
 * helpers send each event both to FirebaseAnalytics and to EventLogger, and logPaidImpression also
 * keeps running revenue in the "ad_pref" SharedPreferences and in
 * AdConstants.pendingRevenueMicros. lookAheadTest depends on findMinCeil, isLatin1High and
 * isBoundaryChar for its cost counting. newCoroutineContext builds on foldCopies. The two UTF-8
 * decoders depend on isNotTrailingByte, and parseSyncFrameInfo reads its sample counts from
 * FRAME_SIZE_TABLE.
 */
package app.util

import r7.g_2 as PaidAdValue
import ads2.AppFlyer
import app.ads2.AdConstants
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import audio.SyncFrameInfo
import callbacks.CallbackGroup
import com.bumptech.glide.AppUtils
import com.galvetro.clapping.find.R
import com.google.android.gms.internal.ads.eb0
import com.google.android.gms.internal.ads.js0
import com.google.android.gms.internal.ads.md1
import com.google.android.gms.internal.ads.xs0
import com.google.android.gms.internal.ads.y0_2
import com.google.android.gms.internal.measurement.n1_2
import com.google.android.gms.internal.measurement.u0_2
import com.google.firebase.analytics.FirebaseAnalytics
import common.Component
import kotlin.coroutines.Continuation
import coroutines.ChildCopyFold
import kotlinx.coroutines.CoroutineScope
import coroutines.DispatchedCoroutine
import kotlinx.coroutines.Dispatchers
import coroutines.FoldCopiesOperation
import coroutines.HasCopyableElements
import coroutines.UndispatchedCoroutine
import coroutines.UndispatchedMarker
import events.EventLogger
import com.google.common.base.Strings
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import pooling.PoolingContainerListenerHolder
import prefs.PrefsHelper
import kotlin.jvm.internal.Ref
import segments.Segment
import symbols.Symbol
import kotlinx.coroutines.sync.Mutex
import time.TimeSource
import app.traversal.descendants
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.ceil

abstract class AdUtils : ViewModelStoreOwner, Component {
    companion object {
        /**
         * These two counts are passed only to the js0 constructors of SMALL_POOL and LARGE_POOL
         * below.
         */
        private const val SMALL_BUFFER_COUNT = 7
        private const val LARGE_BUFFER_COUNT = 24

        /**
         * parseSyncFrameInfo indexes this table by frameRateIndex. It has 14 entries, so the valid
         * indices are 0 to 13, and index 13 is the only one used at the 44100 rate.
         */
        @JvmField
        val FRAME_SIZE_TABLE =
            intArrayOf(
                2002,
                2000,
                1920,
                1601,
                1600,
                1001,
                1000,
                960,
                800,
                800,
                480,
                400,
                400,
                2048
            )

        @JvmField
        val SMALL_POOL = js0(SMALL_BUFFER_COUNT)

        @JvmField
        val LARGE_POOL = js0(LARGE_BUFFER_COUNT)

        @JvmField
        val SMALL_LOCK = eb0(10)

        @JvmField
        val LARGE_LOCK = eb0(22)

        @JvmField
        val VectorDrawableCommon_NO_OWNER = Symbol("NO_OWNER")

        @JvmField
        val VECTOR_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight
        )

        @JvmField
        val GROUP_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY
        )

        @JvmField
        val PATH_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType
        )

        @JvmField
        val CLIP_PATH_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType
        )

        @JvmField
        val DRAWABLE_ATTRS = intArrayOf(android.R.attr.drawable)

        @JvmField
        val ANIMATED_ATTRS = intArrayOf(
            android.R.attr.name, android.R.attr.animation
        )

        @JvmField
        val CALLBACK_GROUP = CallbackGroup(2)

        /**
         * This getter builds a new unlocked Mutex on every read, so two reads of lock never return
         * the same object and never exclude each other.
         */
        @JvmStatic
        val lock: Mutex
            get() = Mutex(false)

        @JvmStatic
        fun markPoolingContainers(root: View) {
            // Visits every view that root.descendants yields and makes sure each one carries a
            // PoolingContainerListenerHolder under the pooling_container_listener_holder_tag key.
            val iterator = root.descendants.iterator()
            while (iterator.hasNext()) {
                val view = iterator.next()
                var tag = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
                if (tag == null) {
                    // A view that has no holder yet gets a fresh one stored on it, so a later
                    // getTag with the same key returns this same holder.
                    tag = PoolingContainerListenerHolder()
                    view.setTag(R.id.pooling_container_listener_holder_tag, tag)
                }
                val listeners = tag.listeners
                val lastIndex = listeners.lastIndex
                if (-1 < lastIndex) {
                    u0_2.t(listeners[lastIndex])
                    throw NullPointerException()
                }
            }
        }

        /**
         * Rounds each of the first six thresholds up into intCache and returns the smallest
         * rounded value. tiedFlags marks which of the six reach that minimum, so all three arrays
         * need at least six slots. For example, thresholds 1.2, 0.5, 0.7, 3.0, 1.0, 2.0 round to
         * 2, 1, 1, 3, 1, 2; the function returns 1 and sets the flags to 0, 1, 1, 0, 1, 0.
         */
        @JvmStatic
        fun findMinCeil(
            thresholds: FloatArray,
            intCache: IntArray,
            tiedFlags: ByteArray
        ): Int {
            // Clears the whole flag array first, because the loop only ever increments flags and
            // would otherwise carry over counts from a previous call.
            Arrays.fill(tiedFlags, 0.toByte())
            var min = Int.MAX_VALUE
            for (i in 0..5) {
                intCache[i] = ceil(thresholds[i]).toInt()
                if (min > intCache[i]) {
                    min = intCache[i]
                    // A new, strictly lower minimum makes every earlier tie invalid, so the flags
                    // are wiped before the current index is counted just below.
                    Arrays.fill(tiedFlags, 0.toByte())
                }
                if (min == intCache[i]) {
                    tiedFlags[i]++
                }
            }
            return min
        }

        /**
         * Merges appendContext into originalContext. When either side holds elements that
         * HasCopyableElements reports, the merge goes through the copy folds instead of a plain
         * plus. isNewCoroutine is handed unchanged to FoldCopiesOperation.
         */
        @JvmStatic
        fun foldCopies(
            originalContext: CoroutineContext,
            appendContext: CoroutineContext,
            isNewCoroutine: Boolean
        ): CoroutineContext {
            val hasElementsLeft = originalContext.fold(false, HasCopyableElements)
            val hasElementsRight = appendContext.fold(false, HasCopyableElements)
            // When neither context reports copyable elements, the result is exactly
            // originalContext.plus(appendContext) and no fold work is done.
            if (!hasElementsLeft && !hasElementsRight) {
                return originalContext.plus(appendContext)
            }
            // This is a mutable holder handed to FoldCopiesOperation. Whatever it contains once
            // the fold finishes is the context appended after the folded left side.
            val leftoverContext = Ref.ObjectRef<Any?>()
            leftoverContext.element = appendContext
            val folded = originalContext.fold<CoroutineContext>(
                EmptyCoroutineContext,
                FoldCopiesOperation(leftoverContext, isNewCoroutine)
            )
            // ChildCopyFold runs over the leftover only when the appended context reported
            // copyable elements; otherwise the leftover is appended unchanged.
            if (hasElementsRight) {
                leftoverContext.element = (leftoverContext.element as CoroutineContext)
                    .fold<CoroutineContext>(EmptyCoroutineContext, ChildCopyFold)
            }
            return folded.plus(leftoverContext.element as CoroutineContext)
        }

        // Reads the result of a completed future, retrying when interrupted and restoring the interrupt flag.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getDoneUninterruptibly(future: Future<*>) {
            // The future must already be done; an unfinished one is rejected with
            // IllegalStateException rather than waited on.
            if (!future.isDone) {
                throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))
            }
            var interrupted = false
            while (true) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    // Any other failure, such as an ExecutionException, is rethrown, but only
                    // after the interrupt flag swallowed by an earlier retry is restored on the
                    // thread.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                // On success the saved interrupt is restored too, so the caller sees the thread's
                // interrupt status as it was before the retries. The value from get() is
                // discarded.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return
            }
        }

        @JvmStatic
        fun unboxState(x: Any?): Segment {
            // AppUtils.CLOSED marks "no segment"; any other value that is not a Segment fails the cast.
            if (x === AppUtils.CLOSED) throw IllegalStateException("Does not contain segment")
            return x as Segment
        }

        @JvmStatic
        fun throwIllegalChar(c: Char) {
            // Zero-pads the hex code to four digits. For example, 'é' has code 233, hex "e9", and
            // becomes "00e9". A Char code never exceeds four hex digits, so the substring length
            // is never negative. This function always throws.
            val hex = Integer.toHexString(c.code)
            val padded = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: $c (0x$padded)")
        }

        /**
         * Tests for the same AppUtils.CLOSED marker that unboxState rejects.
         */
        @JvmStatic
        fun isPlaceholder(x: Any?): Boolean = x === AppUtils.CLOSED

        /**
         * Matches codes 128 to 255. lookAheadTest charges these characters its highest per-mode
         * costs.
         */
        @JvmStatic
        fun isLatin1High(c: Char) = c in '\u0080'..'\u00FF'

        /**
         * This is the character set that lookAheadTest charges at the lowest rate for mode 3. It
         * is also the set its tie-break scan walks through.
         */
        @JvmStatic
        fun isBoundaryChar(c: Char) =
            c == '\r' || c == '*' || c == '>' || c == ' ' || c in '0'..'9' || c in 'A'..'Z'

        /**
         * Sends the same one-key bundle holding ad_unit_id to FirebaseAnalytics as
         * "nlbn_admob_event_user_click_ads" and to the EventLogger client as
         * "event_user_click_ads", stamped with TimeSource.currentTime().
         */
        @JvmStatic
        fun logAdClick(ctx: Context, adUnitId: String) {
            Log.d(
                "FirebaseAnalyticsUtil",
                String.format("User click ad for ad unit %s.", adUnitId)
            )
            val param = Bundle()
            param.putString("ad_unit_id", adUnitId)
            FirebaseAnalytics.getInstance(ctx)
                .logEvent("nlbn_admob_event_user_click_ads", param)
            EventLogger.getInstance(ctx).client
                .logEvent("event_user_click_ads", null, param, false, TimeSource.currentTime())
        }

        /**
         * Logs one paid ad impression under two bundles, each sent to both FirebaseAnalytics and
         * EventLogger. It then adds the revenue to a stored lifetime total and feeds a micros
         * accumulator that emits a Daily_Ads_Revenue event once it crosses the threshold.
         */
        @JvmStatic
        fun logPaidImpression(
            ctx: Context,
            value: PaidAdValue, adUnitId: String, adType: Int
        ) {
            Log.e("logPaidAdImpression", "" + value.mediationProvider)
            if (AppFlyer.instance == null) {
                AppFlyer.instance = AppFlyer()
            }
            // Turns the numeric adType into the name that is logged here and later sent as the
            // "network" value.
            val adTypeName = PrefsHelper.adTypeName(adType)
            // The value in this message is whole currency units from integer division of the
            // micros, so 2,500,000 micros prints as 2 and 2,500 micros prints as 0.
            Log.e(
                "AppFlyer",
                "Log tracking event AppFlyer: enableAppFlyer:false --- AdType: " + adTypeName +
                        " --- value: " + value.valueMicros / 1000000L
            )
            if (AppFlyer.instance == null) {
                AppFlyer.instance = AppFlyer()
            }
            if (n1_2.c == null) {
                n1_2.c = n1_2(3)
            }
            n1_2.c.b

            val valueMicros = value.valueMicros.toFloat()
            val precision = value.precision
            val network = PrefsHelper.adTypeName(adType)
            val mediationProvider = value.mediationProvider
            Log.d(
                "FirebaseAnalyticsUtil",
                String.format(
                    "Paid event of value %.0f microcents in currency USD of precision %s%n occurred for ad unit %s from ad network %s.mediation provider: %s%n",
                    valueMicros,
                    precision,
                    adUnitId,
                    network,
                    mediationProvider
                )
            )

            // This bundle carries the raw micros as "valuemicros", while eventsValue below carries
            // the same amount converted to currency units as "value".
            val events = Bundle()
            val valueMicrosDouble = valueMicros.toDouble()
            events.putDouble("valuemicros", valueMicrosDouble)
            events.putString("currency", "USD")
            events.putInt("precision", precision)
            events.putString("adunitid", adUnitId)
            events.putString("network", network)

            // Converts micros to currency units; for example, 2,500 micros gives 0.0025.
            val revenue = valueMicrosDouble / 1E06
            val eventsValue = Bundle()
            eventsValue.putDouble("value", revenue)
            eventsValue.putString("currency", "USD")
            eventsValue.putInt("precision", precision)
            eventsValue.putString("adunitid", adUnitId)
            eventsValue.putString("network", network)
            FirebaseAnalytics.getInstance(ctx)
                .logEvent("nlbn_admob_paid_ad_impression_value", eventsValue)
            EventLogger.getInstance(ctx).client
                .logEvent("paid_ad_impression_value", null, eventsValue, false, TimeSource.currentTime())

            FirebaseAnalytics.getInstance(ctx)
                .logEvent("nlbn_admob_paid_ad_impression", events)
            EventLogger.getInstance(ctx).client
                .logEvent("paid_ad_impression", null, events, false, TimeSource.currentTime())

            val pref = ctx.getSharedPreferences(
                "ad_pref",
                Context.MODE_PRIVATE
            )
            // The lifetime total is stored in currency units (revenue), not in micros. Each call
            // reads the old float, adds this impression, and writes the sum back with apply().
            val currentTotalRevenue =
                (revenue + pref.getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f)).toFloat()
            pref.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_AD", currentTotalRevenue)
                .apply()
            // pendingRevenueMicros sums raw micros. Once it reaches 0.01 in currency units (10000
            // micros), the total is logged and reset. Example: 6000 then 5000 micros gives 0.011, so it is
            // logged and reset to 0.
            AdConstants.pendingRevenueMicros += valueMicros
            pref.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", AdConstants.pendingRevenueMicros)
                .apply()

            // Converts the accumulated micros to currency units, both for the threshold test and
            // for the value reported in the event.
            val totalRevenue001 =
                AdConstants.pendingRevenueMicros / 1000000f
            // Below 0.01 nothing is reported and the accumulator keeps growing. At or above it,
            // the in-memory and stored accumulators are both zeroed before the event is sent.
            if (totalRevenue001 >= 0.01) {
                AdConstants.pendingRevenueMicros = 0f
                pref.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f)
                    .apply()
                val params = Bundle()
                params.putFloat("value", totalRevenue001)
                params.putString("currency", "USD")
                FirebaseAnalytics.getInstance(ctx)
                    .logEvent("nlbn_admob_Daily_Ads_Revenue", params)
                EventLogger.getInstance(ctx).client
                    .logEvent("Daily_Ads_Revenue", null, params, false, TimeSource.currentTime())
            }
        }

        // Estimates which encodation mode (0 to 5) is cheapest for the characters from startPos on.
        @JvmStatic
        fun lookAheadTest(msg: String, startPos: Int, currentMode: Int): Int {
            // When no characters are left, the current mode is kept.
            if (startPos >= msg.length) {
                return currentMode
            }
            // Each slot holds the estimated cost of encoding the rest of the input in mode 0 to 5.
            // Starting in mode 0, the other modes begin one unit (slot 5 at 1.25) behind. Starting
            // in any other mode, that mode costs 0, mode 0 costs 1 and the rest cost 2 (slot 5 at
            // 2.25).
            val charCounts = FloatArray(6)
            if (currentMode == 0) {
                charCounts[0] = 0.0f
                charCounts[1] = 1.0f
                charCounts[2] = 1.0f
                charCounts[3] = 1.0f
                charCounts[4] = 1.0f
                charCounts[5] = 1.25f
            } else {
                charCounts[0] = 1.0f
                charCounts[1] = 2.0f
                charCounts[2] = 2.0f
                charCounts[3] = 2.0f
                charCounts[4] = 2.0f
                charCounts[5] = 2.25f
                // Runs after the defaults so that the current mode always starts at 0, whichever
                // of modes 1 to 5 it is.
                charCounts[currentMode] = 0.0f
            }
            var charsProcessed = 0
            while (true) {
                val position = startPos + charsProcessed
                // All the input has been counted: the rounded-up minimum wins. Mode 0 wins any tie
                // it is part of. Otherwise a single winner among 5, 4, 2 or 3 is returned in that
                // order of checking, and every other outcome falls to mode 1.
                if (position == msg.length) {
                    val mins = ByteArray(6)
                    val intCharCounts = IntArray(6)
                    val min = findMinCeil(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    if (intCharCounts[0] == min) {
                        return 0
                    }
                    if (minCount == 1 && mins[5] > 0) {
                        return 5
                    }
                    if (minCount == 1 && mins[4] > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins[2] > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins[3] > 0) {
                        return 3
                    }
                    return 1
                }
                val c = msg[position]
                charsProcessed++
                if (c in '0'..'9') {
                    charCounts[0] += 0.5f
                } else if (isLatin1High(c)) {
                    charCounts[0] = ceil(charCounts[0]) + 2.0f
                } else {
                    charCounts[0] = ceil(charCounts[0]) + 1.0f
                }
                // Modes 1 and 2 differ only in their cheap set: mode 1 charges two-thirds for
                // space, digits and 'A'..'Z', and mode 2 does the same for space, digits and
                // 'a'..'z'.
                if (c == ' ' || c in '0'..'9' || c in 'A'..'Z') {
                    charCounts[1] += 0.6666667f
                } else if (isLatin1High(c)) {
                    charCounts[1] += 2.6666667f
                } else {
                    charCounts[1] += 1.3333334f
                }
                if (c == ' ' || c in '0'..'9' || c in 'a'..'z') {
                    charCounts[2] += 0.6666667f
                } else if (isLatin1High(c)) {
                    charCounts[2] += 2.6666667f
                } else {
                    charCounts[2] += 1.3333334f
                }
                // Mode 3 is cheap only for isBoundaryChar characters. Other characters cost over
                // three units, which makes it a poor choice for general text.
                if (isBoundaryChar(c)) {
                    charCounts[3] += 0.6666667f
                } else if (isLatin1High(c)) {
                    charCounts[3] += 4.3333335f
                } else {
                    charCounts[3] += 3.3333333f
                }
                // Mode 4 charges 0.75 for codes from space to '^' inclusive; mode 5 below adds a
                // flat 1 per character.
                if (c in ' '..'^') {
                    charCounts[4] += 0.75f
                } else if (isLatin1High(c)) {
                    charCounts[4] += 4.25f
                } else {
                    charCounts[4] += 3.25f
                }
                charCounts[5] += 1.0f
                // From the fourth character on, the function may decide early instead of reading
                // to the end. For example, "1234" from mode 0 rounds to costs 2, 4, 4, 4, 4, 6
                // here, so mode 0 is returned at once.
                if (charsProcessed >= 4) {
                    val intCharCounts = IntArray(6)
                    val mins = ByteArray(6)
                    findMinCeil(charCounts, intCharCounts, mins)
                    var minCount = 0
                    for (i in 0 until 6) {
                        minCount += mins[i]
                    }
                    val firstCount = intCharCounts[0]
                    val lastCount = intCharCounts[5]
                    // Mode 0 wins early only when it is strictly cheaper than all five other
                    // modes; any tie lets the function keep reading.
                    if (firstCount < lastCount && firstCount < intCharCounts[1] && firstCount < intCharCounts[2] &&
                        firstCount < intCharCounts[3] && firstCount < intCharCounts[4]
                    ) {
                        return 0
                    }
                    // Mode 5 is returned as soon as it is strictly cheaper than mode 0. It is also
                    // returned when none of modes 1 to 4 reaches the minimum.
                    if (lastCount >= firstCount) {
                        val min1 = mins[1]
                        val min2 = mins[2]
                        val min3 = mins[3]
                        val min4 = mins[4]
                        // A single winner among modes 4, 2 and 3 is returned at once, checked in
                        // that order.
                        if (min1 + min2 + min3 + min4 != 0) {
                            if (minCount == 1 && min4 > 0) {
                                return 4
                            }
                            if (minCount == 1 && min2 > 0) {
                                return 2
                            }
                            if (minCount == 1 && min3 > 0) {
                                return 3
                            }
                            // Mode 1 needs a lead of more than one unit over modes 0, 5, 4 and 2
                            // before it is chosen. Against mode 3 it only needs to be cheaper; a
                            // tie with mode 3 is settled by the scan below.
                            val count1 = intCharCounts[1]
                            val count1Plus = count1 + 1
                            if (count1Plus < firstCount && count1Plus < lastCount && count1Plus < intCharCounts[4] &&
                                count1Plus < intCharCounts[2]
                            ) {
                                val count3 = intCharCounts[3]
                                if (count1 < count3) {
                                    return 1
                                }
                                if (count1 == count3) {
                                    // The scan starts one position past the next unread character
                                    // and moves over boundary characters. Meeting '\r', '*' or '>'
                                    // picks mode 3. Meeting any other character, or reaching the
                                    // end of the input, picks mode 1.
                                    for (p in startPos + charsProcessed + 1 until msg.length) {
                                        val tc = msg[p]
                                        if (tc == '\r' || tc == '*' || tc == '>') {
                                            return 3
                                        }
                                        if (!isBoundaryChar(tc)) {
                                            break
                                        }
                                    }
                                    return 1
                                }
                            }
                            // No early decision could be made, so the next character is counted
                            // and the tests run again.
                            continue
                        }
                    }
                    return 5
                }
            }
        }

        @JvmStatic
        fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
            // Passes true as isNewCoroutine, so scope elements and the given context are combined
            // through foldCopies.
            val combined = foldCopies(scope.coroutineContext, context, true)
            val defaultDispatcher = Dispatchers.Default
            // Dispatchers.Default is added only when the merged context has no
            // ContinuationInterceptor and is not already Dispatchers.Default itself.
            return if (combined !== defaultDispatcher && combined.get(ContinuationInterceptor.Key) == null) {
                combined.plus(defaultDispatcher)
            } else {
                combined
            }
        }

        @JvmStatic
        fun updateUndispatchedCompletion(
            continuation: Continuation<*>,
            context: CoroutineContext,
            oldValue: Any?
        ): UndispatchedCoroutine? {
            // Returns null unless the continuation is a CoroutineStackFrame and the context carries
            // UndispatchedMarker.
            if (continuation !is CoroutineStackFrame) {
                return null
            }
            if (context.get(UndispatchedMarker) == null) {
                return null
            }
            var completion: UndispatchedCoroutine? = null
            var frame: CoroutineStackFrame = continuation
            // Climbs callerFrame links from the continuation. It stops at a DispatchedCoroutine
            // frame, at a frame with no caller, or at the first UndispatchedCoroutine. If the
            // continuation itself is a DispatchedCoroutine, the loop never runs and null is
            // returned.
            while (frame !is DispatchedCoroutine) {
                frame = frame.callerFrame ?: break
                if (frame is UndispatchedCoroutine) {
                    completion = frame
                    break
                }
            }
            // Only the frame that was found stores the context and oldValue; when none was found,
            // nothing is saved.
            completion?.saveThreadContext(context, oldValue)
            return completion
        }

        @JvmStatic
        fun parseSyncFrameInfo(data: y0_2): SyncFrameInfo {
            // The first d(16) result is compared with 44097 below. The second gives the frame
            // size, where 65535 means the size is read again through d(24).
            val syncWord = data.d(16)
            var frameSize = data.d(16)
            val headerSize: Int
            // The extended size form counts 7 header units instead of 4.
            if (frameSize == 65535) {
                frameSize = data.d(24)
                headerSize = 7
            } else {
                headerSize = 4
            }
            // For example, a frame size of 1000 gives a total of 1004, or 1006 when the sync word
            // is 44097.
            var totalSize = frameSize + headerSize
            if (syncWord == 44097) {
                totalSize += 2
            }
            if (data.d(2) == 3) {
                do {
                    data.d(2)
                } while (data.k())
            }
            val sequenceCounter = data.d(10)
            if (data.k() && data.d(3) > 0) {
                data.j(2)
            }
            // A true k() result selects 48000, otherwise 44100. This rate decides how
            // frameRateIndex is looked up below.
            val sampleRate = if (data.k()) 48000 else 44100
            val frameRateIndex = data.d(4)
            var sampleCount: Int
            // The 44100 rate has a sample count only for index 13. The 48000 rate accepts indices
            // 0 to 13. Every other combination reports 0 samples.
            if (sampleRate == 44100 && frameRateIndex == 13) {
                sampleCount = FRAME_SIZE_TABLE[13]
            } else if (sampleRate == 48000 && frameRateIndex < 14) {
                sampleCount = FRAME_SIZE_TABLE[frameRateIndex]
                // Certain indices gain one sample depending on sequenceCounter modulo 5. For
                // example, at 48000 with index 8 and sequenceCounter 7, 7 % 5 = 2 matches index 8,
                // so 800 becomes 801.
                when (sequenceCounter % 5) {
                    1, 3 -> if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++
                    }
                    2 -> if (frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++
                    }
                    4 -> if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++
                    }
                }
            } else {
                sampleCount = 0
            }
            return SyncFrameInfo(sampleRate, totalSize, sampleCount)
        }

        @JvmStatic
        @Throws(md1::class)
        fun decodeUtf8FourByte(b0: Byte, b1: Byte, b2: Byte, b3: Byte, cs: CharArray, i: Int) {
            // Every continuation byte must be a trailing byte, and the shift test on b0 and b1
            // must come out zero, otherwise md1.b() is thrown and cs is left untouched.
            if (isNotTrailingByte(b1) || (b1.toInt() + 112 + (b0.toInt() shl 28)) shr 30 != 0
                || isNotTrailingByte(b2) || isNotTrailingByte(b3)
            ) {
                throw md1.b()
            }
            // Joins the 3 payload bits of the lead byte with 6 bits from each continuation byte
            // into one code point above the 16-bit range.
            val codePoint: Int = (((b0.toInt() and 0x07) shl 18)
                    or (b1.toInt() and 0x3F shl 12)
                    or (b2.toInt() and 0x3F shl 6)
                    or (b3.toInt() and 0x3F))
            // The code point is written as a surrogate pair into cs[i] and cs[i + 1], so cs needs
            // room for two chars at i. For example, U+1F600 has 125 in its bits above the low ten,
            // so 125 + 55232 = 0xD83D, and its low ten bits are 0x200, so 0x200 + 0xDC00 = 0xDE00.
            cs[i] = ((codePoint ushr 10) + 55232).toChar()
            cs[i + 1] = ((codePoint and 0x3FF) + Character.MIN_LOW_SURROGATE.code).toChar()
        }

        @JvmStatic
        @Throws(md1::class)
        fun decodeUtf8ThreeByte(b0: Byte, b1: Byte, b2: Byte, cs: CharArray, i: Int) {
            // Under standard UTF-8, lead byte 0xE0 (-32) needs a second byte of at least 0xA0,
            // which rejects overlong forms. Lead byte 0xED (-19) needs one below 0xA0, which
            // rejects encoded surrogates.
            if (isNotTrailingByte(b1)
                || b0.toInt() == -32 && b1 < -96
                || b0.toInt() == -19 && b1 >= -96
                || isNotTrailingByte(b2)
            ) {
                throw md1.b()
            }

            // Joins 4 bits from the lead byte with 6 bits from each continuation byte into a
            // single char written at cs[i].
            cs[i] =
                ((b0.toInt() and 0xF shl 12 or (b1.toInt() and 0x3F shl 6) or (b2.toInt() and 0x3F)).toChar())
        }

        @JvmStatic
        fun writeSampleHeader(size: Int, buffer: xs0) {
            // Calls buffer.b(7) before writing exactly seven bytes into buffer.a. The first four
            // bytes are fixed.
            buffer.b(7)
            val data = buffer.a
            data[0] = -84
            data[1] = 64
            data[2] = -1
            data[3] = -1
            // The last three bytes hold size big-endian, keeping only its low 24 bits. For
            // example, 70000 is written as 1, 17, 112.
            data[4] = (size shr 16 and 0xff).toByte()
            data[5] = (size shr 8 and 0xff).toByte()
            data[6] = (size and 0xff).toByte()
        }

        @JvmStatic
        fun newList(size: Int): List<Any?> {
            // A size of 0 returns the shared immutable empty list from Collections, so callers
            // cannot add to it.
            if (size == 0) {
                return Collections.emptyList()
            }
            // The list starts empty in both branches; size only sets the ArrayList's initial
            // capacity.
            return ArrayList(size)
        }

        /**
         * Returns true if the given byte is not a UTF-8 trailing byte (10xxxxxx).
         */
        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean {
            // Bytes are signed, so the trailing range 0x80 to 0xBF is -128 to -65. For example,
            // 0xC3 (-61) is above -65 and counts as not trailing.
            return b > -65
        }
    }
}
