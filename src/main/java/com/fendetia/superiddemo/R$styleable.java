package com.fendetia.superiddemo;

public final class R$styleable {
    /**
     * IDs are kept in ascending order. Each MQImageView_ constant is an index into this array, so
     * reordering it breaks them.
     */
    public static final int[] MQImageView = { 16843033, 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
    public static final int MQImageView_android_src = 0;
    public static final int MQImageView_mq_iv_borderColor = 5;
    public static final int MQImageView_mq_iv_borderWidth = 4;
    public static final int MQImageView_mq_iv_cornerRadius = 2;
    public static final int MQImageView_mq_iv_isCircle = 1;
    public static final int MQImageView_mq_iv_isSquare = 3;
}
