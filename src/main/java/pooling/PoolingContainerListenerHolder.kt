package pooling

/**
 * The listeners kept on a view under R.id.pooling_container_listener_holder_tag.
 */
class PoolingContainerListenerHolder {
    val listeners = ArrayList<Any>()
}
