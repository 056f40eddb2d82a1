/*
 * Holds one saved poster's file path for the gallery grid; it is null until set.
 */
package com.belteno.flyer.postermakerflyer.models;

public class Gallery_Model {
    String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
