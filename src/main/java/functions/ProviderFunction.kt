package functions

/**
 * A service provider written as a Lambda class: invoking it builds the service.
 */
interface ProviderFunction {
    operator fun invoke(): Any
}
