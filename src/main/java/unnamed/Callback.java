package unnamed;

/**
 * Receives the answer of a service call, or its failure, on the main thread.
 */
public interface Callback<T> {

    void onComplete(T result);

    void onError(Exception e);
}
