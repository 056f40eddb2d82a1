/*
 * One entry of a settings list: its text, a drawable kept as a String and a selection flag. The
 * flag is false and the strings null until set, and the setters check nothing.
 */
package com.belteno.flyer.postermakerflyer.models;

public class SettingModel {
    String text;
    String drawable;
    boolean selectedpos;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public boolean isSelectedpos() {
        return selectedpos;
    }

    public void setSelectedpos(boolean selectedpos) {
        this.selectedpos = selectedpos;
    }
}
