/*
 * The state kept for each load type in LoaderState; every slot starts as UNBLOCKED.
 */
package app.paging

enum class RequestState { UNBLOCKED, COMPLETED, REQUIRES_REFRESH }
