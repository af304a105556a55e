package coroutines

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref

/**
 * A coroutine resumed through a dispatcher; the caller-chain walk stops at it.
 */
abstract class DispatchedCoroutine : CoroutineStackFrame

/**
 * A coroutine started undispatched; it keeps the context and value to restore when it completes.
 */
abstract class UndispatchedCoroutine : CoroutineStackFrame {
    var threadStateToRecover: Pair<CoroutineContext, Any?>? = null

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadStateToRecover = context to oldValue
    }
}

/**
 * Marks a context whose coroutine was started undispatched.
 */
object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    override val key: CoroutineContext.Key<*>
        get() = this
}

/**
 * Fold operation: true once any element is a CopyableThreadContextElement.
 */
@OptIn(DelicateCoroutinesApi::class)
object HasCopyableElements : (Boolean, CoroutineContext.Element) -> Boolean {
    override fun invoke(result: Boolean, element: CoroutineContext.Element): Boolean =
        result || element is CopyableThreadContextElement<*>
}

/**
 * Fold operation for the right-hand context: copies each copyable element for the child.
 */
@OptIn(DelicateCoroutinesApi::class)
object ChildCopyFold : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
}

/**
 * Fold operation for the original context: a copyable element is merged with the leftover
 * element of the same key (which is then taken out of the leftover), or else copied for a new
 * coroutine; other elements are kept as they are.
 */
@OptIn(DelicateCoroutinesApi::class)
class FoldCopiesOperation(
    private val leftoverContext: Ref.ObjectRef<Any?>,
    private val isNewCoroutine: Boolean,
) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        if (element !is CopyableThreadContextElement<*>) return result + element
        val leftover = leftoverContext.element as CoroutineContext
        val newElement = leftover[element.key]
            ?: return result + if (isNewCoroutine) element.copyForChild() else element
        leftoverContext.element = leftover.minusKey(element.key)
        return result + element.mergeForChild(newElement)
    }
}
