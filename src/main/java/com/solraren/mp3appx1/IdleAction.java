/*
 * No-op action; the constructor ignores its activity and a() returns at once.
 */
package com.solraren.mp3appx1;

public class IdleAction implements o2.a_2 {

    public IdleAction(MainActivity activity) {
    }

    //Empty Operate Method
    @Override
    public void a() {
    }
}
