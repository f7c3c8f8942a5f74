/*
 * Declares a lookup from a tag to a heartbeat code, where each code carries a fixed integer from 0
 * to 3.
 */
package com.google.firebase.heartbeat;

public interface HeartBeatInfo {
    enum HeartBeatCode {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;
        HeartBeatCode (int code){
            this.code = code;
        }

        public int getCode(){
            return this.code;
        }
    }

    HeartBeatCode getHeartBeatCode(String heartBeatTag);
}
