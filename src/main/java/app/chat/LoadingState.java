/*
 * Provides one shared, data-free BaseHolder through INSTANCE for every use.
 */
package app.chat;

public final class LoadingState extends BaseHolder {

    public static final LoadingState INSTANCE = new LoadingState();
}
