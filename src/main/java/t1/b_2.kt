package t1

import ce.o_2

import v1.a_2

import v1.g_2

import w8.f_2

import xd.c0_2

class b_2(mTopicsManager: g_2) {

    @JvmField
    val a: u8.a_2 = mTopicsManager

    /**
     * The request goes to a.q, which holds the mTopicsManager passed in.
     */
    fun a(request: a_2) = c0_2.a(hd.a_2.c(f_2.a(o_2.a)) {
        (a.q(request))
    })
}
