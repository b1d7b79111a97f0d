package com.fendetia.superiddemo;

/**
 * Style resource IDs use package 0x7F and type 0x0A. 2131361792 is 0x7F0A0000, entry 0, and the 37
 * entries run without gaps to entry 36 (2131361828). They are in ASCII name order, so lowercase
 * my_edittext_style comes last. The values are inlined constants and must match the packaged
 * resource table.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int MQAutoMatch = 2131361794;
    public static final int MQAutoMatch_Horizontal = 2131361795;
    public static final int MQAutoMatch_Vertical = 2131361796;
    public static final int MQAutoWrap = 2131361797;
    public static final int MQAutoWrap_Horizontal = 2131361798;
    public static final int MQAutoWrap_Vertical = 2131361799;
    public static final int MQClickableItem = 2131361800;
    public static final int MQClickableItem_Bottom = 2131361801;
    public static final int MQClickableItem_Center = 2131361802;
    public static final int MQClickableItem_Top = 2131361803;
    public static final int MQDialog = 2131361804;
    public static final int MQFormDeleteIv = 2131361805;
    public static final int MQFormImageSiv = 2131361806;
    public static final int MQHLine = 2131361807;
    public static final int MQMatchAuto = 2131361808;
    public static final int MQMatchAuto_Horizontal = 2131361809;
    public static final int MQMatchAuto_Vertical = 2131361810;
    public static final int MQMatchMatch = 2131361811;
    public static final int MQMatchMatch_Horizontal = 2131361812;
    public static final int MQMatchMatch_Vertical = 2131361813;
    public static final int MQMatchWrap = 2131361814;
    public static final int MQMatchWrap_Horizontal = 2131361815;
    public static final int MQMatchWrap_Vertical = 2131361816;
    public static final int MQTheme = 2131361817;
    public static final int MQVLine = 2131361818;
    public static final int MQWrapAuto = 2131361819;
    public static final int MQWrapAuto_Horizontal = 2131361820;
    public static final int MQWrapAuto_Vertical = 2131361821;
    public static final int MQWrapMatch = 2131361822;
    public static final int MQWrapMatch_Horizontal = 2131361823;
    public static final int MQWrapMatch_Vertical = 2131361824;
    public static final int MQWrapWrap = 2131361825;
    public static final int MQWrapWrap_Horizontal = 2131361826;
    public static final int MQWrapWrap_Vertical = 2131361827;
    public static final int my_edittext_style = 2131361828;
}
