package interceptors

/** An interceptor of the default transformers, picked by kind; completion is the continuation it was created for. */
class InterceptBlock (@JvmField val kind : Int, @JvmField val completion : Any?)
