package com.sylevo.cp365.customview.PickerUI;

/**
 * Options of a PickerUI, made with its Builder.
 */
public class PickerUISettings {
    private boolean autoDismiss;

    private PickerUISettings(Builder builder) {
        this.autoDismiss = builder.autoDismiss;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public static class Builder {
        private boolean autoDismiss = true;

        /**
         * Hide the picker once a value is picked.
         */
        public Builder withAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public PickerUISettings build() {
            return new PickerUISettings(this);
        }
    }
}
