package app.chat

import com.norrorex.chat.data.local.LocalChatStore

/** Crea `LocalChatStore` a partir del `LocalStorage` compartido. */
object LocalChatStoreFactory : () -> Any {
    /**
     * Each call wraps the shared LocalStorage; a wrong type throws ClassCastException.
     */
    override fun invoke(): Any = LocalChatStore(AppGraph.localStorage.value as LocalStorage)
}
