/*
 * Holds the data for one item cell. ImageAdepterForBOSTItem reads only drawableThumb.
 */
package com.lanvanor.TextPhotoEditor.bost;

/**
 * One item cell of a tool panel: the thumbnail shown in the grid and the full drawable that a tap
 * applies. type tells whether a tap applies the item.
 */
public class ArrayListForCheckBOSTItem {
    private Integer drawableThumb;
    /**
     * Boxed like drawableThumb: null until set, and unboxing a null id throws.
     */
    private Integer drawableOrignal;
    private boolean type;
    private String ID;

    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }

    public Integer getDrawableOrignal() {
        return drawableOrignal;
    }

    public void setDrawableOrignal(Integer drawableOrignal) {
        this.drawableOrignal = drawableOrignal;
    }

    /**
     * False until setType is called.
     */
    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
