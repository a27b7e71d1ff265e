package com.elvitro.adslib;

/** Result of ElviTroTool.init. */
public interface ElviTroListener {
    void onFail(MosError error);

    void onSuccess();
}
