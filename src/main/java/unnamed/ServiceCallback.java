/*
 * A Callback fixed to Object, for calls whose answer type varies.
 */
package unnamed;

public interface ServiceCallback extends Callback<Object> {
}
