/*
 * Supplies selectable items for a level and id, handing them back through a receiver callback.
 */
package com.sylevo.cp365.jdaddressselector;

import java.util.List;

public interface DataProvider {
    void provideData(int level, String id, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> datas);
    }
}
