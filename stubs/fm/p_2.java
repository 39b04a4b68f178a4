// Stand-in for a Kotlin function type under its shrunk name (an action handed to composition helpers).
package fm;

public interface p_2 {
}
