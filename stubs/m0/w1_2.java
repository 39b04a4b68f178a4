// Stand-in for the Compose runtime's static composition local under its shrunk name: holds its default value.
package m0;

public class w1_2<T> {
    private final T defaultValue;

    public w1_2(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
