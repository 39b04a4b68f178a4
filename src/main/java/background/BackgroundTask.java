/*
 * Splits a job into a background step and a UI step that receives the background step's result.
 */
package background;

public interface BackgroundTask<T> {
    T doWork();

    void thenDoUiRelatedWork(T result);
}
