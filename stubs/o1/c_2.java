// Stand-in for a suspending call target under its shrunk name: it answers with the mode it was run in.
package o1;

import wl.d_2;

public class c_2 {
    public Object D(m_2 mode, d_2 continuation) {
        return mode;
    }
}
