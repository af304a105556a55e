package app.paging

class LoaderState {
    // One state per load type, indexed by ordinal.
    val states = Array(LoadType.values().size) { RequestState.UNBLOCKED }
    val pending = ArrayList<PendingLoad>()

    fun update(loadType: LoadType, state: RequestState) {
        states[loadType.ordinal] = state
    }

    class PendingLoad(val loadType: LoadType, val page: Any?)
}
