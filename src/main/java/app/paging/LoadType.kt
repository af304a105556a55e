/*
 * Paged load kinds; their ordinals index LoaderState's state array.
 */
package app.paging

enum class LoadType { REFRESH, PREPEND, APPEND }
