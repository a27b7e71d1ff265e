// Stand-in for PictureSelector's result callback (the stand-in only calls onCancel).
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);
    void onCancel();
}
