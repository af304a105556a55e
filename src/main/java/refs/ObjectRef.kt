package refs

import kotlin.jvm.internal.Ref

typealias ObjectRef = Ref.ObjectRef<Any?>
