// Stand-in for Kotlin's Continuation under its shrunk name.
package wl;

/**
 * Empty, unlike Kotlin's Continuation, which declares context and resumeWith.
 */
public interface d_2 {
}
