/*
 * Mutable holder for one public string, set by the constructor.
 */
package app.model;

public class Label {
    public String value;
    public Label(String value){
        this.value = value;
    }
}
