/*
 * A stateless handle type that HandleRegistry collects in order.
 */
package app.handles

class DefaultDispatcherHandle
