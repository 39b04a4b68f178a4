// Stand-in for an R8 enum-values helper under its shrunk name: the ordinals 1..n of an int enum.
package w;

public final class e_2 {
    public static int[] f(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
