/*
 * Gson-mapped category with an id and a name; the constructor sets only the name, so id stays
 * null.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;

    public Category(String name){
        this.name = name;
    }
}
