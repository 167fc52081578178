/*
 * Filled through setters and read by ImageAdepterForBOSTCatagory for the thumbnail and the id
 * text.
 */
package com.lanvanor.TextPhotoEditor.bost;

/**
 * One category cell of a tool panel (background, overlay or sticker): its thumbnail and its id,
 * the category's index as a string.
 */
public class ArrayListForCheckBOSTCatagory {
    /**
     * Boxed, so an unset thumbnail is null, and unboxing it for setImageResource throws.
     */
    private Integer drawableThumb;
    private boolean type;
    /**
     * Shown as it is in the cell's IDText view; TextView shows null as empty text.
     */
    private String ID;

    public Integer getDrawableThumb() {
        return drawableThumb;
    }

    public void setDrawableThumb(Integer drawableThumb) {
        this.drawableThumb = drawableThumb;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
