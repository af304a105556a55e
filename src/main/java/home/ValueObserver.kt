package home

import androidx.lifecycle.Observer

/** Hands each observed value to action (kind 0). */
class ValueObserver<T>(kind: Int, val action: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        action(value)
    }
}
