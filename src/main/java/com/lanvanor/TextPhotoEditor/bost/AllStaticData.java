/*
 * Holds the drawable id tables that the background, overlay and sticker panels read by index. A
 * category grid shows a CatagoryThumb table, and category n stands for the nth group of Thumb and
 * Orignal tables, as the comments below list. The fields are static and not final, so every screen
 * shares the same arrays and sees a write to any entry.
 */
package com.lanvanor.TextPhotoEditor.bost;

import com.lanvanor.TextPhotoEditor.R;

/**
 * Drawable tables of the tool panels. Each Thumb table is shown in the item grid and its
 * Orignal / Original twin, read with the same index, holds what a tap applies. Sticker originals
 * are bitmap files, since they are decoded with BitmapFactory.
 */
public class AllStaticData {

    /**
     * A single id, not a table; being static and not final, it can be reassigned for every reader.
     */
    public static int BackgroundImage = R.drawable.background_image;

    // Background categories: 0 gallery, 1 colour picker, 2 to 6 the Three to Seven tables.
    public static Integer[] RBackgtoundCatagoryThumb = {
            R.drawable.collage_swatch_0, R.drawable.collage_swatch_1, R.drawable.collage_swatch_2,
            R.drawable.collage_swatch_3, R.drawable.collage_swatch_4, R.drawable.collage_swatch_5,
            R.drawable.collage_swatch_6};

    /**
     * In each Thumb and Orignal pair the ids match in the same order, so an item looks the same in
     * the grid as when applied. Each pair must keep equal lengths, or an index taken from the
     * Thumb grid overruns its twin.
     */
    public static Integer[] RBackgtoundThreeThumb = {R.drawable.collage_swatch_1, R.drawable.collage_swatch_2, R.drawable.collage_swatch_3};
    public static Integer[] RBackgtoundThreeOrignal = {R.drawable.collage_swatch_1, R.drawable.collage_swatch_2, R.drawable.collage_swatch_3};
    /**
     * Category 3 holds two entries: index 1 in its grid applies collage_swatch_5.
     */
    public static Integer[] RBackgtoundFourThumb = {R.drawable.collage_swatch_4, R.drawable.collage_swatch_5};
    public static Integer[] RBackgtoundFourOrignal = {R.drawable.collage_swatch_4, R.drawable.collage_swatch_5};
    /**
     * Category 4 holds three entries, and its index 1 applies collage_swatch_0.
     */
    public static Integer[] RBackgtoundFiveThumb = {R.drawable.collage_swatch_6, R.drawable.collage_swatch_0, R.drawable.collage_swatch_1};
    public static Integer[] RBackgtoundFiveOrignal = {R.drawable.collage_swatch_6, R.drawable.collage_swatch_0, R.drawable.collage_swatch_1};
    /**
     * Category 5 holds two entries.
     */
    public static Integer[] RBackgtoundSixThumb = {R.drawable.collage_swatch_2, R.drawable.collage_swatch_4};
    public static Integer[] RBackgtoundSixOrignal = {R.drawable.collage_swatch_2, R.drawable.collage_swatch_4};
    /**
     * Category 6, the last background table.
     */
    public static Integer[] RBackgtoundSevenThumb = {R.drawable.collage_swatch_3, R.drawable.collage_swatch_5, R.drawable.collage_swatch_6};
    public static Integer[] RBackgtoundSevenOrignal = {R.drawable.collage_swatch_3, R.drawable.collage_swatch_5, R.drawable.collage_swatch_6};

    // Overlay categories: 0 none, 1 and 2 the One and Two tables.
    public static Integer[] ROverlayCatagoryThumb = {R.drawable.collage_swatch_0, R.drawable.overlay_tint_warm, R.drawable.overlay_tint_cool};

    /**
     * Overlay category 1: index 0 applies overlay_tint_warm.
     */
    public static Integer[] ROverlayOneThumb = {R.drawable.overlay_tint_warm, R.drawable.overlay_tint_cool};
    public static Integer[] ROverlayOneOrignal = {R.drawable.overlay_tint_warm, R.drawable.overlay_tint_cool};
    /**
     * Overlay category 2, the only table that holds overlay_tint_dark.
     */
    public static Integer[] ROverlayTwoThumb = {R.drawable.overlay_tint_cool, R.drawable.overlay_tint_dark, R.drawable.overlay_tint_warm};
    public static Integer[] ROverlayTwoOrignal = {R.drawable.overlay_tint_cool, R.drawable.overlay_tint_dark, R.drawable.overlay_tint_warm};

    // Sticker categories: 0 to 9 the One to Ten tables.
    public static Integer[] RStickerCatagoryThumb = {
            R.drawable.sticker_circle, R.drawable.sticker_diamond, R.drawable.sticker_triangle,
            R.drawable.collage_swatch_0, R.drawable.collage_swatch_1, R.drawable.collage_swatch_2,
            R.drawable.collage_swatch_3, R.drawable.collage_swatch_4, R.drawable.collage_swatch_5,
            R.drawable.collage_swatch_6};

    /**
     * Sticker category 0. The twins are spelled Orignal only for One and Two and Original from
     * Three on, so every lookup must use each name exactly as written.
     */
    public static Integer[] RStickerOneThumb = {R.drawable.sticker_circle, R.drawable.sticker_diamond, R.drawable.sticker_triangle};
    public static Integer[] RStickerOneOrignal = {R.drawable.sticker_circle, R.drawable.sticker_diamond, R.drawable.sticker_triangle};
    public static Integer[] RStickerTwoThumb = {R.drawable.sticker_diamond, R.drawable.sticker_triangle};
    public static Integer[] RStickerTwoOrignal = {R.drawable.sticker_diamond, R.drawable.sticker_triangle};
    public static Integer[] RStickerThreeThumb = {R.drawable.sticker_triangle, R.drawable.sticker_circle};
    public static Integer[] RStickerThreeOriginal = {R.drawable.sticker_triangle, R.drawable.sticker_circle};
    public static Integer[] RStickerFourThumb = {R.drawable.sticker_circle, R.drawable.sticker_triangle};
    public static Integer[] RStickerFourOriginal = {R.drawable.sticker_circle, R.drawable.sticker_triangle};
    public static Integer[] RStickerFiveThumb = {R.drawable.sticker_diamond, R.drawable.sticker_circle};
    public static Integer[] RStickerFiveOriginal = {R.drawable.sticker_diamond, R.drawable.sticker_circle};
    public static Integer[] RStickerSixThumb = {R.drawable.sticker_triangle, R.drawable.sticker_diamond};
    public static Integer[] RStickerSixOriginal = {R.drawable.sticker_triangle, R.drawable.sticker_diamond};
    public static Integer[] RStickerSevenThumb = {R.drawable.sticker_circle, R.drawable.sticker_diamond};
    public static Integer[] RStickerSevenOriginal = {R.drawable.sticker_circle, R.drawable.sticker_diamond};
    /**
     * Eight, Nine and Ten each hold all three shapes in different orders, and the order sets the
     * grid position; index 2 of RStickerNineOriginal, for example, is sticker_diamond.
     */
    public static Integer[] RStickerEightThumb = {R.drawable.sticker_diamond, R.drawable.sticker_triangle, R.drawable.sticker_circle};
    public static Integer[] RStickerEightOriginal = {R.drawable.sticker_diamond, R.drawable.sticker_triangle, R.drawable.sticker_circle};
    public static Integer[] RStickerNineThumb = {R.drawable.sticker_triangle, R.drawable.sticker_circle, R.drawable.sticker_diamond};
    public static Integer[] RStickerNineOriginal = {R.drawable.sticker_triangle, R.drawable.sticker_circle, R.drawable.sticker_diamond};
    public static Integer[] RStickerTenThumb = {R.drawable.sticker_circle, R.drawable.sticker_triangle, R.drawable.sticker_diamond};
    /**
     * Category 9. RStickerCatagoryThumb has 10 entries, so indices 0-9 map one to one onto the One
     * to Ten tables.
     */
    public static Integer[] RStickerTenOriginal = {R.drawable.sticker_circle, R.drawable.sticker_triangle, R.drawable.sticker_diamond};
}
