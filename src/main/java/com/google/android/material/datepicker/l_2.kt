/*
 * Declares an interface whose one method, a0, takes no arguments.
 */
package com.google.android.material.datepicker

interface l_2 {
    fun a0()
}
