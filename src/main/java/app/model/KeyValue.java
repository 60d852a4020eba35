/*
 * Mutable pair of two public strings, both set by the constructor.
 */
package app.model;

public class KeyValue {
    public String key, value;
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
