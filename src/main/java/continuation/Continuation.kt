package continuation

typealias Continuation = kotlin.coroutines.Continuation<*>
