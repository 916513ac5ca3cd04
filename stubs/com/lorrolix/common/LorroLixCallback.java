// Replacement of the maker's framework type (not obtainable): the result callback of its services.
package com.lorrolix.common;

public interface LorroLixCallback {

    void callback(CallbackData data);

    class CallbackData {
        public boolean result;
        public String msg;
        public Object data;
    }
}
