// Stand-in for the Compose runtime's Composer under its shrunk name.
package m0;

public class g_2 {
    public void i() {
    }
}
