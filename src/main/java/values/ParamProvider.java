/*
 * A single-method source of an int value, so a lambda can implement it.
 */
package values;

public interface ParamProvider {
    int getValue();
}
