/*
 * A single operation that maps a running sum and an index to an int.
 */
package indexing;

public interface IndexCalculator {
    int calculate(int sum, int index);
}
