/*
 * Holds the AlertMode enum, which gives each alert mode the integer code that settings store.
 */
package com.dalriza.fnccontrolvelocidad.data;

public interface DataManager {

    enum AlertMode {
        MAX_SPEED(0), RANGE_SPEED(1);
        private final int mType;
        AlertMode(int type) {
            this.mType = type;
        }
        public int getType() {
            return mType;
        }

    }
}
