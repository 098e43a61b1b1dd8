package app.serialization

typealias Serializer<A, B> = kotlinx.serialization.KSerializer<A>
