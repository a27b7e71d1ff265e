// Stand-in for PictureSelector's image-loading hook, which the app's GlideEngine implements.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
    void loadFolderImage(Context context, String url, ImageView imageView);
    void loadGridImage(Context context, String url, ImageView imageView);
}
