// Stand-in for the iFlytek MSC speech SDK's InitListener (com.iflytek.cloud): told the result code
// of an engine's creation.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
