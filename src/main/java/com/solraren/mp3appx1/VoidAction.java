/*
 * No-op action; the constructor ignores its activity and a() does nothing.
 */
package com.solraren.mp3appx1;

public class VoidAction implements o2.a_2 {

    public VoidAction(MainActivity activity) {
    }

    @Override
    public void a() {

    }
}
