package app.futures

/** A future of this package's own, whose stored failure callbacks may read directly. */
class TrustedFuture<V> : AbstractFuture<V> ()
