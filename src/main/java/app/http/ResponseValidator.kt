package app.http

/**
 * Validators stay in the order they are added.
 */
class ResponseValidatorBuilder (@JvmField var expectSuccess : Boolean) {
    @JvmField val validators = ArrayList<ResponseValidator> ()
}

/** The default validator; completion is the continuation it was created for, if any. */
class ResponseValidator (@JvmField val completion : Any?)
