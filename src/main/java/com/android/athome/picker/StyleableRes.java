/*
 * Holds named int arrays of fixed ids, one array per widget-like name, plus a public no-argument
 * constructor; nothing here reads or changes them. Every array lists its ids in ascending numeric
 * order.
 */
package com.android.athome.picker;

public final class StyleableRes
{
    /**
     * Seven arrays, this one among them, hold a single id.
     */
    public static final int seekBarAttrs[] = {
        0x7f010031
    };
    public static final int itemAttrs[] = {
        0x7f010014, 0x7f010015, 0x7f010018, 0x7f010019
    };
    public static final int switchAttrs[] = {
        0x7f010043
    };
    public static final int spinnerAttrs[] = {
        0x7f01004a
    };
    public static final int tabAttrs[] = {
        0x7f010026
    };
    /**
     * Fourteen consecutive ids, the longest array in the class.
     */
    public static final int listViewAttrs[] = {
        0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
        0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
    };
    public static final int checkBoxAttrs[] = {
        0x101013f, 0x1010140, 0x7f01000f, 0x7f010010
    };
    /**
     * This array and sliderAttrs both contain 0x7f010016, so one id can belong to more than one
     * array.
     */
    public static final int mediaRouteAttrs[] = {
        0x7f010011, 0x7f010012, 0x7f010013, 0x7f010016, 0x7f01001f, 0x7f010020, 0x7f010021
    };
    public static final int sliderAttrs[] = {
        0x7f010016, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e
    };
    public static final int toggleAttrs[] = {
        0x7f010017
    };
    public static final int spacingAttrs[] = {
        0x7f010022
    };
    public static final int gridAttrs[] = {
        0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049
    };
    public static final int progressAttrs[] = {
        0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a
    };
    /**
     * Nine consecutive ids, spread over two source lines.
     */
    public static final int imageAttrs[] = {
        0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 
        0x7f01002f
    };
    public static final int themeAttrs[] = {
        0x1010095, 0x1010098, 0x10100d4, 0x10100d6, 0x10100d7, 0x10100d8, 0x10100d9
    };
    public static final int buttonAttrs[] = {
        0x1010129, 0x7f010023, 0x7f010024
    };
    public static final int textAttrs[] = {
        0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042
    };
    public static final int panelAttrs[] = {
        0x7f010025
    };

    public StyleableRes()
    {
    }
}
