package com.priveno.materialwidget;

public final class R {
    private R() {}
    public static final class attr {
        public static final int maskColor=0x7f030293;

        private attr() {}
    }
    public static final class styleable {
        private styleable() {}
        public static final int[] MaterialTextView={
                0x01010034, 0x0101057f, 0x7f030277, 0x7f030293
        };
        public static final int MaterialTextView_android_lineHeight=1;
        public static final int MaterialTextView_android_textAppearance=0;
        public static final int MaterialTextView_lineHeight=2;
        public static final int MaterialTextView_maskColor=3;
    }
}
