package app.collections

typealias IndexedList<E> = List<E>
