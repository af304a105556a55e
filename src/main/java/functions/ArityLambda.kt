package functions

import kotlin.jvm.internal.Lambda

typealias ArityLambda = Lambda<CharSequence>
