package app.coroutines

class KotlinReflectNotFoundError : Error {
    /**
     * Creates a new error with a default message that suggests including kotlin-reflect.jar in the classpath.
     */
    constructor() : super("Kotlin reflection implementation is not found at runtime. " +
            "Make sure you have kotlin-reflect.jar in the classpath")

    /**
     * Creates a new error with the specified [message].
     */
    constructor(message: String) : super(message)

    // The int argument is ignored
    constructor(message: String?, tag: Int) : super(message)

    /**
     * Keeps the cause; a null message is accepted here, as in the tag constructor.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
