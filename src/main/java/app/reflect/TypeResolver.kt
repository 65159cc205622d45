package app.reflect

// Reads a value of the reified type from the source.
private inline fun <reified T : Any> resolve(source: ValueSource): T {
    // Needs reified T; for Int this passes the primitive int class.
    return source.read(T::class.java)
}
