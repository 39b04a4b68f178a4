// Stand-in for the Compose runtime's static composition local under its shrunk name: nothing here reads it.
package m0;

public class w1_2<T> {
    public w1_2(T defaultValue) {
    }
}
