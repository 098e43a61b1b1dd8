package engine

/** The response interceptor of the default transformers; completion is the continuation it was created for. */
class ResponseBlock (@JvmField val completion : Any?)
