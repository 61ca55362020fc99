/*
 * Value holder for one listed image, identified everywhere by its path, which the grid, the slider
 * pages and SaveShare read through getPathImage.
 */
package com.fennolor.jewelleryphotoeditor.model;

/**
 * One image file of the app's folder.
 */
public class ImageShow {
    private String pathImage;
    private String name;

    public ImageShow(String pathImage, String name) {
        this.pathImage = pathImage;
        this.name = name;
    }

    public String getPathImage() {
        return pathImage;
    }
}
