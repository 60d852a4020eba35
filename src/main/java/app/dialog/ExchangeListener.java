package app.dialog;

/**
 * Host callback when the user agrees to trade coins for a diamond package.
 */
public interface ExchangeListener {
    /**
     * The values arrive as the dialog's strings, and the host parses them.
     */
    void onExchange(String id, String koin, String diamond);
}
