/*
 * One launcher category: a name and an image reference, both kept as Strings. Both are null until
 * set, and the setters check nothing.
 */
package com.belteno.flyer.postermakerflyer.models;

public class Thumbnail_Category_Model {
    String categoryname;
    String categoryimg;

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getCategoryimg() {
        return categoryimg;
    }

    public void setCategoryimg(String categoryimg) {
        this.categoryimg = categoryimg;
    }
}
