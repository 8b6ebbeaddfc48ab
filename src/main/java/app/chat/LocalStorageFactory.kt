package app.chat

/** Crea `LocalStorage` con el contexto guardado en `AppGraph`. */
object LocalStorageFactory : () -> Any {
    /**
     * Each call builds a new LocalStorage; this factory caches nothing.
     */
    override fun invoke(): Any = LocalStorage(AppGraph.context)
}
