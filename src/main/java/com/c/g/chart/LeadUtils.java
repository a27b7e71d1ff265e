/*
 * Expands an eight-channel ECG sample into the standard twelve-lead order and maps lead modes to
 * lead names, lead counts and battery mode codes. The lead constants give each lead's slot in the
 * twelve-element output, matching the name order of the last LEAD_NAMES_BY_MODE row.
 */
package com.c.g.chart;

/** @noinspection ALL */
public final class LeadUtils {

    public static final byte LEAD_I = 0;
    public static final byte LEAD_II = 1;
    public static final byte LEAD_III = 2;
    public static final byte LEAD_AVR = 3;
    public static final byte LEAD_AVL = 4;
    public static final byte LEAD_AVF = 5;
    public static final byte LEAD_V1 = 6;
    public static final byte LEAD_V2 = 7;
    public static final byte LEAD_V3 = 8;
    public static final byte LEAD_V4 = 9;
    public static final byte LEAD_V5 = 10;
    public static final byte LEAD_V6 = 11;

    public static final int BUFFER_SIZE = 16;
    public static final short MAX_BUFFER_LENGTH = 2048;


    /**
     * Expects I, II, then V1 to V6 in slots 0 to 7; a shorter array throws
     * ArrayIndexOutOfBoundsException. Example: I=100, II=300 gives III=200, aVR=-200, aVL=-50,
     * aVF=250.
     */
    public static short[] deriveTwelveLeads(short[] s8Data) {
        short[] s12Data = new short[8 + 4];

        // Zero is subtracted and added back, so at 0 it leaves every formula unchanged.
        int zero = 0;

        int I = s8Data[0] - zero;
        int II = s8Data[1] - zero;
        // The arithmetic runs in int and is then cast, so results outside the short range wrap.
        // Division truncates toward zero, so I=1, II=0 gives aVR=0.
        short III = (short) (II - I + zero);
        short aVR = (short) (-(I + II) / 2 + zero);
        short aVL = (short) (I - II / 2 + zero);
        short aVF = (short) (II - I / 2 + zero);

        s12Data[LEAD_I] = s8Data[LEAD_I];
        s12Data[LEAD_II] = s8Data[LEAD_II];
        s12Data[LEAD_III] = III;
        s12Data[LEAD_AVR] = aVR;
        s12Data[LEAD_AVL] = aVL;
        s12Data[LEAD_AVF] = aVF;
        s12Data[LEAD_V1] = s8Data[2];
        s12Data[LEAD_V2] = s8Data[3];
        s12Data[LEAD_V3] = s8Data[4];
        s12Data[LEAD_V4] = s8Data[5];
        s12Data[LEAD_V5] = s8Data[6];
        s12Data[LEAD_V6] = s8Data[7];
        return s12Data;

    }

    /**
     * Uses the same formulas with literal indices; operands are promoted to int before each cast,
     * so results equal deriveTwelveLeads.
     */
    public static short[] deriveTwelveLeadsFast(short[] s8Data) {
        short[] s12Data = new short[8 + 4];
        s12Data[0] = s8Data[0];
        s12Data[1] = s8Data[1];

        s12Data[2] = (short) (s8Data[1] - s8Data[0]); // III = II - I
        s12Data[3] = (short) (-(s8Data[0] + s8Data[1]) / 2); // aVR = -(I + II) / 2
        s12Data[4] = (short) (s8Data[0] - s8Data[1] / 2); // aVL = I - II / 2
        s12Data[5] = (short) (s8Data[1] - s8Data[0] / 2); // aVF = II - I / 2
        s12Data[6] = s8Data[2];
        s12Data[7] = s8Data[3];
        s12Data[8] = s8Data[4];
        s12Data[9] = s8Data[5];
        s12Data[10] = s8Data[6];
        s12Data[11] = s8Data[7];
        return s12Data;
    }

    public enum EcgLeadMode {
        ECG_1(0), ECG_3(1), ECG_8(2), ;
        /**
         * Holds the mode's row in LEAD_NAMES_BY_MODE (0, 1 or 2); the number of leads comes from
         * getLeadCount instead.
         */
        final int channelCount;

        EcgLeadMode(int channelCount) {
            this.channelCount = channelCount;
        }


        private int getValue() {
            return channelCount;
        }

        /**
         * ECG_8 reports 12 because its eight channels are expanded to twelve leads.
         */
        public static int getLeadCount(EcgLeadMode mode) {
            switch (mode) {
                case ECG_1:
                    return 1;
                case ECG_3:
                    return 3;
                case ECG_8:
                    return 12;
                default:
                    return -1;
            }
        }

        public static String[] getLeadNames(EcgLeadMode mode) {
            // Returns the shared inner array itself, so writing into it changes the names every
            // caller sees.
            return LEAD_NAMES_BY_MODE[mode.channelCount];
        }
    }


    public static final String[][] LEAD_NAMES_BY_MODE = {
            {"ECG"},
            {"II", "V1", "V5"},
            {"I", "II", "III", "aVR", "aVL", "aVF", "V1", "V2", "V3", "V4", "V5", "V6"},
    };

    public enum BatteryMode {
        NO(-1), BAT(3), BAT_TEMP(4), BAT_ACC(5), BAT_TEMP_ACC(6);

        public final int code;

        BatteryMode(int code) {
            this.code = code;
        }
    }


}
