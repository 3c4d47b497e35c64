// Stand-in for the image loader's task distributor (hands a load task to the engine's executor).
package x2;

public class f_2 implements Runnable {
    public final g_2 a;
    public final i_2 b;

    public f_2(g_2 engine, i_2 task) {
        this.a = engine;
        this.b = task;
    }

    @Override
    public void run() {
        a.a();
        a.c.execute(b);
    }
}
