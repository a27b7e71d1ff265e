/*
 * Turns the six-value settings array from a decoded response into public fields. parseSettings
 * first clears state, then sets the lead layout and feature flags from the recording mode, maps
 * the sample rate, resolution, range and filter codes, and finally lets the operating option
 * override the lead and analysis flags. Parsing stops with valid false at an unknown mode, sample
 * rate or resolution, while an unknown range code only leaves the range at zero.
 */
package com.c.h.stream;

/**
 * ECG device settings parsed from the six values of a settings response.
 */
public final class EcgSettings {

    /**
     * These code values match the literals tested in filterValueFor, sampleRateFor, resolutionFor,
     * rangeFor and applyRecordingMode.
     */
    static final byte FILTER_CODE_50 = 0;
    static final byte FILTER_CODE_25 = 1;
    static final byte SAMPLE_RATE_CODE_127 = 127;
    static final byte OPERATING_MODE_0 = 0;
    static final byte OPERATING_MODE_1 = 1;
    static final byte OPERATING_MODE_2 = 2;
    static final byte OPERATING_MODE_3 = 3;

    // Recording modes
    static final byte RECORDING_MODE_0 = 0;
    static final byte RECORDING_MODE_1 = 1;
    static final byte RECORDING_MODE_2 = 2;
    static final byte RECORDING_MODE_3 = 3;
    static final byte RECORDING_MODE_4 = 4;
    static final byte RECORDING_MODE_5 = 5;
    static final byte RECORDING_MODE_6 = 6;
    static final byte RECORDING_MODE_7 = 7;
    static final byte RECORDING_MODE_8 = 8;
    static final byte RECORDING_MODE_9 = 9;
    static final byte RECORDING_MODE_10 = 10;

    // Sample rate codes
    static final byte SAMPLE_RATE_CODE_100 = 0;
    static final byte SAMPLE_RATE_CODE_128 = 1;
    static final byte SAMPLE_RATE_CODE_200 = 2;
    static final byte SAMPLE_RATE_CODE_256 = 3;
    static final byte SAMPLE_RATE_CODE_500 = 4;
    static final byte SAMPLE_RATE_CODE_512 = 5;

    // Resolution codes
    static final byte RESOLUTION_CODE_200 = 0;
    static final byte RESOLUTION_CODE_250 = 1;
    static final byte RESOLUTION_CODE_400 = 2;
    static final byte RESOLUTION_CODE_500 = 3;

    // Range codes
    static final byte RANGE_CODE_8 = 0;
    static final byte RANGE_CODE_16 = 1;
    static final byte RANGE_CODE_32 = 2;
    static final byte RANGE_CODE_1024 = 3;
    static final byte RANGE_CODE_NONE = 15;

    /**
     * All fields are public and change on every parseSettings call; valid tells whether the last
     * call finished.
     */
    public int recordingMode = 0;
    public int leadCount = 0;
    public int channelCount = 0;
    /**
     * Holds one of the name arrays built in applyRecordingMode. Its length equals channelCount,
     * not leadCount; mode 2, for example, has 12 leads and 8 names.
     */
    public String[] availableLeads = null;
    public boolean partialLeads = false;
    public int sampleRate = 0;
    public int filterValue = 0;
    public int resolution = 0;
    public int rangeHigh = 0;
    public int rangeLow = 0;
    public int operatingMode = 0;
    public int operatingParam = 0;
    public boolean leadAEnabled = false;
    public boolean leadBEnabled = false;
    public boolean leadCEnabled = false;
    public boolean leadsConfigured = false;
    public boolean noiseFilter = false;
    public boolean filterEnabled = false;
    public boolean basicAnalysis = false;
    public boolean extendedAnalysis = false;
    public boolean fullAnalysis = false;
    public boolean analysisPending = false;
    public boolean valid = false;

    /**
     * channelCount, availableLeads, partialLeads, filterValue, operatingMode and operatingParam
     * are not cleared here; they change only when parsing reaches the step that sets them.
     */
    private void reset() {
        recordingMode = 0;
        leadCount = 0;
        sampleRate = 0;
        resolution = 0;
        rangeHigh = 0;
        rangeLow = 0;
        leadAEnabled = false;
        leadBEnabled = false;
        leadCEnabled = false;
        leadsConfigured = false;
        noiseFilter = false;
        filterEnabled = false;
        basicAnalysis = false;
        extendedAnalysis = false;
        analysisPending = false;
        fullAnalysis = false;
        valid = false;
    }

    private void setLeads(int leads, int channels, String[] names) {
        setLeads(leads, channels, names, false);
    }

    private void setLeads(int leads, int channels, String[] names, boolean partial) {
        leadsConfigured = true;
        leadCount = leads;
        channelCount = channels;
        availableLeads = names;
        partialLeads = partial;
    }

    /**
     * Clears noiseFilter on every call; no method here sets it to true.
     */
    private void setFilter(boolean enabled) {
        noiseFilter = false;
        filterEnabled = enabled;
    }

    private void enableLeads(boolean a, boolean b, boolean c) {
        leadAEnabled = a;
        leadBEnabled = b;
        leadCEnabled = c;
    }

    /**
     * Applies the lead layout and feature flags of a recording mode.
     *
     * @return false for an unknown mode
     */
    private boolean applyRecordingMode(int mode) {
        // Modes 0, 1, 2 and 10 break out to the shared enableAnalysis(true, false, false) below.
        // The other known modes set their own analysis flags and return directly.
        switch (mode) {
            case 0:
                setLeads(1, 1, new String[]{"Ecg"});
                enableLeads(true, true, false);
                setFilter(true);
                break;
            case 1:
                setLeads(3, 3, new String[]{"I", "II", "V5"});
                enableLeads(true, true, false);
                setFilter(true);
                break;
            case 2:
                setLeads(12, 8, new String[]{"I", "II", "V1", "V2", "V3", "V4", "V5", "V6"});
                enableLeads(true, true, false);
                setFilter(true);
                break;
            // Modes 3, 5 and 6 give the same result: one lead, lead C only, filter off and no
            // analysis.
            case 3:
                setLeads(1, 1, new String[]{"ECG"});
                enableLeads(false, false, true);
                setFilter(false);
                enableAnalysis(false, false, false);
                return true;
            case 4:
                // The boolean true marks partialLeads; these modes list fewer names than their
                // lead count.
                setLeads(8, 4, new String[]{"I", "II", "V1", "V5"}, true);
                enableLeads(true, true, false);
                setFilter(true);
                enableAnalysis(true, true, true);
                return true;
            case 5:
                setLeads(1, 1, new String[]{"ECG"});
                enableLeads(false, false, true);
                setFilter(false);
                enableAnalysis(false, false, false);
                return true;
            case 6:
                setLeads(1, 1, new String[]{"ECG"});
                enableLeads(false, false, true);
                setFilter(false);
                enableAnalysis(false, false, false);
                return true;
            case 7:
                setLeads(3, 2, new String[]{"I", "II"}, true);
                enableLeads(true, true, false);
                setFilter(true);
                enableAnalysis(true, true, true);
                return true;
            case 8:
                setLeads(8, 4, new String[]{"I", "II", "V1", "V5"}, true);
                enableLeads(true, true, false);
                setFilter(true);
                enableAnalysis(true, true, true);
                return true;
            case 9:
                setLeads(12, 8, new String[]{"I", "II", "V1", "V2", "V3", "V4", "V5", "V6"});
                enableLeads(true, true, false);
                setFilter(true);
                enableAnalysis(true, true, true);
                return true;
            case 10:
                setLeads(1, 1, new String[]{"ECG"});
                enableLeads(true, true, false);
                setFilter(false);
                break;
            default:
                return false;
        }
        // Reached only by modes that broke out of the switch.
        enableAnalysis(true, false, false);
        return true;
    }

    /** Maps a sample rate code to its rate; 0 for an unknown code. */
    private static int sampleRateFor(int code) {
        // Starts at 127, so code 127 maps to 127 and passes the zero check in parseSettings.
        int rate = 127;
        if (code != 0) {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                if (code != 127) {
                                    rate = 0;
                                }
                            } else {
                                rate = 512;
                            }
                        } else {
                            rate = 500;
                        }
                    } else {
                        rate = 256;
                    }
                } else {
                    rate = 200;
                }
            } else {
                rate = 128;
            }
        } else {
            rate = 100;
        }
        return rate;
    }

    private void enableAnalysis(boolean basic, boolean extended, boolean full) {
        basicAnalysis = basic;
        this.extendedAnalysis = extended;
        analysisPending = false;
        this.fullAnalysis = full;
    }

    /** Maps a resolution code to its value; 0 for an unknown code. */
    private static int resolutionFor(int code) {
        // Code 0 maps to 200, 1 to 250, 2 to 400 and 3 to 500.
        return code != 0 ? code != 1 ? code != 2 ? code != 3 ? 0 : 500 : 400 : 250 : 200;
    }

    /** Maps a range code to {low, high}; null for an unknown code. */
    private static int[] rangeFor(int code) {
        // Code 15 maps to {0, 0} and code 2 to {32, 256}.
        return code != 0
                ? code != 1
                ? code != 2 ? code != 3 ? code != 15 ? null : new int[2] : new int[]{1024, 2048} : new int[]{32, 256}
                : new int[]{16, 256} : new int[]{8, 256};
    }

    /**
     * Code 0 maps to 50 and code 1 to 25; only a single bit is ever passed in, so 0 is not
     * returned from parseSettings.
     */
    private static int filterValueFor(int code) {
        return code != 0 ? code != 1 ? 0 : 25 : 50;
    }

    /**
     * Parses a settings payload and populates all fields.
     *
     * @param data payload of at least six values from the settings response
     * @return true if all values were recognised and the object is valid
     */
    public boolean parseSettings(short[] data) {
        // Needs at least six elements in data, otherwise reading data[5] throws.
        reset();
        short mode = data[0];
        // Mode flags are applied before the other codes are checked, so a later failure leaves the
        // mode's lead and flag fields set while valid is false.
        if (!applyRecordingMode(mode)) {
            valid = false;
            return valid;
        }
        recordingMode = mode;

        int rate = sampleRateFor(data[1]);
        if (rate == 0) {
            valid = false;
            return false;
        }
        sampleRate = rate;

        int res = resolutionFor(data[2]);
        if (res == 0) {
            valid = false;
            return false;
        }
        resolution = res;

        // low nibble: range code
        int[] range = rangeFor(data[3] & 0xf);
        int low;
        int high;
        if (range != null) {
            low = range[0];
            high = range[1];
        } else {
            low = 0;
            high = 0;
        }
        rangeHigh = high;
        rangeLow = low;

        // bit 4: filter code
        if (filterEnabled) {
            filterValue = filterValueFor(data[3] >> 4 & 1);
        } else {
            filterValue = 0;
        }

        // Option 0 forces a single lead with leads A and B, the filter on and basic analysis.
        // Option 2 forces a single lead with lead C and everything else off. Other values keep the
        // mode's settings.
        short option = data[4];
        if (option != 0) {
            // channelCount, availableLeads and filterValue keep the values from the mode even when
            // the option changes the leads.
            if (option == 2) {
                leadCount = 1;
                leadsConfigured = true;
                noiseFilter = false;
                filterEnabled = false;
                basicAnalysis = false;
                extendedAnalysis = false;
                fullAnalysis = false;
                leadAEnabled = false;
                leadBEnabled = false;
                leadCEnabled = true;
            }
        } else {
            leadCount = 1;
            leadsConfigured = true;
            noiseFilter = false;
            filterEnabled = true;
            basicAnalysis = true;
            extendedAnalysis = false;
            fullAnalysis = false;
            leadAEnabled = true;
            leadBEnabled = true;
            leadCEnabled = false;
        }
        // The raw option is stored for every value, including those that cause no override.
        operatingMode = option;
        operatingParam = data[5];

        valid = true;
        return true;
    }
}
