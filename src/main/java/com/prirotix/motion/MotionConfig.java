/*
 * Defines shake-sensitivity presets. Each Level sets how many sample windows make up the
 * detector's queue, the percent deviation that marks a sample as jittery, and the percent of
 * jittery samples that counts as a shake. HIGH uses one window, a 10% deviation and a 15% share;
 * MID uses 2, 15 and 20; LOW uses 3, 20 and 20.
 */
package com.prirotix.motion;

public interface MotionConfig {
    float SCALE = 0.0039F;

    enum Level {
        LOW(1), MID(2), HIGH(3);

        final int level;   // 灵敏度级别
        /**
         * 样本队列中样本窗的个数，样本队列长度为 minCount * 窗宽
         */
        public int minCount = 1;

        /**
         * 阈值：
         * 样本点偏离均值达到 threshold% 时，认为是抖动点
         */
        public int threshold = 10;

        /**
         * 抖动样本点的比例，在[0,100]之间，不小于该值则判定检测到摇晃
         */
        public int duration = 60;

        Level(int level) {
            this.level = level;
            // This switch overwrites the field defaults (1, 10, 60) for all three constants.
            switch (level){
                case 3:
                    minCount = 1;
                    threshold = 10;
                    duration = 15;
                    break;
                case 2:
                    minCount = 2;
                    threshold = 15;
                    duration = 20;
                    break;
                case 1:
                    minCount = 3;
                    threshold = 20;
                    duration = 20;
                    break;
            }
        }

        /**
         * Applies the same table as the constructor, restoring the preset values after the public
         * fields have been changed.
         */
        private void applyLevel(){
            switch (level){
                case 3:
                    minCount = 1;
                    threshold = 10;
                    duration = 15;
                    break;
                case 2:
                    minCount = 2;
                    threshold = 15;
                    duration = 20;
                    break;
                case 1:
                    minCount = 3;
                    threshold = 20;
                    duration = 20;
                    break;
            }
        }

        private int getLevel(){
            return level;
        }
    }
}
