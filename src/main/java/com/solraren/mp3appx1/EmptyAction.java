/*
 * No-op action; the constructor ignores its activity argument.
 */
package com.solraren.mp3appx1;

//动作不做任何事的函数式接口类
public class EmptyAction implements o2.a_2 {
    @Override
    public void a() {

    }

    public EmptyAction(MainActivity activity) {
    }
}
